/*
 * Full-screen viewer for a one-time photo that blocks screenshots and keeps the screen on while
 * open. It first loads the image key with one suffix. Holding a finger on the image for 200 ms
 * records the message id as read in shared preferences and broadcasts a ReadFirPhotoEvent. It then
 * swaps in the variant with the other suffix and starts a five-second countdown that closes the
 * screen. Lifting the finger at any point closes it at once, and onDestroy stops both the timer
 * and any pending reveal.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.event.ReadFirPhotoEvent;

import org.greenrobot.eventbus.EventBus;

public class FirPhotoActivity extends BaseLightActivity {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TextView mTime;

    private CountDownTimer mTimer;

    /** The image host of the photos: the setting budan.photo.url when it is set, else the given address. */
    public static String photoHost() {
        return System.getProperty("budan.photo.url", "https://flash.photo-cdn.example/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fir_photo_activity);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setAttributes(attributes);

        mTime = findViewById(R.id.tvTime);
        final TextView textView = findViewById(R.id.textView);
        final ImageView imageView = findViewById(R.id.imageView);

        // Both extras are put by the chat list's photo row: the image key to append to the host,
        // and the message id recorded as read.
        final String image = getIntent().getStringExtra("image");
        final String id = getIntent().getStringExtra("id");

        Glide.with(this)
                .load(photoHost() + image + "!mohu")
                .fitCenter()
                .into(imageView);

        mTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded up: at 4999 ms left it shows 4 + 1 = 5, and at
                // 999 ms it shows 0 + 1 = 1.
                mTime.setText(String.valueOf(millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };

        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String firPhoto = SPUtils.getInstance("firPhoto").getString("firPhoto");
                                // The read list is one comma-joined string, and each hold that
                                // lasts 200 ms appends this id again.
                                firPhoto = firPhoto + "," + id;
                                SPUtils.getInstance("firPhoto").put("firPhoto", firPhoto);
                                EventBus.getDefault().post(new ReadFirPhotoEvent(id));
                                Glide.with(FirPhotoActivity.this)
                                        .load(photoHost() + image + "!yuantu")
                                        .fitCenter()
                                        .into(imageView);
                                textView.setVisibility(View.GONE);
                                mTime.setVisibility(View.VISIBLE);
                                mTimer.start();
                            }
                        }, 200);
                        // Consuming the down event is what makes the view deliver the later
                        // ACTION_UP to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Lifting before 200 ms drops the queued reveal, so the photo is neither
                        // shown nor marked read.
                        mHandler.removeCallbacksAndMessages(null);
                        finish();
                        return true;
                default:
                    break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this cancel, a running timer would still call finish() on this destroyed
        // activity.
        mTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
