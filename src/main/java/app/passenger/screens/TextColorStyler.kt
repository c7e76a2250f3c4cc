/*
 * Colors a TextView according to the text style. ERROR uses the negative accent color, and every
 * other style uses palette entry 5 of the current theme for the view's context.
 */
package app.passenger.screens

import android.app.Activity
import android.widget.TextView
import bf.TextStyle
import com.lanviren.taxi.passenger.otaxi.R
import ok.AppTheme
import ri.StyledViewHolder

class TextColorStyler(activity: Activity, key: Int) : StyledViewHolder(activity, key) {

    override fun applyStyle(style: TextStyle) {
        // Fails at runtime unless the wrapped view is a TextView.
        val view = containerView as TextView
        view.setTextColor(
            if (style == TextStyle.ERROR) {
                e0.i_2.b(view.context, R.color.accent_negative)
            } else {
                AppTheme.provider.forContext(view.context).palette.color(5)
            })
    }
}
