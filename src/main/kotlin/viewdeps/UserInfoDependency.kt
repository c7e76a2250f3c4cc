package viewdeps

import android.net.Uri
import com.lanviren.taxi.android.presentation.view.UserInfoActivity
import imagerequest.ImageRequest
import java.util.Optional
import presenter.ScreenPresenter
import viewmodel.ScreenViewModel

/**
 * Builds the user info screen's field of the given index. The sample values come from the
 * launching Intent, under the field's name; the "no" ones are empty.
 */
class UserInfoDependency(private val activity: UserInfoActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> ScreenPresenter(activity)
        1 -> ScreenViewModel()
        2 -> Optional.ofNullable(activity.intent.getStringExtra("shortEditProfile"))
        3 -> ImageRequest(activity.intent.data ?: Uri.EMPTY)
        4 -> Optional.ofNullable(activity.intent.getStringExtra("longGivenName"))
        5 -> Optional.ofNullable(activity.intent.getStringExtra("longNotice"))
        6 -> Optional.ofNullable(activity.intent.getStringExtra("someGivenName"))
        7, 8, 10 -> Optional.empty<String>()
        9 -> Optional.ofNullable(activity.intent.getStringExtra("someNotice"))
        11 -> Optional.ofNullable(activity.intent.getStringExtra("someRating"))
        else -> error("No user info dependency $index")
    }
}
