/*
 * State lives in isOpened, which openMenu and closeMenu each check first, so a repeated call does
 * nothing and listener callbacks fire once per change. Sub-buttons share the main button's spot
 * and move only by translation: opening sets their translations and shows them, and closing just
 * hides them. The setters return the view for chaining. openIcon and closeIcon stay 0 until
 * setMainMenu is called.
 */
package com.welvano.budan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.cos
import kotlin.math.sin

/**
 * A round menu anchored at the view's bottom end: the main button opens it, and the sub-menu
 * buttons fan out on a quarter circle above and before it. Picking one reports its index and
 * closes the menu; the main button closes an open menu, and so does Back when interception is on.
 */
class CircleMenuCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnCircleMenuFeedbackListener {
        fun onMenuOpened()
        fun onMenuClosed()
        fun onMenuSelected(index: Int)
        fun onMenuCenterClicked()
    }

    /**
     * 48 dp in pixels, the width and height of every button.
     */
    private val size = (48 * resources.displayMetrics.density).toInt()
    /**
     * 120 dp in pixels, the distance from the main button's spot to each opened sub-button.
     */
    private val radius = 120 * resources.displayMetrics.density
    private val mainButton = ImageView(context)
    private val subButtons = mutableListOf<ImageView>()
    private var openIcon = 0
    private var closeIcon = 0
    private var interceptBack = false
    private var listener: OnCircleMenuFeedbackListener? = null
    private var isOpened = false

    init {
        addView(mainButton, LayoutParams(size, size, Gravity.BOTTOM or Gravity.END))
        mainButton.setOnClickListener {
            // onMenuCenterClicked fires on every tap, before the toggle, whether the menu then
            // opens or closes.
            listener?.onMenuCenterClicked()
            if (isOpened) closeMenu() else openMenu()
        }
    }

    fun setMainMenu(openIconRes: Int, closeIconRes: Int): CircleMenuCustomView {
        openIcon = openIconRes
        closeIcon = closeIconRes
        // Shows the icon for the current state, so calling this while the menu is open shows
        // closeIcon at once.
        mainButton.setImageResource(if (isOpened) closeIcon else openIcon)
        return this
    }

    fun addSubMenu(iconRes: Int): CircleMenuCustomView {
        // The index is captured now, so sub-menus report 0, 1, 2 in the order they were added.
        val index = subButtons.size
        val button = ImageView(context).apply {
            setImageResource(iconRes)
            visibility = View.GONE
            setOnClickListener {
                // closeMenu runs first, so the listener gets onMenuClosed before onMenuSelected.
                closeMenu()
                listener?.onMenuSelected(index)
            }
        }
        subButtons.add(button)
        // Inserted at child index 0, so the sub-button is drawn beneath the main button, which
        // stays on top where they overlap.
        addView(button, 0, LayoutParams(size, size, Gravity.BOTTOM or Gravity.END))
        return this
    }

    fun setInterceptBackPressedEnable(enable: Boolean): CircleMenuCustomView {
        interceptBack = enable
        return this
    }

    fun setFeedbackListener(listener: OnCircleMenuFeedbackListener): CircleMenuCustomView {
        this.listener = listener
        return this
    }

    fun openMenu() {
        if (isOpened) return
        isOpened = true
        mainButton.setImageResource(closeIcon)
        // Spread from straight before the main button (180°) to straight above it (270°).
        val step = if (subButtons.size > 1) 90.0 / (subButtons.size - 1) else 0.0
        subButtons.forEachIndexed { i, b ->
            val angle = Math.toRadians(180.0 + step * i)
            // cos 180° = -1 moves a button radius px left, and sin 270° = -1 moves it radius px
            // up, since screen y grows downward.
            b.translationX = (radius * cos(angle)).toFloat()
            b.translationY = (radius * sin(angle)).toFloat()
            b.visibility = View.VISIBLE
        }
        // Taking focus lets this view receive key events, so dispatchKeyEvent sees Back while the
        // menu is open.
        isFocusableInTouchMode = true
        requestFocus()
        listener?.onMenuOpened()
    }

    private fun closeMenu() {
        if (!isOpened) return
        isOpened = false
        mainButton.setImageResource(openIcon)
        subButtons.forEach { it.visibility = View.GONE }
        listener?.onMenuClosed()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // While open, both DOWN and UP of Back are consumed so nothing else reacts. Only UP
        // closes, so one press closes once.
        if (interceptBack && isOpened && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) closeMenu()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
