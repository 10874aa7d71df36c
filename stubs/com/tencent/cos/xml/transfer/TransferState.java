// Stand-in for the Tencent COS Android SDK (not served): states an upload task reports.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}
