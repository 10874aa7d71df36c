/*
 * Holds temporary credentials, a bucket name and time bounds; every field is non-null with no
 * default, so each must be given when constructed.
 */
package com.welvano.budan.model

data class COSParamEntity(
    var expiredTime: Long,
    var expiration: String,
    var credentials: Credentials,
    var requestId: String,
    var startTime: Long,
    var bucketName: String
) {
    data class Credentials(
        var sessionToken: String,
        var tmpSecretId: String,
        var tmpSecretKey: String,
    )
}
