/*
 * Builds the cancel button holder for key 0. Any other key builds the methods list holder, which
 * is styled by a MethodStyler made from the activity's resources.
 */
package app.passenger.screens

import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.CustomerSelectTopUpMethodActivity
import pi.MethodStyler
import ri.ButtonHolder
import si.ListViewHolder
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TopUpMethodFactory(val activity: CustomerSelectTopUpMethodActivity, val key: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (key) {
        0 -> ButtonHolder(activity, R.id.select_top_up_method_cancel)
        else -> ListViewHolder(
            activity,
            R.id.select_top_up_method_methods,
            v9.e_2(),
            0,
            MethodStyler(activity.resources),
            24
        )
    }
}
