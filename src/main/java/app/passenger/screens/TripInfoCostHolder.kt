/*
 * Text holder for the trip cost whose visibility changes are also applied to the cost container
 * around it.
 */
package app.passenger.screens

import android.view.View
import app.holder.TextHolder
import app.util.setVisible
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity

class TripInfoCostHolder(activity: PassengerTripInfoActivity) :
    TextHolder(activity, R.id.trip_info_cost, 0) {
    val costContainer : View? =
        activity.findViewById(R.id.trip_info_cost_container)

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        // Throws NullPointerException if trip_info_cost_container was not found at construction.
        costContainer!!.setVisible(visible)
    }
}
