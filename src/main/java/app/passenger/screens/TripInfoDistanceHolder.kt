/*
 * Text holder for the trip distance whose visibility changes are also applied to its container
 * view.
 */
package app.passenger.screens

import android.view.View
import app.holder.TextHolder
import app.util.setVisible
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity

class TripInfoDistanceHolder(activity: PassengerTripInfoActivity) :
    TextHolder(activity, R.id.trip_info_distance, 0) {

    /**
     * Looked up once at construction; the result is not null-checked, so a missing view fails only
     * when setVisible runs.
     */
    val distanceContainer = activity.findViewById<View>(R.id.trip_info_distance_container)

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        distanceContainer.setVisible(visible)
    }
}
