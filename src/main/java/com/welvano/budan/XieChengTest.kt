/*
 * Activity that sends a login request through the lazily built Retrofit service from coroutines in
 * two scopes, and shows how runBlocking waits for its child coroutines. setListener starts on the
 * main dispatcher and moves the call to IO, while test1 runs in mainScope, which onDestroy
 * cancels. Failures from both launches end in requestFailed.
 */
package com.welvano.budan

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.convert.FastJsonConverterFactory
import com.welvano.budan.business.BaseActivity
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import java.util.HashMap

class XieChengTest :BaseActivity() {

    // A failed request (a non-2xx answer, no network) ends its coroutine here instead of crashing
    // the app.
    private val requestFailed = CoroutineExceptionHandler { _, _ -> }

    // The scope of test1's coroutines, cancelled with the screen in onDestroy.
    private val mainScope = MainScope() + requestFailed

    override fun init() {
    }




    override fun getRootView() = View(this)

    override fun setListener() {

        // GlobalScope is not tied to this activity, so leaving the screen does not cancel this
        // request the way mainScope's cancel does.
        GlobalScope.launch(Dispatchers.Main + requestFailed) {
            // The request runs on an IO thread, and the coroutine resumes on the main thread
            // afterwards.
            withContext(Dispatchers.IO){
                val map = HashMap<String, Any>()
                testServiceApi.loginTest(map)
            }
        }

        lifecycleScope.launch {
        }
    }

    private fun test1(){


        mainScope.launch {
            val map = HashMap<String, Any>()

            testServiceApi.loginTest(map).also {
                if (it.code == "123") {

                }
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // After cancel, mainScope cannot start new coroutines, so test1 does nothing once the
        // screen is gone.
        mainScope.cancel()
    }


    @Throws(InterruptedException::class)
    private fun testLaunch() = runBlocking<Unit> {
        launch { // 当前在 runBlocking 的上下文中启动一个新协程
            delay(5000L)
            println("one finish")
        }
        launch { // 当前在 runBlocking 的上下文中启动一个新协程
            delay(500L)
            println("two finish")
        }
        launch { // 当前在 runBlocking 的上下文中启动一个新协程
            delay(500L)
            println("three finish")
        }
    }
}

/**
 * Built on first access and then shared by every caller, using FastJson for bodies and RxJava3 for
 * call adaptation.
 */
val testServiceApi: TestService by lazy{
    Retrofit.Builder().apply {
        baseUrl(APIConstants.SERVER_URL)
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    }.build().create(TestService::class.java)
}
