/*
 * Marker object with no fields; its type alone is the signal.
 */
package com.tencent.qcloud.tuicore.event;

/**
 * 上传FIR图片事件
 */

public class UploadFirPhotoEvent {
    public UploadFirPhotoEvent() {

    }
}
