/*
 * Acts as a zero-argument function that builds one order summary screen view or widget holder,
 * chosen by the integer kind passed in. invoke switches on kind. Kinds that share a widget type
 * delegate to createButton or findView, which switch on kind again to pick the view id. Every call
 * to invoke builds a new holder or looks the view up again, so a caller that wants one shared
 * instance must keep the result.
 */
package app.passenger.screens

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ItemListView
import app.ui.ViewHolderLayout
import app.widgets.BackButtonHolder
import app.widgets.ButtonHolder
import app.widgets.IconHolder
import app.widgets.ImageButtonHolder
import app.widgets.TextHolder
import com.lanviren.taxi.android.presentation.BaseMapFragment
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity
import kotlin.jvm.internal.Lambda

// Creates the order summary view binding selected by kind.
class OrderSummaryViewFactory(
        val activity: PassengerOrderSummaryActivity,
        val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Reached from invoke for kinds 0, 4, 14 and 17. Kind 17 falls to the else arm and wraps the
     * activity's main button view instead of looking up a view id.
     */
    fun createButton(): ButtonHolder {
        return when (kind) {
            0 -> ButtonHolder(activity, R.id.order_summary_add_stop_on_destination)
            4 -> ButtonHolder(activity, R.id.order_summary_payment_type_button)
            14 -> ButtonHolder(activity, R.id.order_summary_set_pickup)
            else -> ButtonHolder(activity.mainButtonView.value)
        }
    }

    /**
     * Reached for kinds 2, 9, 10, 13 and 18. Kind 18 takes the else arm and returns the time
     * container. The result is null when the id is not in the current layout.
     */
    fun findView(): View? {
        return when (kind) {
            2 -> activity.findViewById<View>(R.id.order_summary_destination)
            9 -> activity.findViewById<View>(R.id.order_summary_pickup)
            10 -> activity.findViewById<View>(R.id.order_summary_destination_divider)
            13 -> activity.findViewById<View>(R.id.order_summary_set_destination)
            else -> activity.findViewById<View>(R.id.order_summary_time_container)
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> createButton()
            1 -> OrderSummaryInfoView(activity, activity.infoView.value)
            2 -> findView()
            3 -> MyLocationButton(activity, R.id.order_summary_my_location)
            4 -> createButton()
            5 -> TextColorStyler(
                    activity,
                    R.id.order_summary_payment_type_hint,
            )
            6 -> IconHolder(activity, R.id.order_summary_payment_type_image)
            7 -> PaymentTypeTextView(activity, R.id.order_summary_payment_type_text).also {
                (it.view as TextView).isSelected = true
            }
            8 -> OrderSummaryAddressView(activity, activity.addressView.value)
            9 -> findView()
            10 -> findView()
            11 -> ItemListView(
                    activity,
                    R.id.order_summary_services,
                    ViewHolderLayout(R.layout.service_item, ServiceItemCreator),
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false),
                    true,
            ).apply {
                hasFixedSize = false
            }
            12 -> OrderSummaryExtraView(activity, activity.extraView.value)
            13 -> findView()
            14 -> createButton()
            15 -> OrderSummaryInfoView(activity)
            // The cast throws if no fragment with this id is attached or if the fragment is not a
            // BaseMapFragment.
            16 -> activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as BaseMapFragment
            17 -> createButton()
            18 -> findView()
            19 -> OrderSummaryFooterView(activity)
            20 -> ImageButtonHolder(activity, R.id.order_summary_back_button).let {
                BackButtonHolder(it, activity.backButton())
            }
            21 -> ImageButtonHolder(activity, R.id.order_summary_toolbar_right_button)
            else -> TextHolder(activity, R.id.order_summary_transaction_fee_hint)
        }
    }
}
