/*
 * Shows one line of message text on a background tinted by the success flag, and slides the whole
 * bar up from below its resting place to show it and back down to hide it. Both animations set
 * translationY before starting, so each one runs over the full distance however the previous one
 * ended.
 */
package com.lanviren.taxi.design.customviews.bottombar.layout

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import bottombar.BottomBarLayout
import com.lanviren.taxi.passenger.otaxi.R

class MessageBottomBarLayout(
    context: Context, attrs: AttributeSet?
) : BottomBarLayout(context, attrs) {
    private val textView by lazy { findViewById<AppCompatTextView>(R.id.message_text) }

    override fun animateIn(delayStart: Int, duration: Int) {
        // Starting one full height lower, a 120 px bar rises from 120 to 0. Before layout the
        // height is 0, so nothing moves.
        translationY = height.toFloat()
        this.animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(duration.toLong())
            .setStartDelay(delayStart.toLong())
            .start()
    }

    override fun animateOut(duration: Int) {
        translationY = 0f
        this.animate()
            .translationY(height.toFloat())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(duration.toLong())
            .start()
    }

    /**
     * A null text clears the message.
     */
    fun setText(text: String?) {
        textView.text = text
    }

    fun setSuccess(success: Boolean) {
        setBackgroundColor(
            ContextCompat.getColor(context, if (success) R.color.accent_positive else R.color.accent_negative)
        )
    }
}
