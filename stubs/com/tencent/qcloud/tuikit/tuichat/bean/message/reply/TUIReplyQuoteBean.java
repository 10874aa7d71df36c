// Stand-in for the chat UI kit's TUIReplyQuoteBean (not served): the quote shown when a message is
// replied to. The stand-in has no reply feature; message beans name their quote class only.
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

public class TUIReplyQuoteBean {
}
