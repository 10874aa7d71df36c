package com.tencent.qcloud.tuikit.tuichat.event;

/**
 * A burn-after-reading photo message was read (FirPhotoActivity); carries the message's id.
 */
public class ReadFirPhotoEvent {

    private final String msgId;

    public ReadFirPhotoEvent(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
