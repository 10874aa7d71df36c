/*
 * Shows a one-time photo message as a read or unread placeholder, depending on whether its id
 * appears in the "firPhoto" preference string. Tapping an unread row warms Glide's cache with both
 * image variants and opens FirPhotoActivity with the image key and the message id. The holder
 * subscribes to EventBus. When a ReadFirPhotoEvent names the message it last bound, it asks the
 * presenter to refresh that message so the row is redrawn as read.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomFirPhotoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.event.ReadFirPhotoEvent;
import com.tencent.qcloud.tuikit.tuichat.ui.page.FirPhotoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomFirPhotoHolder extends MessageContentHolder {

    public static final String TAG = "CustomFirPhotoHolder";

    private final ImageView mImageView;

    /**
     * The last bound one-time photo message; events are matched against its id, and it stays null
     * until such a message is bound.
     */
    private TUIMessageBean mMessageBean;

    public CustomFirPhotoHolder(View itemView) {
        super(itemView);

        mImageView = itemView.findViewById(R.id.fir_photo_iv);
        // A holder hears read events only while its row is on screen: the bus lets it go when the
        // row leaves the window (scrolled off, or the chat page closed) and takes it back on return.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(CustomFirPhotoHolder.this)) {
                    EventBus.getDefault().register(CustomFirPhotoHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(CustomFirPhotoHolder.this);
            }
        });
    }

    @Override
    public int getVariableLayout() {
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice, and the attach listener registers as well.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.custom_fir_photo_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (msg instanceof CustomFirPhotoBean) {
            mMessageBean = msg;
            // A message counts as read when its id occurs anywhere within the stored comma-joined
            // string.
            if (SPUtils.getInstance("firPhoto").getString("firPhoto").contains(msg.getId())) {
                mImageView.setImageResource(R.drawable.bg_fir_photo_read);
                // This row view may be reused from an unread binding, so turning click off keeps
                // it from opening the viewer again.
                msgContentFrame.setClickable(false);
            } else {
                mImageView.setImageResource(R.drawable.bg_fir_photo_unread);
                msgContentFrame.setClickable(true);
                msgContentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String image = ((CustomFirPhotoBean) msg).getImageKey();
                        // Both variants are preloaded so the viewer can draw them from Glide's
                        // cache.
                        Glide.with(TUIChatService.getAppContext()).load(FirPhotoActivity.photoHost() + image + "!yuantu").preload();
                        Glide.with(TUIChatService.getAppContext()).load(FirPhotoActivity.photoHost() + image + "!mohu").preload();
                        Intent intent = new Intent(TUIChatService.getAppContext(), FirPhotoActivity.class);
                        // The new-task flag is required because the start uses the application
                        // context, which is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("image", image);
                        intent.putExtra("id", msg.getId());
                        TUIChatService.getAppContext().startActivity(intent);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readFirPhotoEvent(ReadFirPhotoEvent event) {
        // Only the holder bound to the matching message refreshes; other registered holders ignore
        // the event.
        if (mMessageBean != null && mMessageBean.getId().equals(event.getMsgId())) {
            presenter.refreshData(mMessageBean);
        }
    }
}
