/*
 * Groups the views of one service list row into holders. Each holder is built once, in field
 * order, when the view holder is constructed, so every holder for the row exists as soon as the
 * view holder does.
 */
package app.passenger.screens

import android.view.View
import app.labels.TextViewHolder
import app.prices.PriceHolder
import app.recycler.BaseViewHolder
import app.services.ServiceItemBinder
import app.widgets.IconHolder
import app.widgets.TextHolder
import com.lanviren.taxi.passenger.otaxi.R

class ServiceItemViewHolder(itemView: View) : BaseViewHolder(itemView), ServiceItemBinder {
    val serviceItemContainer = ContainerHolder(itemView, R.id.service_item_container, 1)
    val serviceItemName = TextHolder(itemView, R.id.service_item_name, 0)
    /**
     * The cost has several views: the price, a struck-through price, an image and a progress
     * container.
     */
    val serviceItemCost = PriceHolder(itemView, R.id.service_item_cost, 4)
    val serviceItemCostStrikethrough =
        TextViewHolder(itemView, R.id.service_item_cost_strikethrough, 4)
    val serviceItemCostImage = IconHolder(itemView, R.id.service_item_cost_image, 0)
    val serviceItemCostProgress =
        ContainerHolder(itemView, R.id.service_item_cost_progress, 0)
    val serviceItemImage = IconHolder(itemView, R.id.service_item_image, 0)
    val serviceItemDiscount = TextViewHolder(itemView, R.id.service_item_discount, 3)
}
