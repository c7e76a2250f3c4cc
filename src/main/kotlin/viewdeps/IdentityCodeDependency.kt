package viewdeps

import android.content.Context
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity
import identitycodepresenter.IdentityCodePresenter
import platform.PhoneStateReceiver
import viewmodel.ScreenViewModel

/** Builds the identity code screen's field of the given index. */
class IdentityCodeDependency(private val activity: IdentityCodeActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> ScreenViewModel()
        1 -> IdentityCodePresenter(activity)
        2 -> activity.getSharedPreferences("user_role", Context.MODE_PRIVATE)
        // A verification call's code goes the same way as an SMS code.
        3 -> PhoneStateReceiver(IdentityCodeSmsCallback(activity, 0))
        4 -> activity.getSharedPreferences("regions", Context.MODE_PRIVATE)
        5 -> activity.intent.getIntExtra("userRole", IdentityCodeActivity.defaultState)
        6 -> activity.resources.configuration.locales[0].country
        7 -> activity.getSharedPreferences("profile", Context.MODE_PRIVATE)
        else -> error("No identity code dependency $index")
    }
}
