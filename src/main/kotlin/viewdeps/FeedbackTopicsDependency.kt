package viewdeps

import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity
import presenter.ScreenPresenter
import viewmodel.ScreenViewModel

/** Builds the feedback topics screen's field of the given index. */
class FeedbackTopicsDependency(private val activity: FeedbackTopicsActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> ScreenViewModel()
        1 -> ScreenPresenter(activity)
        else -> error("No feedback topics dependency $index")
    }
}
