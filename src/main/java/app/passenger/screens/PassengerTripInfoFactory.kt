/*
 * Builds one element of the trip-info screen for an index on each invoke call, working inside the
 * activity's scope. invoke builds the special holders itself and hands text indices to
 * createTextHolder and list indices to createListHolder. Each helper switches on the same index
 * again to pick a view id, so its mapping must stay in step with invoke's. For example, index 19
 * reaches createTextHolder and lands in its else branch, the transfer-info title.
 */
package app.passenger.screens

import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ListItemFactory
import app.holder.ButtonHolder
import app.holder.MapHolder
import app.holder.TextHolder
import app.holder.ViewHolder
import app.ui.ListHolder
import com.google.android.gms.maps.MapView
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PassengerTripInfoFactory(
    val activity: PassengerTripInfoActivity,
    val index: Int

) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Indices outside 0..19 go to createListHolder, which gives the waypoints list for anything
     * other than 5.
     */
    override fun invoke(): Any = with(activity) { when (index) {
        12 -> createTextHolder()
        13 -> createTextHolder()
        9 -> TripInfoTitleHolder(this)
        17 -> createTextHolder()
        18 -> ViewHolder(this, R.id.trip_info_transfer_info_container)
        3 -> ButtonHolder(this, R.id.trip_info_company_phone)
        6 -> ButtonHolder(this, R.id.trip_info_delete_button)
        0 -> createTextHolder()
        8 -> createTextHolder()
        1 -> createTextHolder()
        19 -> createTextHolder()
        11 -> MapHolder(findViewById<MapView>(R.id.trip_info_card_map))
        10 -> TripInfoCardHolder(this)
        2 -> createTextHolder()
        15 -> createTextHolder()
        4 -> TripInfoCostHolder(this)
        7 -> TripInfoDistanceHolder(this)
        14 -> TripInfoPaymentHolder(this)
        5 -> createListHolder()
        16 -> TripInfoStatusHolder(this)

        else -> createListHolder()
    }}

    /**
     * Public and keyed only on index, so calling it for an index that invoke routes elsewhere,
     * such as 9, still returns the transfer-info title holder through else.
     */
    fun createTextHolder() = with (activity) { when(index) {
        0 -> TextHolder(this, R.id.trip_info_driver_car_model)
        1 -> TextHolder(this, R.id.trip_info_driver_car_number)
        2 -> TextHolder(this, R.id.trip_info_company_name)
        8 -> TextHolder(this, R.id.trip_info_driver_name)
        12 -> TextHolder(this, R.id.trip_info_order_status)
        13 -> TextHolder(this, R.id.trip_info_payment_status)
        15 -> TextHolder(this, R.id.trip_info_service_type_in_cost_content)
        17 -> TextHolder(this, R.id.trip_info_title)
        else -> TextHolder(this, R.id.trip_info_transfer_info_title)
    } }

    /**
     * Only the cost-info list passes a GridLayoutManager and false; the waypoints list is built
     * from just an id and an item factory.
     */
    fun createListHolder() = with (activity) { when(index) {
        5 -> ListHolder(this, R.id.trip_info_cost_info_list,
            ListItemFactory(R.layout.passenger_trip_info_cost_info_item, TripInfoCostInfoItemCreator),
            GridLayoutManager(), false)
        else -> ListHolder(this, R.id.trip_info_waypoints_list,
            ListItemFactory(R.layout.passenger_trip_info_waypoints_item, TripInfoWaypointItemCreator))
    }}

}
