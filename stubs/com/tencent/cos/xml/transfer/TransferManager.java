// Stand-in for the Tencent COS Android SDK (not served): starts uploads as tasks.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts the upload on a background thread at once; the listeners may be set afterwards. */
    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] data) {
        return new COSXMLUploadTask(service, bucket, cosPath, data);
    }
}
