// Stand-in for the Tencent QCloud core auth classes of the COS SDK (not served): credentials with a validity window.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
}
