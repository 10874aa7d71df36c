// Stand-in for the Tencent QCloud core auth classes of the COS SDK (not served): a provider whose subclass fetches the credentials.
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    @Override
    public QCloudCredentials getCredentials() {
        return fetchNewCredentials();
    }
}
