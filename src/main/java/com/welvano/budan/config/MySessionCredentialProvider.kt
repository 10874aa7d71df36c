/*
 * Gives the Tencent COS SDK temporary session credentials taken from one COSParamEntity passed at
 * construction.
 */
package com.welvano.budan.config

import com.welvano.budan.model.COSParamEntity
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class MySessionCredentialProvider(entity: COSParamEntity) : BasicLifecycleCredentialProvider() {
    private var param: COSParamEntity = entity
    /**
     * Each fetch rebuilds credentials from that same stored entity, because param is never
     * reassigned here.
     */
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        val tmpSecretId: String = param.credentials.tmpSecretId
        val tmpSecretKey: String = param.credentials.tmpSecretKey
        val sessionToken: String = param.credentials.sessionToken
        val expiredTime: Long = param.expiredTime
        val startTime: Long = param.startTime
        // SessionQCloudCredentials takes startTime before expiredTime, the reverse of the order
        // they are read above.
        return SessionQCloudCredentials(
            tmpSecretId, tmpSecretKey,
            sessionToken, startTime, expiredTime
        )
    }
}
