package binding

import android.os.Handler
import com.lanviren.taxi.android.presentation.profiledeletion.ProfileDeletionConfirmationActivity

/** Builds the profile deletion confirmation screen's field of the given index. */
class ConfirmationBindingInitializer(private val activity: ProfileDeletionConfirmationActivity, private val index: Int) :
    () -> Any {

    override fun invoke(): Any = when (index) {
        // The window coordinates the updates of its system bars.
        0 -> activity.window
        1 -> activity.layoutInflater
        // The screen's work runs on its main thread.
        2 -> Handler(activity.mainLooper)
        else -> error("No confirmation binding $index")
    }
}
