/*
 * Maps the index it was made with to one field of the web page screen; any index outside 0 to 2
 * throws IllegalStateException.
 */
package viewdeps

import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity
import java.util.logging.Logger
import presenter.ScreenPresenter
import viewmodel.ScreenViewModel

/** Builds the web page screen's field of the given index. */
class CustomIntegrationDependency(private val activity: CustomIntegrationActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        // The logger is named after the activity's runtime class.
        0 -> Logger.getLogger(activity.javaClass.name)
        1 -> ScreenViewModel()
        2 -> ScreenPresenter(activity)
        else -> error("No custom integration dependency $index")
    }
}
