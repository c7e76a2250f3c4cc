/*
 * Builds one trip card row from text holders for the status, time and addresses, a call button, a
 * map view and a fade overlay driven by an animator. Construction prepares the fade animator from
 * 0 to 1 without starting it. It also gives the map holder a setup callback that refers to this
 * holder and sets the pickup and destination marker icons.
 */
package app.passenger.screens

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import app.drawables.toDrawable
import app.graphics.MarkerIcon
import app.labels.DestinationAddressHolder
import app.listeners.ValueUpdateListener
import app.recycler.BaseViewHolder
import app.trips.TripCardBinder
import app.widgets.MapHolder
import app.widgets.TextHolder
import com.google.android.gms.maps.MapView
import com.lanviren.taxi.android.presentation.CallButtonHolder
import com.lanviren.taxi.passenger.otaxi.R

class TripCardViewHolder(itemView: View) : BaseViewHolder(itemView), TripCardBinder {

    val tripStatus = TextHolder(itemView, R.id.trip_card_status, 0)
    val dateAndTime = TextHolder(itemView, R.id.trip_card_date_and_time, 0)
    val pickupAddress = TextHolder(itemView, R.id.trip_card_pickup_address, 0)
    val destinationAddress = DestinationAddressHolder(
            itemView, R.id.trip_card_destination_address_text, 2)
    val callButton = CallButtonHolder(itemView, R.id.trip_card_call, 2)
    /**
     * Typed non-null, so construction throws if the row layout lacks the fade view.
     */
    val fadeView: View = itemView.findViewById(R.id.trip_card_fade)
    /**
     * Runs from 0 to 1 over the trips map fade duration in milliseconds. It is only configured
     * here, and its update listener receives this holder.
     */
    val fadeAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).also {
        it.duration = itemView.resources.getInteger(R.integer.trips_map_fade_duration).toLong()
        it.addUpdateListener(ValueUpdateListener(this, 6))
    }

    val mapHolder: MapHolder = MapHolder(itemView.findViewById<MapView>(R.id.trip_card_map)).also {
        it.callback = MapSetupCallback(this, 0)
    }

    init {
        // Both marker icons are drawn at the size_M dimension.
        itemView.findViewById<ImageView>(R.id.trip_card_pickup_icon).setImageDrawable(
                MarkerIcon.PICKUP.toDrawable(
                        itemView.context,
                        R.dimen.size_M,
                ),
        )
        itemView.findViewById<ImageView>(R.id.trip_card_destination_icon).setImageDrawable(
                MarkerIcon.DESTINATION.toDrawable(
                        itemView.context,
                        R.dimen.size_M,
                ),
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
