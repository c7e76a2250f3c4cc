/*
 * Wraps the given view group and exposes its add-card button as a ButtonHolder.
 */
package app.passenger.screens

import android.view.ViewGroup
import app.holder.ButtonHolder
import app.holder.ViewHolder
import com.lanviren.taxi.passenger.otaxi.R

class AddCardHolder(view: ViewGroup) : ViewHolder(view) {
    val button = ButtonHolder(view, R.id.trip_info_add_card_button, 0)

}
