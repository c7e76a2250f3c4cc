/*
 * Wraps the transactions screen's empty placeholder and lets a bound value set its text.
 */
package app.passenger.screens

import android.widget.TextView
import app.binding.ValueHolder
import app.holder.ViewHolder
import com.lanviren.taxi.passenger.otaxi.R
import com.lanviren.taxi.passenger.view.CustomerTransactionsActivity

class TransactionsEmptyHolder(activity: CustomerTransactionsActivity) : ViewHolder(activity, R.id.transactions_empty_placeholder),
    ValueHolder {
    val placeholderText: TextView = view.findViewById(R.id.transactions_empty_placeholder_text)

    override fun setValue(value: Any?) {
        // The value must be a String or null; any other type throws ClassCastException, and null
        // clears the text.
        value as String?
        placeholderText.text = value
    }
}
