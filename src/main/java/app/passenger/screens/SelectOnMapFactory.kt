/*
 * Creates the view wrappers for the choose-on-map screen, one per invoke() call, selected by the
 * index passed at construction. Index 6 returns the existing map fragment instead of a new holder.
 */
package app.passenger.screens

import ap.InfoCardHolder
import ap.PinHolder
import cj.BaseMapFragment
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity
import ri.BackButtonHolder
import ri.ButtonHolder
import ri.ImageButtonHolder
import ri.TextHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SelectOnMapFactory(val activity: PassengerSelectOnMapActivity, val index: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Indices 0 to 6 are explicit. Every other value, including negatives, builds the back
        // button holder tied to the result of activity.backButton().
        return when (index) {
            0 -> TextHolder(activity, R.id.select_on_map_first_address_line)
            1 -> TextHolder(activity, R.id.select_on_map_second_address_line)
            2 -> ButtonHolder(activity, R.id.select_on_map_confirm_button)
            3 -> InfoCardHolder(activity, R.id.select_on_map_info_card)
            4 -> SelectOnMapLocationButton(activity, R.id.select_on_map_my_location)
            5 -> PinHolder(activity, R.id.select_on_map_pin)
            // Throws if the layout has no map_fragment or if it is not a BaseMapFragment.
            6 -> activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as BaseMapFragment
            else -> BackButtonHolder(
                ImageButtonHolder(activity, R.id.select_on_map_back_button),
                activity.backButton()
            )
        }
    }
}
