/*
 * Acts as a zero-argument function that returns one rate trip screen holder chosen by kind. The
 * holders cover the comment input, the buttons, the labels, the five rating bar images and the
 * back button. Kind 3 builds a new RateTripCollapser on every call.
 */
package app.passenger.screens

import app.widgets.BackButtonHolder
import app.widgets.ButtonHolder
import app.widgets.IconHolder
import app.widgets.ImageButtonHolder
import app.widgets.TextHolder
import app.widgets.TextInputHolder
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity
import kotlin.jvm.internal.Lambda

// Creates the rate trip view binding selected by kind.
class RateTripViewFactory(
        val activity: PassengerRateTripActivity,
        val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kinds 6 to 9 map to images 1 to 4. Kind 10, the only other caller, takes the else arm and
     * gets image 5.
     */
    fun createRatingBarImage(): ImageButtonHolder =
            when (kind) {
                6 -> ImageButtonHolder(activity, R.id.rating_bar_image_1)
                7 -> ImageButtonHolder(activity, R.id.rating_bar_image_2)
                8 -> ImageButtonHolder(activity, R.id.rating_bar_image_3)
                9 -> ImageButtonHolder(activity, R.id.rating_bar_image_4)
                else -> ImageButtonHolder(activity, R.id.rating_bar_image_5)
            }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> TextInputHolder(activity, R.id.rate_trip_comment)
            1 -> when (kind) {
                1 -> ButtonHolder(activity, R.id.rate_trip_done_button)
                else -> ButtonHolder(activity, R.id.rate_trip_toolbar_button_right)
            }
            2 -> when (kind) {
                2 -> TextHolder(activity, R.id.rate_trip_payment_status)
                else -> TextHolder(activity, R.id.rate_trip_rate_hint)
            }
            3 -> RateTripCollapser(activity)
            4 -> IconHolder(activity, R.id.rate_trip_payment_status_image)
            // Kind 5 misses the inner 2 arm, so this returns the rate hint holder.
            5 -> when (kind) {
                2 -> TextHolder(activity, R.id.rate_trip_payment_status)
                else -> TextHolder(activity, R.id.rate_trip_rate_hint)
            }
            6 -> createRatingBarImage()
            7 -> createRatingBarImage()
            8 -> createRatingBarImage()
            9 -> createRatingBarImage()
            10 -> createRatingBarImage()
            // Wraps the left toolbar icon together with the object from activity.backButton().
            11 -> ImageButtonHolder(activity, R.id.rate_trip_toolbar_icon_left).let {
                BackButtonHolder(it, activity.backButton())
            }
            else -> when (kind) {
                1 -> ButtonHolder(activity, R.id.rate_trip_done_button)
                else -> ButtonHolder(activity, R.id.rate_trip_toolbar_button_right)
            }
        }
    }
}
