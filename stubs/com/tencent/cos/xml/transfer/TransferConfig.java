// Stand-in for the Tencent COS Android SDK (not served): transfer settings (defaults only; nothing is read).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() { return new TransferConfig(); }
    }
}
