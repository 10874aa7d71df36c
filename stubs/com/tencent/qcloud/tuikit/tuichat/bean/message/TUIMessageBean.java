// Stand-in for the chat UI kit's TUIMessageBean (not served): one chat message as the kit shows it.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

public abstract class TUIMessageBean {
    private String id;
    private String extra;

    /** Takes the message's id, then lets the subclass read its content. */
    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        id = v2TIMMessage.getMsgID();
        onProcessMessage(v2TIMMessage);
    }

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /** The text shown for the message where its content can't be (conversation list, notices). */
    public abstract String onGetDisplayString();

    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TUIReplyQuoteBean.class;
    }

    public String getId() {
        return id;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
