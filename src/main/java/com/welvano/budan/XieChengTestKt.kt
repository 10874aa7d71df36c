package com.welvano.budan

import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.convert.FastJsonConverterFactory
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import retrofit2.Retrofit

/**
 * Built once on first access; lazy is synchronized by default, so concurrent first reads share one
 * instance.
 */
val testServiceApi: TestService by lazy{
    Retrofit.Builder().apply {
        baseUrl(APIConstants.SERVER_URL)
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    }.build().create(TestService::class.java)
}
