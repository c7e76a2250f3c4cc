/*
 * Maps an index to one element of the main passenger screen, building it from the activity's
 * views, fields or fragments on each invoke call. Results are typed Any?, so each caller casts to
 * the type that matches its index. Some branches return plain views or a fragment rather than
 * holders.
 */
package app.passenger.screens

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListItemFactory
import app.holder.ButtonHolder
import app.holder.IconHolder
import app.holder.ViewHolder
import app.spacing.SpacingDecoration
import app.theme.ThemeColors
import app.ui.ListHolder
import com.lanviren.taxi.android.presentation.BaseMapFragment
import com.lanviren.taxi.design.customviews.ButtonClassicAccentShadow
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerMainActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MainScreenFactory(
    val activity: PassengerMainActivity,
    val index: Int
)  : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke() : Any? {
        // Cases are not in numeric order; any index outside 0..12, such as 13 or -1, falls to the
        // wallet button holder.
        return when (index) {
            0 -> MainWelcomeHolder(activity)
            1->ViewHolder(activity, R.id.main_demo_view)
            // Index 4 wraps the existing setDropoffButton object, while 5 looks up
            // main_set_dropoff_button by id.
            4 -> ButtonHolder(activity.setDropoffButton)
            9 -> ListHolder(
                activity.placesList,
                ListItemFactory(R.layout.button_item, MainButtonItemCreator),
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false),
                true,
                SpacingDecoration(activity.resources, R.dimen.size_S, R.dimen.size_L, 1)
            )
            // Besides building the info card holder, each call recolours map_card_text with the
            // theme's main text colour resolved against the activity.
            3 -> MainInfoCardHolder(activity, R.id.main_info_card).apply {
                activity.findViewById<TextView>(R.id.map_card_text).setTextColor(ThemeColors.mainText.resolve(activity))
            }
            5 -> activity.findViewById<ButtonClassicAccentShadow>(R.id.main_set_dropoff_button)
            6 -> ViewHolder(activity, R.id.main_open_side_menu)
            10 -> activity.findViewById<RecyclerView>(R.id.main_places)
            2 -> IconHolder(activity, R.id.main_gift)
            8 -> activity.findViewById<View>(R.id.main_order_button_container)
            11 -> ChooseTimeButton(activity)
            // Returns whatever showMapFragment returns, and that call runs on every invoke with
            // index 7.
            7 -> activity.showMapFragment()
            // The cast throws if no fragment with this id exists or if it has another type.
            12 -> activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as BaseMapFragment
            else -> ButtonHolder(activity, R.id.main_wallet)
        }
    }
}
