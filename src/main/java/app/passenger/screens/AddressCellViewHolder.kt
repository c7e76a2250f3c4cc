/*
 * Binds a list row's two address text lines by resource ID, and replaces the row background once
 * while the holder is built.
 */
package app.passenger.screens

import android.view.View
import com.lanviren.taxi.passenger.otaxi.R
import on.AddressCell
import ri.TextHolder

class AddressCellViewHolder(itemView: View) : u1.d1_2(itemView), AddressCell {

    init {
        itemView.background = z3.d_2.c(itemView.context)
    }

    val firstLineView = TextHolder(itemView, R.id.address_cell_first_address_line, 0)
    val secondLineView = TextHolder(itemView, R.id.address_cell_second_address_line, 0)
}
