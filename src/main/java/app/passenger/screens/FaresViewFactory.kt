/*
 * Supplies the fares screen's view wrappers one at a time, with the index fixed at construction
 * choosing which one invoke() builds. Indices 0 to 10 name fixed views, and any other value yields
 * the list title holder. Index 10 sets up the fares recycler, whose row holders are chosen per
 * FareItemType value.
 */
package app.passenger.screens

import android.view.ViewGroup
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerFaresActivity
import nn.FareItemType
import qi.EnumViewHolderFactory
import ri.IconHolder
import ri.TextHolder
import si.RecyclerViewHolder
import jj.ViewHolderCreator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FaresViewFactory(val activity: PassengerFaresActivity, val index: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            // This lookup returns the container itself as a ViewGroup rather than passing an ID,
            // so the payment images container must exist in the layout when this runs.
            0 -> PaymentImagesHolder(activity.findViewById<ViewGroup>(R.id.fares_payments_images))
            1 -> TextHolder(activity, R.id.fares_payments_label)
            2 -> IconHolder(activity, R.id.fares_price_image)
            3 -> TextHolder(activity, R.id.fares_price_label)
            4 -> FaresPriceValueHolder(activity, R.id.fares_price_value)
            5 -> TextHolder(activity, R.id.fares_seats_label)
            6 -> TextHolder(activity, R.id.fares_seats_value)
            7 -> IconHolder(activity, R.id.fares_image)
            8 -> TextHolder(activity, R.id.fares_service_name)
            9 -> TextHolder(activity, R.id.fares_service_sub_name)
            // Rows come from an enum-based factory over every FareItemType value, using
            // ViewHolderCreator keyed 6 on this activity. The trailing arguments are passed as
            // they stand.
            10 -> RecyclerViewHolder(
                activity,
                R.id.fares_recycler,
                EnumViewHolderFactory(FareItemType.values(), ViewHolderCreator(activity, 6)),
                null,
                null,
                false,
                248
            )
            else -> TextHolder(activity, R.id.fares_list_title)
        }
    }
}
