// Replacement for GalleryFinal (cn.finalteam.galleryfinal, not served): picks one or several images of the
// device (MediaStore) in PhotoSelectActivity and hands them back to the caller's callback as PhotoInfo.
// Its camera, crop, edit and rotate steps are not rebuilt.
package cn.finalteam.galleryfinal;

import android.content.Intent;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;
    static int requestCode;
    static FunctionConfig functionConfig;
    static boolean multi;
    static OnHandlerResultCallback callback;

    public interface OnHandlerResultCallback {
        void onHandlerSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHandlerFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHandlerResultCallback callback) {
        open(requestCode, config, false, callback);
    }

    public static void openGalleryMulti(int requestCode, FunctionConfig config, OnHandlerResultCallback callback) {
        open(requestCode, config, true, callback);
    }

    private static void open(int code, FunctionConfig config, boolean isMulti, OnHandlerResultCallback cb) {
        if (coreConfig == null) {
            cb.onHandlerFailure(code, "请先初始化GalleryFinal");
            return;
        }
        requestCode = code;
        functionConfig = config != null ? config : coreConfig.getFunctionConfig();
        multi = isMulti;
        callback = cb;
        coreConfig.getContext().startActivity(new Intent(coreConfig.getContext(), PhotoSelectActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
