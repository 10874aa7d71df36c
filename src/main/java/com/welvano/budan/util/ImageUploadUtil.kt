/*
 * Uploads image bytes to a bucket through the Tencent COS SDK. The constructor takes the bucket
 * name and session credentials from a COSParamEntity. It builds one HTTPS service for the
 * ap-beijing region. Each uploadImage call creates its own TransferManager on that shared service.
 * It names the object from the uid, the current time and an uppercase MD5 hex of the bytes. It
 * then reports the object path, or null on failure, through the callback.
 */
package com.welvano.budan.util

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.welvano.budan.config.MySessionCredentialProvider
import com.welvano.budan.model.COSParamEntity
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Locale

class ImageUploadUtil(context: Context, entity: COSParamEntity) {
    private var bucketName: String
    private var cosXmlService: CosXmlSimpleService

    init {
        bucketName = entity.bucketName

        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion("ap-beijing")
            .isHttps(true)
            .builder()
        // Credentials come from the same entity that supplied the bucket name, so both must
        // describe one bucket.
        val credentialProvider: QCloudCredentialProvider = MySessionCredentialProvider(entity)
        this.cosXmlService = CosXmlSimpleService(context, serviceConfig, credentialProvider)
    }

    fun uploadImage(uid: String, srcBytes: ByteArray, uploadImageResult: (String?) -> Unit) {
        val transferConfig = TransferConfig.Builder().build()
        // A fresh TransferManager is made per upload, each reusing the single cosXmlService built
        // in init.
        val transferManager = TransferManager(cosXmlService, transferConfig)

        // The key is uid, a slash, the current time in the HHmmSS pattern, a dot and the MD5 hex.
        // For example, uid "7" gives 7/<time>.<32 hex digits>.
        val cosPath =
            uid + "/" + TimeUtils.getNowString(SimpleDateFormat("HHmmSS", Locale.getDefault())) + "." + getMD5(
                srcBytes
            )

        val cosxmlTask =
            transferManager.upload(bucketName, cosPath, srcBytes)

        cosxmlTask.setCosXmlProgressListener(CosXmlProgressListener { _, _ ->

        })

        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The callback receives the object key built above, not a URL.
                uploadImageResult(cosPath)
            }

            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?,
            ) {
                // This prints whichever exception is present, the client one first. Passing null
                // then tells the caller the upload failed.
                clientException?.printStackTrace() ?: serviceException!!.printStackTrace()
                uploadImageResult(null)
            }

        })

        cosxmlTask.setTransferStateListener { }

    }

    private val HEX = "0123456789ABCDEF"
    /**
     * This returns null for null input or when MD5 is unavailable. Otherwise it returns 32
     * uppercase hex characters for the 16-byte digest.
     */
    private fun getMD5(data: ByteArray?): String? {
        if (data == null) return null
        var hash: String? = null
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(data)
            hash = toHex(md.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hash
    }

    private fun toHex(buf: ByteArray?): String? {
        if (buf == null) return null
        val result = StringBuffer(2 * buf.size)
        for (aBuf in buf) {
            appendHex(result, aBuf)
        }
        return result.toString()
    }

    private fun appendHex(sb: StringBuffer, b: Byte) {
        // The high nibble comes first, then the low one. For byte -81 (0xAF): -81 shr 4 is -6, and
        // -6 and 0x0f is 10, giving 'A'. Then -81 and 0x0f is 15, giving 'F', so the result is
        // "AF".
        sb.append(HEX[b.toInt() shr 4 and 0x0f]).append(HEX[b.toInt() and 0x0f])
    }
}
