// Replacement for GalleryFinal (cn.finalteam.galleryfinal, not served): the picker screen. A grid of the device's
// images (MediaStore); single pick: a tap answers that image; multi pick: taps mark up to the maximum, 确定 answers them.
package cn.finalteam.galleryfinal;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends FragmentActivity {
    private final List<PhotoInfo> photos = new ArrayList<>();
    private final List<PhotoInfo> chosen = new ArrayList<>();
    private TextView tvConfirm;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreConfig core = GalleryFinal.getCoreConfig();
        if (core == null || GalleryFinal.callback == null) {
            finish();
            return;
        }
        loadPhotos();
        FunctionConfig config = GalleryFinal.functionConfig;
        if (config != null) {
            for (PhotoInfo s : config.getSelected()) {
                for (PhotoInfo p : photos) if (p.getPhotoPath().equals(s.getPhotoPath())) chosen.add(p);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvConfirm = new TextView(this);
        tvConfirm.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        tvConfirm.setPadding(32, 32, 32, 32);
        tvConfirm.setTextColor(Color.WHITE);
        tvConfirm.setBackgroundColor(core.getThemeConfig().getTitleBarBgColor());
        tvConfirm.setOnClickListener(v -> {
            if (GalleryFinal.multi) answer(new ArrayList<>(chosen));
        });
        root.addView(tvConfirm);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public PhotoInfo getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GFImageView iv = convertView != null ? (GFImageView) convertView : new GFImageView(PhotoSelectActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                PhotoInfo p = photos.get(position);
                iv.setPadding(8, 8, 8, 8);
                iv.setBackgroundColor(chosen.contains(p) ? core.getThemeConfig().getCheckSelectedColor() : Color.TRANSPARENT);
                core.getImageLoader().displayImage(PhotoSelectActivity.this, p.getPhotoPath(), iv,
                        new ColorDrawable(Color.LTGRAY), size, size, true);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> pick(photos.get(position)));
        PauseOnScrollListener pauser = core.getPauseOnScrollListener();
        if (pauser != null) {
            pauser.setActivity(this);
            grid.setOnScrollListener(pauser);
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateTitle();
        if (photos.isEmpty()) Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
    }

    /** The device's images, newest first; entries whose file is gone are left out. */
    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(1);
                if (path != null && new File(path).isFile()) photos.add(new PhotoInfo(c.getInt(0), path));
            }
        }
    }

    private void pick(PhotoInfo p) {
        if (!GalleryFinal.multi) {
            List<PhotoInfo> one = new ArrayList<>();
            one.add(p);
            answer(one);
            return;
        }
        int max = GalleryFinal.functionConfig != null ? GalleryFinal.functionConfig.getMaxSize() : 9;
        if (chosen.contains(p)) {
            chosen.remove(p);
        } else if (chosen.size() < max) {
            chosen.add(p);
        } else {
            Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        tvConfirm.setText(GalleryFinal.multi ? "确定(" + chosen.size() + ")" : "选择图片");
    }

    private void answer(List<PhotoInfo> result) {
        GalleryFinal.OnHandlerResultCallback cb = GalleryFinal.callback;
        GalleryFinal.callback = null;
        cb.onHandlerSuccess(GalleryFinal.requestCode, result);
        finish();
    }
}
