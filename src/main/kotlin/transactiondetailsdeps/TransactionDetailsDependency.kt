/*
 * Maps the index it was made with to one field of the transaction details screen; any index
 * outside 0 to 3 throws IllegalStateException.
 */
package transactiondetailsdeps

import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity
import java.text.DateFormat
import java.text.NumberFormat
import presenter.ScreenPresenter
import viewmodel.ScreenViewModel

/** Builds the transaction details screen's field of the given index. */
class TransactionDetailsDependency(private val activity: TransactionDetailsActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        // Default locale and style, fixed when the field is built.
        0 -> DateFormat.getDateTimeInstance()
        1 -> NumberFormat.getCurrencyInstance()
        2 -> ScreenViewModel()
        3 -> ScreenPresenter(activity)
        else -> error("No transaction details dependency $index")
    }
}
