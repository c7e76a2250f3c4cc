/*
 * Binds a settings menu row's icon, title and badge by resource ID. Unlike the other row holders
 * here, it leaves the row background unchanged.
 */
package app.passenger.screens

import android.view.View
import com.lanviren.taxi.passenger.otaxi.R
import ho.SettingsMenuItem
import mj.BadgeHolder
import ri.IconHolder
import ri.TextHolder

class SettingsMenuViewHolder(itemView: View) : u1.d1_2(itemView), SettingsMenuItem {
    val iconView = IconHolder(itemView, R.id.settings_menu_item_icon, 0)
    val titleView = TextHolder(itemView, R.id.settings_menu_item_text, 0)
    val badgeView = BadgeHolder(itemView, R.id.settings_menu_item_badge, 1, 0)
}
