/*
 * Serializable data holder for a photo message. Text reads a localized resource string at
 * construction, so the app context must already exist.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.io.Serializable;

/**
 * FIR图片消息内容
 */
public class CustomFirPhotoMessage implements Serializable{
    public String customeType = "FirPhoto";
    public String text = TUIChatService.getAppContext().getString(R.string.text_custom_fir_photo);
    public String photoKey = "";
    public String upLoadObjectStr = "";
    public String bucket = "";
}
