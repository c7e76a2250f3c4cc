/*
 * Holds the fares header row's company name as a text holder, created from the row view when the
 * view holder is constructed.
 */
package app.passenger.screens

import android.view.View
import app.fares.FaresHeaderBinder
import app.recycler.BaseViewHolder
import app.widgets.TextHolder
import com.lanviren.taxi.passenger.otaxi.R

class FaresHeaderViewHolder(itemView: View) : BaseViewHolder(itemView), FaresHeaderBinder {
    val companyName = TextHolder(itemView, R.id.fares_header_view_company_name, 0)
}
