// Stand-in for the chat UI kit's TUIChatService (not served): the kit's context and the custom
// message types it shows (bean and holder of each "customeType" carried in a custom message's data).
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomFirPhotoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomFirPhotoHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

import java.util.ArrayList;
import java.util.List;

public class TUIChatService {
    private static final List<String> customTypes = new ArrayList<>();
    private static final List<Class<? extends TUIMessageBean>> beanClasses = new ArrayList<>();
    private static final List<Class<? extends MessageContentHolder>> holderClasses = new ArrayList<>();

    static {
        addCustomMessageType("FirPhoto", CustomFirPhotoBean.class, CustomFirPhotoHolder.class);
    }

    private static void addCustomMessageType(String customType, Class<? extends TUIMessageBean> beanClass,
                                             Class<? extends MessageContentHolder> holderClass) {
        customTypes.add(customType);
        beanClasses.add(beanClass);
        holderClasses.add(holderClass);
    }

    public static Context getAppContext() {
        return TUICore.getAppContext();
    }

    /** The bean of a custom message of a registered type, read from the message; null for any other message. */
    public static TUIMessageBean getMessageBean(V2TIMMessage message) {
        V2TIMCustomElem elem = message.getCustomElem();
        if (elem == null || elem.getData() == null) return null;
        String type;
        try {
            type = new Gson().fromJson(new String(elem.getData()), JsonObject.class).get("customeType").getAsString();
        } catch (RuntimeException e) { // not JSON, or no type in it
            return null;
        }
        int index = customTypes.indexOf(type);
        if (index < 0) return null;
        try {
            TUIMessageBean bean = beanClasses.get(index).getDeclaredConstructor().newInstance();
            bean.setCommonAttribute(message);
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view type of a bean's holder: its place among the registered types. */
    public static int getViewType(TUIMessageBean bean) {
        return beanClasses.indexOf(bean.getClass());
    }

    public static Class<? extends MessageContentHolder> getHolderClass(int viewType) {
        return holderClasses.get(viewType);
    }
}
