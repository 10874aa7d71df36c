// Stand-in for the Tencent COS Android SDK (not served): a failure on the client side (no connection, unreadable credentials).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(Throwable cause) { super(cause); }
}
