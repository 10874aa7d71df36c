// Stand-in for the chat UI kit's TUILogin (not served). The chat sign-in service isn't rebuilt:
// login and logout answer success.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        callback.onSuccess();
    }

    public static void logout(TUICallback callback) {
        callback.onSuccess();
    }
}
