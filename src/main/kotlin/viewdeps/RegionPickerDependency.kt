package viewdeps

import com.lanviren.taxi.android.presentation.view.RegionPickerActivity
import presenter.ScreenPresenter

/** Builds the region picker's field of the given index. */
class RegionPickerDependency(private val activity: RegionPickerActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        // The regions' rows are inflated from layouts.
        0 -> activity.layoutInflater
        1 -> ScreenPresenter(activity)
        else -> error("No region picker dependency $index")
    }
}
