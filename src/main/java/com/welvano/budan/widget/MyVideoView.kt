/*
 * A VideoView subclass that only forwards the three standard view constructors and adds no
 * behaviour of its own.
 */
package com.welvano.budan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class MyVideoView : VideoView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
