// Stand-in for the Tencent COS Android SDK (not served): the request handed to result listeners.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
