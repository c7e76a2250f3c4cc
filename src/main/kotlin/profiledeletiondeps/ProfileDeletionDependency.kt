/*
 * Maps the index it was made with to one field of the profile deletion screen; any index outside 0
 * to 2 throws IllegalStateException through error.
 */
package profiledeletiondeps

import android.content.Context
import com.lanviren.taxi.android.presentation.profiledeletion.ProfileDeletionActivity
import presenter.ScreenPresenter
import viewmodel.ScreenViewModel

/** Builds the profile deletion screen's field of the given index. */
class ProfileDeletionDependency(private val activity: ProfileDeletionActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        // The private preferences file named user; any other code that opens that name gets the
        // same file.
        0 -> activity.getSharedPreferences("user", Context.MODE_PRIVATE)
        1 -> ScreenViewModel()
        2 -> ScreenPresenter(activity)
        else -> error("No profile deletion dependency $index")
    }
}
