// Stand-in for the Tencent COS Android SDK (not served): upload progress callback.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
