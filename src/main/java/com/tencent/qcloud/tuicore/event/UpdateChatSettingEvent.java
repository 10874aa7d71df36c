/*
 * Holds one chat's settings as a type code, chat id, pinned flag and muted flag. The constructor
 * sets all four together, and each can be changed afterwards through its setter.
 */
package com.tencent.qcloud.tuicore.event;

/**
 * 修改聊天单对单聊天设置
 */

public class UpdateChatSettingEvent {
    private int type;

    private String chatId;
    private boolean isTop;
    private boolean isMute;

    public UpdateChatSettingEvent(int type,String chatId, boolean isTop, boolean isMute) {
        this.type = type;
        this.chatId = chatId;
        this.isTop = isTop;
        this.isMute = isMute;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Builds the conversation id by prefixing the chat id. For example, chatId "123" gives
     * "c2c_123", and a null chatId gives "c2c_null" through string concatenation.
     */
    public String getConversationId() {
        return "c2c_" + chatId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
}
