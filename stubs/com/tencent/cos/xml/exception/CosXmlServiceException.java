// Stand-in for the Tencent COS Android SDK (not served): the storage service refused the request.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) { super(message); }
}
