// Stand-in for the Tencent QCloud core auth classes of the COS SDK (not served): temporary credentials (secret id/key, session token, start and expiry in epoch seconds).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId, secretKey, token;
    private final long startTime, expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() { return secretId; }

    @Override
    public String getSecretKey() { return secretKey; }

    public String getToken() { return token; }
}
