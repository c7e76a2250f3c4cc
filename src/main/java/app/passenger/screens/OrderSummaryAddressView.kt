/*
 * Shows the pickup address on the order summary as two text lines, each of which hides itself when
 * it has no value. Although this is a ButtonHolder over itemView, both text views are looked up
 * from the activity, not from itemView.
 */
package app.passenger.screens

import android.view.View
import android.widget.TextView
import bf.AddressLines
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity
import ri.ButtonHolder

class OrderSummaryAddressView(activity: PassengerOrderSummaryActivity, itemView: View)
    : ButtonHolder(itemView, 0, 0, 0), AddressLines {
    val firstLineView = activity.findViewById<TextView>(R.id.order_summary_pickup_address_first_line)
    val secondLineView = activity.findViewById<TextView>(R.id.order_summary_pickup_address_second_line)

    /**
     * A generic value only sets the first line. A non-null value that is not a String throws
     * ClassCastException.
     */
    override fun setValue(value: Any?) {
        setFirstLine(value as String?)
    }

    /**
     * Null hides the line with GONE, so it takes no space. An empty string still counts as present
     * and stays VISIBLE.
     */
    override fun setFirstLine(value: String?) {
        firstLineView.text = value
        firstLineView.visibility = if (value != null) View.VISIBLE else View.GONE
    }

    override fun setSecondLine(value: String?) {
        secondLineView.text = value
        secondLineView.visibility = if (value != null) View.VISIBLE else View.GONE
    }
}
