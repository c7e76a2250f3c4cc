/*
 * Builds one piece of the default-tip screen, chosen by index, each time it is called as a
 * no-argument function. Each call creates a new object, so a caller that needs one shared instance
 * must keep the result. Results are typed Any?, so the caller casts to the type that matches its
 * index.
 */
package app.passenger.screens

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListItemFactory
import app.creators.ViewHolderCreators
import app.holder.ButtonHolder
import app.spacing.SpacingDecoration
import app.ui.ListHolder
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultTipFactory(
    val activity: PassengerDefaultTipActivity,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        when (index) {
            0 -> ButtonHolder(activity, R.id.default_tip_cancel)
            // Wraps activity.tipsList in a horizontal list with spacing decoration, with items
            // made from tip_item.
            1 -> ListHolder(
                activity.tipsList,
                ListItemFactory(R.layout.tip_item, ViewHolderCreators(activity, 13)),
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false),
                true,
                SpacingDecoration(activity.resources, R.dimen.size_S, R.dimen.size_L, 1)
            )
            else -> activity.findViewById<RecyclerView>(R.id.default_tip_tips_list)
        }
}
