// Stand-in for the Tencent QCloud core auth classes of the COS SDK (not served): where the COS client gets its credentials.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials();
}
