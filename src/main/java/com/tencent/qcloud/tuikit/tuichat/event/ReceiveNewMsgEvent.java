/*
 * Carries the message bean of a newly received chat message as an event payload; its bean can be
 * swapped after construction.
 */
package com.tencent.qcloud.tuikit.tuichat.event;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class ReceiveNewMsgEvent {

    private TUIMessageBean bean;

    public ReceiveNewMsgEvent(TUIMessageBean bean) {
        this.bean = bean;
    }

    public TUIMessageBean getBean() {
        return bean;
    }

    public void setBean(TUIMessageBean bean) {
        this.bean = bean;
    }
}
