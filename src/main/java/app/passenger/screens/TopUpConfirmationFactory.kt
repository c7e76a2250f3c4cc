/*
 * Creates one element of the card top-up confirmation screen for each index when invoked: the
 * confirm button, a details list with TopUpDecoration, or a text holder. Text indices go through
 * createTextHolder, which checks the index again to choose the view.
 */
package app.passenger.screens

import app.adapter.ItemFactory
import app.decoration.TopUpDecoration
import app.holder.TextHolder
import app.passenger.buttons.ConfirmButtonHolder
import app.ui.SimpleListHolder
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.CustomerTopUpConfirmationActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TopUpConfirmationFactory(
    val activity: CustomerTopUpConfirmationActivity,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any = activity.run {
        // Index 0 and every index outside 1..2 reach createTextHolder.
        when (index) {
            1 -> ConfirmButtonHolder(this, R.id.wallet_top_up_by_card_confirmation_confirm_button)
            2 -> SimpleListHolder(this, R.id.wallet_top_up_by_card_confirmation_top_up_details,
                ItemFactory(R.layout.wallet_top_up_by_card_confirmation_item, TopUpItemCreator),
                itemDecoration = TopUpDecoration(this, null, null))
            else -> createTextHolder()
        }
    }

    private fun createTextHolder() =
        with(activity) {
            // Index 0 gives the top-up amount; any other index that reaches here, such as 3 or -1,
            // gives the you-get hint.
            when (index) {
                0 -> TextHolder(this, R.id.wallet_top_up_by_card_confirmation_top_up_amount)
                else -> TextHolder(this, R.id.wallet_top_up_by_card_confirmation_you_get_hint)
            }
        }

}
