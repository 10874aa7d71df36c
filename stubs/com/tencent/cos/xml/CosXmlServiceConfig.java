// Stand-in for the Tencent COS Android SDK (not served): the service settings ImageUploadUtil builds. Uploads go to budan.api.url, so region and https change nothing.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    public static class Builder {
        public Builder setRegion(String region) { return this; }

        public Builder isHttps(boolean https) { return this; }

        public CosXmlServiceConfig builder() { return new CosXmlServiceConfig(); }
    }
}
