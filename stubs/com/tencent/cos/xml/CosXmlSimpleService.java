// Stand-in for the Tencent COS Android SDK (not served): the client; PUTs an object to the stub server (budan.api.url + "cos/<bucket>/<key>") signed with the provider's credentials.
package com.tencent.cos.xml;

import android.content.Context;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CosXmlSimpleService {
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    /** Blocking upload; Authorization is q-ak=<secretId>&q-signature=hex(HMAC-SHA1(secretKey, "put\n/<bucket>/<key>")). */
    public void putObject(String bucket, String key, byte[] data, CosXmlProgressListener progress) throws CosXmlClientException, CosXmlServiceException {
        int code;
        String message;
        try {
            QCloudCredentials credentials = credentialProvider.getCredentials();
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentials.getSecretKey().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The COS SDK signs with a time-keyed HMAC over a formatted request and sends
            // q-sign-algorithm, q-sign-time, q-key-time and header lists; this stub signs the
            // fixed string with the secret key directly.
            String signature = HexFormat.of().formatHex(mac.doFinal(("put\n/" + bucket + "/" + key).getBytes(StandardCharsets.UTF_8)));
            String base = System.getProperty("budan.api.url", "https://api.sample-app.example/");
            HttpURLConnection c = (HttpURLConnection) new URL(base + "cos/" + bucket + "/" + key).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(data.length);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            c.setRequestProperty("Authorization", "q-ak=" + credentials.getSecretId() + "&q-signature=" + signature);
            if (credentials instanceof SessionQCloudCredentials) c.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            try (OutputStream out = c.getOutputStream()) { out.write(data); }
            // Called once, after the whole body is written; the SDK reports progress as bytes go
            // out.
            if (progress != null) progress.onProgress(data.length, data.length);
            code = c.getResponseCode();
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                message = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new CosXmlClientException(e);
        }
        if (code != 200) throw new CosXmlServiceException("HTTP " + code + " " + message);
    }
}
