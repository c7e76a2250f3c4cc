/*
 * Item holder for a profile row that reuses TransactionsItemHolder and adds holders for the row's
 * icon and name views.
 */
package app.passenger.screens

import android.view.View
import app.holder.ImageHolder
import app.holder.TextHolder
import app.profile.ProfileItemView
import app.recycler.TransactionsItemHolder
import com.lanviren.taxi.passenger.otaxi.R

class ProfileItemHolder(view: View) : TransactionsItemHolder(view), ProfileItemView {
    val icon = ImageHolder(view, R.id.profile_item_icon, 0)
    val name = TextHolder(view, R.id.profile_item_name, 0)
}
