package viewdeps

import android.app.TaskStackBuilder
import android.content.Context
import com.lanviren.taxi.android.presentation.view.GetInTouchActivity
import presenter.ScreenPresenter
import viewmodel.ScreenViewModel

/** Builds the get-in-touch screen's field of the given index. */
class GetInTouchDependency(private val activity: GetInTouchActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> activity.getSharedPreferences("config", Context.MODE_PRIVATE)
        1 -> ScreenViewModel()
        // Builds the PendingIntents that open a contact channel over this screen.
        2 -> TaskStackBuilder.create(activity)
        3 -> ScreenPresenter(activity)
        else -> error("No get-in-touch dependency $index")
    }
}
