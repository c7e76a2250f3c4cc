/*
 * Shows an endless progress indicator with a caption. Both views fade in together after the given
 * delay and fade out together at once. The bar itself never moves; only the alpha of the two
 * children changes. Each animation first sets the starting alpha, so every fade covers the full
 * range from 0 to 1 or back.
 */
package com.lanviren.taxi.design.customviews.bottombar.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import bottombar.BottomBarLayout
import com.lanviren.taxi.design.customviews.InfinityProgress
import com.lanviren.taxi.passenger.otaxi.R

class ProgressBottomBarLayout(
    context: Context,
    attrs: AttributeSet?
) : BottomBarLayout(context, attrs) {

    private val textView by lazy { findViewById<TextView>(R.id.progress_text) }
    private val progressView by lazy { findViewById<InfinityProgress>(R.id.progress_view) }

    override fun animateIn(delayStart: Int, duration: Int) {
        textView.also {
            it.alpha = 0f
            it.animate()
                .alpha(1f)
                .setDuration(duration.toLong())
                .setStartDelay(delayStart.toLong())
                .start()
        }
        progressView.also {
            it.alpha = 0f
            it.animate()
                .alpha(1f)
                .setDuration(duration.toLong())
                .setStartDelay(delayStart.toLong())
                .start()
        }
    }

    override fun animateOut(duration: Int) {
        textView.also {
            it.alpha = 1f
            // Start delay 0 clears the delay that the view's animator kept from animateIn.
            it.animate()
                .alpha(0f)
                .setDuration(duration.toLong())
                .setStartDelay(0)
                .start()
        }
        progressView.also {
            it.alpha = 1f
            it.animate()
                .alpha(0f)
                .setDuration(duration.toLong())
                .setStartDelay(0)
                .start()
        }
    }

    fun setText(text: String) {
        textView.text = text
    }
}
