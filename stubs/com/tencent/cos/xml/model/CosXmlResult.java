// Stand-in for the Tencent COS Android SDK (not served): the result handed to result listeners.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
