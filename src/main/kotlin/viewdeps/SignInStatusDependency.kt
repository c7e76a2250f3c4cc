/*
 * Maps the index it was made with to one field of the sign-in status screen, several of them read
 * from the launching Intent; any index outside 0 to 9 throws IllegalStateException.
 */
package viewdeps

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.os.Handler
import com.lanviren.taxi.android.presentation.view.SignInStatusActivity
import presenter.ScreenPresenter
import viewmodel.ScreenViewModel

/** Builds the sign-in status screen's field of the given index. */
class SignInStatusDependency(private val activity: SignInStatusActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        // An Intent without data gives Uri.EMPTY, so this field is never null.
        0 -> activity.intent.data ?: Uri.EMPTY
        1 -> activity.getSharedPreferences("user_role", Context.MODE_PRIVATE)
        2 -> activity.applicationInfo.loadIcon(activity.packageManager)
        // Without the extra the progress bar may show.
        3 -> activity.intent.getBooleanExtra("canProgressBarBeVisible", true)
        // Cancels the progress bar's pending show.
        4 -> CancellationSignal()
        // A missing extra falls back to the activity's defaultState.
        5 -> activity.intent.getIntExtra("buttonStatus", SignInStatusActivity.defaultState)
        6 -> Handler(activity.mainLooper)
        7 -> activity.title
        8 -> ScreenViewModel()
        9 -> ScreenPresenter(activity)
        else -> error("No sign-in status dependency $index")
    }
}
