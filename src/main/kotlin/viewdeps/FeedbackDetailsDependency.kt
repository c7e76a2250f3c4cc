/*
 * Maps the index it was made with to one field of the feedback details screen; any index outside 0
 * to 2 throws IllegalStateException.
 */
package viewdeps

import com.lanviren.taxi.android.presentation.view.FeedbackDetailsActivity
import java.text.DateFormat
import presenter.ScreenPresenter
import viewmodel.ScreenViewModel

/** Builds the feedback details screen's field of the given index. */
class FeedbackDetailsDependency(private val activity: FeedbackDetailsActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> ScreenPresenter(activity)
        1 -> ScreenViewModel()
        // Date only, in the default style and locale.
        2 -> DateFormat.getDateInstance()
        else -> error("No feedback details dependency $index")
    }
}
