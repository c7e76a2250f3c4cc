/*
 * Supplies each view, holder or controller the trip screen needs, chosen by the key given at
 * construction. Several keys return objects the activity already holds, such as panels from
 * tripViews() and the map fragment, while others build new holders or controllers. Keys 0 to 16
 * are explicit, and any other key builds a TripInfoStatusHolder.
 */
package app.passenger.screens

import android.view.View
import android.widget.ImageButton
import cj.BaseMapFragment
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerTripActivity
import ri.ButtonHolder
import ri.ImageButtonHolder
import ri.TextHolder
import ri.ViewHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TripScreenFactory(val activity: PassengerTripActivity, val key: Int)
    : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Keys 2, 9 and 10 use the same order_creating_progress view IDs as ConfirmOrderFactory, so
     * the trip layout must contain those views too.
     */
    override fun invoke(): Any? = when (key) {
        0 -> activity.tripViews().infoPanel
        1 -> ButtonHolder(activity, R.id.trip_call_on_map)
        2 -> ButtonHolder(activity, R.id.order_creating_progress_cancel_button)
        3 -> activity.tripViews().sheetPanel
        4 -> activity.tripViews().pricePanel
        5 -> activity.findViewById<View>(R.id.trip_sheet_fade_view)
        6 -> TripLocationButton(activity, R.id.trip_info_my_location)
        7 -> ViewHolder(activity, R.id.trip_info_side_menu_button)
        8 -> ImageButtonHolder(activity, R.id.trip_message_on_map)
        9 -> TextHolder(activity, R.id.order_creating_progress_status)
        10 -> ViewHolder(activity, R.id.order_creating_progress_container)
        // Returns whatever load produces from the activity's resources, running the load on each
        // invocation of key 11.
        11 -> activity.mapIcons.load(activity.resources)
        12 -> activity.findViewById<ImageButton>(R.id.trip_info_side_menu_button)
        13 -> TripMapController(activity)
        14 -> activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as BaseMapFragment
        15 -> activity.tripViews().statusPanel
        // Reads fadeView's value at this point and casts it to View. This throws if that value is
        // not a View.
        16 -> TripSheetController(
            activity,
            activity.mapIcons,
            activity.sheetContainer(),
            activity.fadeView.getValue() as View
        )
        else -> TripInfoStatusHolder(activity)
    }
}
