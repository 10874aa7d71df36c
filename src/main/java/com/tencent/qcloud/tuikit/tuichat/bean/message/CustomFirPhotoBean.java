/*
 * Parses a custom message's payload bytes as JSON into a photo payload, then exposes its text and
 * photo key. When parsing yields nothing, it falls back to the stored extra string for text and to
 * an empty key.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomFirPhotoMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

/**
 * FIR图片消息
 */
public class CustomFirPhotoBean extends TUIMessageBean {
    private CustomFirPhotoMessage firPhotoMessage;

    @Override
    public String onGetDisplayString() {
        return getText();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // new String(bytes) decodes the payload with the platform default charset.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        Gson gson = new Gson();
        firPhotoMessage = gson.fromJson(data, CustomFirPhotoMessage.class);
        // Gson returns null for empty input, so this branch stores a localized unsupported-message
        // string as extra instead.
        if (null != firPhotoMessage){
            setExtra(firPhotoMessage.text);
        }else{
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    /**
     * Prefers the payload text and otherwise returns the extra set in onProcessMessage.
     */
    public String getText() {
        if(firPhotoMessage != null){
            return firPhotoMessage.text;
        }else{
            return getExtra();
        }
    }

    public String getImageKey() {
        if(firPhotoMessage != null){
            return firPhotoMessage.photoKey;
        }else{
            return "";
        }
    }
    /**
     * Replies quote this message using the link quote bean type.
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }

}
