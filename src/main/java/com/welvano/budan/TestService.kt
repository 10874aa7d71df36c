/*
 * Retrofit service that posts a login body map and suspends until the parsed HttpResult arrives.
 */
package com.welvano.budan

import com.welvano.budan.model.HttpResult
import com.welvano.budan.model.LoginEntity
import retrofit2.http.Body
import retrofit2.http.POST

@JvmSuppressWildcards
interface TestService {

    @POST("v1/site/login")
    suspend fun loginTest(
            @Body body: Map<String, Any>
    ): HttpResult<LoginEntity>
}
