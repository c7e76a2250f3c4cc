/*
 * Binds the rate trip screen's collapse behaviour. The first request to hide runs a one-time set
 * of animations: the payment status area shrinks, the extra info fades out, the toolbar right
 * button changes color and the rate container grows. Views are looked up once at construction,
 * which also paints the payment status container with a gradient from the theme's primary shades.
 * The collapsed flag makes the sequence run at most once per instance, and text and enabled
 * updates are ignored.
 */
package app.passenger.screens

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.animations.ViewAnimations
import app.graphics.GradientShaderFactory
import app.listeners.ValueUpdateListener
import app.rating.RateTripViewBinder
import app.theme.AppTheme
import app.ui.ColorAnimationListener
import app.utils.setShown
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity

class RateTripCollapser(activity: PassengerRateTripActivity) : RateTripViewBinder {

    val expandDuration =
        activity.resources.getInteger(R.integer.rate_trip_done_button_expand_duration)

    /**
     * Shared by every animation in setVisible and used as milliseconds.
     */
    val collapseDuration =
        activity.resources.getInteger(R.integer.rate_trip_collapse_duration)

    val rateContainer = activity.findViewById<LinearLayout>(R.id.rate_trip_rate_container)
    val doneButton = activity.findViewById<Button>(R.id.rate_trip_done_button)
    /**
     * Set only after all animations have been started and never cleared here, so later hide calls
     * do nothing.
     */
    var collapsed = false
    /**
     * Declared non-null, so construction throws if the layout lacks the matching id.
     */
    val paymentStatusContainer: View
    val additionalInfoContainer: View
    val toolbarRightButton: TextView

    init {
        paymentStatusContainer =
            activity.findViewById<View>(R.id.rate_trip_payment_status_container).also {
                val theme = AppTheme.holder.getInstance(activity)
                it.background =
                    PaintDrawable().also { paintDrawable ->
                        paintDrawable.shape = RectShape()
                        // Primary shades 1 and 2, in that order, are the gradient's color stops.
                        paintDrawable.shaderFactory = GradientShaderFactory(intArrayOf(
                                theme.primaryShades().shade(1),
                                theme.primaryShades().shade(2)), 0)
                    }
            }

        additionalInfoContainer =
            activity.findViewById<View>(R.id.rate_trip_additional_info_container)
        toolbarRightButton = activity.findViewById(R.id.rate_trip_toolbar_button_right)
    }

    override fun setText(text: String?) {}

    /**
     * A show request does nothing. Only a hide request made while not yet collapsed starts the
     * animations.
     */
    override fun setVisible(visible: Boolean) {
        if (!visible) {
            if (!collapsed) {
                ViewAnimations.collapse(paymentStatusContainer,
                        collapseDuration)
                ViewAnimations.fadeOut(
                        additionalInfoContainer,
                        collapseDuration)
                toolbarRightButton.also { view ->
                    val context = view.context
                    val themes = AppTheme.holder
                    val backgroundColor = themes.getInstance(context).primaryColor()
                    val backgroundColorCancel = themes.getInstance(context).secondaryShades().shade(2)
                    // ArgbEvaluator blends the alpha, red, green and blue channels separately. The
                    // button fades from the primary color to shade 2 of the secondary palette over
                    // collapseDuration milliseconds.
                    ValueAnimator.ofObject(ArgbEvaluator(),
                            backgroundColor,
                            backgroundColorCancel)
                            .also {
                                it.duration = collapseDuration.toLong()
                                it.addUpdateListener(
                                        ValueUpdateListener(
                                                view,
                                                5))
                                it.addListener(
                                        ColorAnimationListener(
                                                1,
                                                view,
                                                context))
                                it.start()
                            }
                }
                rateContainer.also { container ->
                    val closeValue = toolbarRightButton.resources.getDimension(R.dimen.size_2XL)
                    val expandValue = closeValue + toolbarRightButton.resources.getDimension(R.dimen.size_L)
                    ValueAnimator.ofFloat(closeValue, expandValue).also {
                        it.duration = collapseDuration.toLong()
                        it.addUpdateListener(
                                ValueUpdateListener(container, 4))
                        // The done button is hidden at once, before the rate container animation
                        // starts.
                        doneButton.setShown(false)
                        it.addListener(DoneButtonCollapseListener(this@RateTripCollapser))
                        it.start()
                    }
                }
                collapsed = true
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {}
}
