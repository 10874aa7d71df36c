// Stand-in for the Tencent QCloud core auth classes of the COS SDK (not served): credentials that sign a COS request.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();

    String getSecretKey();
}
