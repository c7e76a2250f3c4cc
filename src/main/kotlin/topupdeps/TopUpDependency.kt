/*
 * Maps the index it was made with to one field of the top-up screen; any index outside 0 to 5
 * throws IllegalStateException.
 */
package topupdeps

import com.lanviren.taxi.android.presentation.topup.TopUpActivity
import java.text.NumberFormat
import java.util.logging.Logger
import presenter.ScreenPresenter
import viewmodel.ScreenViewModel

/** Builds the top-up screen's field of the given index. */
class TopUpDependency(private val activity: TopUpActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> ScreenPresenter(activity)
        1 -> Logger.getLogger(activity.javaClass.name)
        2 -> NumberFormat.getCurrencyInstance()
        // Both indexes give the activity's same Resources object.
        3, 4 -> activity.resources
        5 -> ScreenViewModel()
        else -> error("No top-up dependency $index")
    }
}
