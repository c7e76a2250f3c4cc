/*
 * Binds a payment method list row's icon and name by resource ID, and replaces the row background
 * once during construction.
 */
package app.passenger.screens

import android.view.View
import com.lanviren.taxi.passenger.otaxi.R
import go.MethodItemView
import ri.IconHolder
import ri.TextHolder

class MethodViewHolder(itemView: View) : u1.d1_2(itemView), MethodItemView {

    init {
        itemView.background = z3.d_2.B(itemView.context)
    }

    val iconView = IconHolder(itemView, R.id.method_icon, 0)
    val nameView = TextHolder(itemView, R.id.method_name, 0)
}
