/*
 * Wraps the trip status container, with title, subtitle, subtitle icon and status icon holders
 * over views inside it, plus a hide animation. Showing stops any running animation before making
 * the container visible. Hiding plays a 500 ms accelerating animation whose start and end
 * callbacks are set at construction.
 */
package app.passenger.screens

import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerTripActivity
import ri.IconHolder
import ri.TextHolder
import ri.ViewHolder
import rj.AnimationCallbacks

class TripInfoStatusHolder(activity: PassengerTripActivity)
    : ViewHolder(activity, R.id.trip_info_status_container) {

    /**
     * Built once and reused for every hide, so its listener, interpolator and duration are
     * configured only here.
     */
    val statusAnimation = TripStatusAnimation().apply {
        setAnimationListener(AnimationCallbacks().apply {
            onStart = x3.c_2(18)
            onEnd = p0.y_2(containerView, 1)
        })
        interpolator = AccelerateInterpolator()
        duration = 500L
    }

    /**
     * Kept private; only its IconHolder wrapper is exposed.
     */
    private val subtitleIcon = containerView.findViewById<ImageView>(R.id.trip_info_status_subtitle_icon)
    val titleView = containerView.findViewById<TextView>(R.id.trip_info_status_title)
    val subtitleView = containerView.findViewById<TextView>(R.id.trip_info_status_subtitle)

    val statusIcon = TripStatusHolder(containerView, 0)
    val iconView = IconHolder(subtitleIcon)
    val titleLabel = TextHolder(titleView)
    val subtitleLabel = TextHolder(subtitleView)

    val lazyState = br.f_2.b(z0.b_2(7, activity, this))

    init {
        statusIcon.callback = x0.s_2(this, 17)
    }

    override fun setVisible(visible: Boolean) {
        if (visible) {
            // Stops a hide animation that is still running before the container is shown again.
            containerView.clearAnimation()
            q2.g_2.h0(containerView, true)
        } else {
            // Only starts the animation here; the visibility change on hide is left to the
            // animation's callbacks.
            containerView.startAnimation(statusAnimation)
        }
    }
}
