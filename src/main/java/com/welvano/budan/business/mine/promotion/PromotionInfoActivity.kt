/*
 * Shows view counts for the current promotion and counts down its remaining time, closing itself
 * when the time runs out. Page type comes from the int extra "key" and is sent with the info
 * request. On success, the response sets the progress bar maximum and starts a once-per-second
 * countdown that updates the bar and the time label. The countdown's Disposable is kept so
 * onDestroy can stop it.
 */
package com.welvano.budan.business.mine.promotion

import android.view.View
import com.dinuscxj.progressbar.CircleProgressBar
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityPromotionInfoBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.PromotionInfoEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 推广信息
 *
 * type=1 个人推广
 * type=2 动态推广
 */
class PromotionInfoActivity : BaseActivity() {

    internal lateinit var binding: ActivityPromotionInfoBinding

    private var mType: Int = 1

    override fun getRootView(): View {
        binding = ActivityPromotionInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        mType = intent.getIntExtra("key", 1)
        setPageTitle("推广信息")
        // progress must be set before the request, because onSuccess writes its max.
        progress = binding.progress

        getPromotionTool()
    }

    private fun getPromotionTool() {
        HttpManager.getInstance().getUserPromotionInfo(object :
            ErrorObserver<HttpData<PromotionInfoEntity>>(this) {
            override fun onSuccess(t: HttpData<PromotionInfoEntity>) {
                val data = t.get()
                // Without data, the counters and the countdown are never started.
                if (data != null) {
                    binding.tvPromotionCount.text = data.lookCount.toString()
                    binding.tvPromotionPageCount.text = data.lookDetailCount.toString()
                    // The bar's max is allTime, and each tick sets progress to the seconds elapsed
                    // since this page started counting.
                    progress.max = data.allTime
                    startTime(data.continueTime)
                }
            }
        }, mType)
    }

    internal lateinit var progress: CircleProgressBar

    private var mCountdown: Disposable? = null  // the running countdown; ended with the page

    /**
     * time is the remaining seconds, taken from continueTime.
     */
    private fun startTime(time: Int) {
        // Emits 0 through time, one per second, with the first right away, so the last value
        // leaves no seconds and closes the page. With time 0 that is the first value.
        Observable.intervalRange(0, time.toLong() + 1, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorObserver<Long>(this) {
                override fun onStart(d: Disposable) {
                    mCountdown = d
                }

                override fun onSuccess(t: Long) {
                    val left = time - t
                    // For example, time = 3 gives ticks 0, 1, 2 showing "00:03", "00:02", "00:01",
                    // and tick 3 gives left 0, which finishes the page.
                    if (left < 1) {
                        finish()
                        return
                    }
                    progress.progress = t.toInt()
                    // For example, left = 125 gives m = 2 and s = 5, shown as "02:05".
                    val m = left / 60
                    val s = left % 60


                    val sb = StringBuilder()
                    // Single digits are padded to two, so 5 minutes 9 seconds shows as "05:09";
                    // minutes of 100 or more are not cut.
                    if (m < 10) {
                        sb.append("0")
                    }
                    sb.append(m).append(":")
                    if (s < 10) {
                        sb.append("0")
                    }
                    sb.append(s)

                    binding.tvTime.text = sb.toString()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so nothing updates the views or calls finish after the page is
        // destroyed.
        mCountdown?.dispose()
    }
}
