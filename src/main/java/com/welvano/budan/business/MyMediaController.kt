/*
 * A media controller that sends any Back key event to the supplied callback and consumes it; all
 * other keys get the default handling.
 */
package com.welvano.budan.business

import android.content.Context
import android.view.KeyEvent
import android.widget.MediaController

class MyMediaController(context: Context, private val back: () -> Unit) : MediaController(context) {

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                back()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
