/*
 * Marker object with no fields; only its type carries meaning.
 */
package com.tencent.qcloud.tuicore.event;

public class CloseChatViewEvent {
    public CloseChatViewEvent() {

    }
}
