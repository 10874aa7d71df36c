// Stand-in for the chat UI kit's TUICore (not served): the context the kit runs in (the app, as
// utilcodex finds it for the app's own SPUtils/ToastUtils) and the start of a kit page by its name.
// The kit's pages live in com.tencent.qcloud.tuikit.tuichat.ui.page; its chat page there is a plain stand-in.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

public class TUICore {
    public static Context getAppContext() {
        return Utils.getApp();
    }

    public static void startActivity(String activityName, Bundle param) {
        Intent intent = new Intent();
        intent.setClassName(getAppContext(), "com.tencent.qcloud.tuikit.tuichat.ui.page." + activityName);
        intent.putExtras(param);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getAppContext().startActivity(intent);
    }
}
