package com.welvano.budan.util

import android.util.Base64
import org.json.JSONObject
import java.util.zip.Deflater
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The chat service's UserSig, computed on the device for testing: the fields signed with
 * HMAC-SHA256 under the app's secret key, deflated and Base64-encoded (URL-safe variant).
 */
object GenerateTestUserSig {
    // The chat console's app id and secret key; the sources hold neither (LoginActivity's app id is 0).
    private const val SDKAPPID = 0
    private const val SECRETKEY = "secret-key-of-the-chat-console"
    private const val EXPIRETIME = 7 * 24 * 3600L

    @JvmStatic
    fun genTestUserSig(userId: String): String {
        val time = System.currentTimeMillis() / 1000
        val content = "TLS.identifier:$userId\nTLS.sdkappid:$SDKAPPID\nTLS.time:$time\nTLS.expire:$EXPIRETIME\n"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SECRETKEY.toByteArray(), "HmacSHA256"))
        val json = JSONObject()
            .put("TLS.ver", "2.0")
            .put("TLS.identifier", userId)
            .put("TLS.sdkappid", SDKAPPID)
            .put("TLS.expire", EXPIRETIME)
            .put("TLS.time", time)
            .put("TLS.sig", Base64.encodeToString(mac.doFinal(content.toByteArray()), Base64.NO_WRAP))
        val deflater = Deflater()
        deflater.setInput(json.toString().toByteArray())
        deflater.finish()
        val buffer = ByteArray(2048)
        val compressed = buffer.copyOf(deflater.deflate(buffer))
        deflater.end()
        return Base64.encodeToString(compressed, Base64.NO_WRAP)
            .replace('+', '*').replace('/', '-').replace('=', '_')
    }
}
