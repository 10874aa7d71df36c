// Stand-in for the chat UI kit's CustomLinkReplyQuoteBean (not served): the quote of a custom message.
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

public class CustomLinkReplyQuoteBean extends TUIReplyQuoteBean {
}
