/*
 * Builds, on demand, one view wrapper for the order confirmation screen, chosen by the integer key
 * given at construction. Most keys create a new holder bound to a view found in the activity's
 * layout, so that layout must already be set when invoke() runs. Key 10 instead returns the
 * existing map fragment.
 */
package app.passenger.screens

import ap.DetailsButtonHolder
import ap.InfoCardHolder
import ap.PinHolder
import cj.BaseMapFragment
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity
import ri.BackButtonHolder
import ri.ButtonHolder
import ri.ImageButtonHolder
import ri.TextHolder
import ri.ViewHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ConfirmOrderFactory(val activity: PassengerConfirmOrderActivity, val key: Int)
    : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Keys 0 to 13 map to fixed views. Any other key, negative or above 13, falls through to the
     * warning text holder, so an unknown key never fails here.
     */
    override fun invoke(): Any? = when (key) {
        0 -> TextHolder(activity, R.id.confirm_order_first_address_line)
        1 -> TextHolder(activity, R.id.confirm_order_second_address_line)
        2 -> ButtonHolder(activity, R.id.order_creating_progress_cancel_button)
        3 -> TextHolder(activity, R.id.order_creating_progress_status)
        4 -> ViewHolder(activity, R.id.order_creating_progress_container)
        5 -> InfoCardHolder(activity, R.id.confirm_order_info_card)
        6 -> ConfirmOrderLocationButton(activity, R.id.confirm_order_my_location)
        7 -> DetailsButtonHolder(activity, R.id.confirm_order_details_button)
        8 -> ButtonHolder(activity, R.id.confirm_order_pickup_details_button)
        9 -> PinHolder(activity, R.id.pickup_location_pin)
        // The cast throws if the layout has no map_fragment or if that fragment is not a
        // BaseMapFragment.
        10 -> activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as BaseMapFragment
        11 -> TextHolder(activity, R.id.confirm_order_time_dimension)
        12 -> TextHolder(activity, R.id.confirm_order_time_value)
        // Pairs the back image button with the result of activity.backButton(), which is called
        // again each time key 13 is invoked.
        13 -> BackButtonHolder(
            ImageButtonHolder(activity, R.id.confirm_order_back_button),
            activity.backButton()
        )
        else -> TextHolder(activity, R.id.confirm_order_warning_text)
    }
}
