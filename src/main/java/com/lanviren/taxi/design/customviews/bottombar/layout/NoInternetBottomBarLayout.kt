/*
 * Fades the no-internet text in and out, and fades the action button with it when the button is
 * visible; the bar itself does not move. setAction sets the button's visibility, and both
 * animation methods check that visibility when they are called. So setAction must run before
 * animateIn for the button to fade in with the text. Both views are looked up once, on first use.
 */
package com.lanviren.taxi.design.customviews.bottombar.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import bottombar.BottomBarLayout
import com.lanviren.taxi.passenger.otaxi.R
import listener.ActionListener

class NoInternetBottomBarLayout(
    context: Context,
    attrs: AttributeSet?
) : BottomBarLayout(context, attrs) {

    private val textView by lazy { findViewById<TextView>(R.id.no_internet_text) }
    private val actionView by lazy { findViewById<TextView>(R.id.no_internet_action) }

    override fun animateIn(delayStart: Int, duration: Int) {
        textView.also {
            it.alpha = 0f
            it.animate()
                .alpha(1f)
                .setDuration(duration.toLong())
                .setStartDelay(delayStart.toLong())
                .start()
        }
        // A hidden action keeps whatever alpha it had; only a visible one is faded.
        if (actionView.visibility == View.VISIBLE) {
            actionView.also {
                it.alpha = 0f
                it.animate()
                    .alpha(1f)
                    .setDuration(duration.toLong())
                    .setStartDelay(delayStart.toLong())
                    .start()
            }
        }
    }

    override fun animateOut(duration: Int) {
        textView.also {
            it.alpha = 1f
            // The view's animator keeps the start delay set by animateIn, so it is reset to ZERO
            // here; otherwise the fade-out would wait that long.
            it.animate()
                .alpha(0f)
                .setDuration(duration.toLong())
                .setStartDelay(ZERO.toLong())
                .start()
        }
        if (actionView.visibility == View.VISIBLE) {
            actionView.also {
                it.alpha = 1f
                it.animate()
                    .alpha(0f)
                    .setDuration(duration.toLong())
                    .setStartDelay(ZERO.toLong())
                    .start()
            }
        }
    }

    fun setAction(text: String?, clickListener: ActionListener?) {
        // Null or empty text hides the action and drops its listener. Otherwise a click calls the
        // listener, and a null listener makes the click do nothing.
        if (!TextUtils.isEmpty(text)) {
            actionView.visibility = View.VISIBLE
            actionView.text = text
            actionView.setOnClickListener { clickListener?.invoke() }
        } else {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
        }
    }

    fun setText(text: String) {
        textView.text = text
    }

    companion object {
        const val ZERO = 0
    }
}
