package viewdeps

import com.lanviren.taxi.android.presentation.view.ViewImageActivity

/** Builds the image screen's field of the given index. */
class ViewImageDependency(private val activity: ViewImageActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> activity.resources.displayMetrics
        // Loads images from their content: and file: addresses.
        1 -> activity.contentResolver
        else -> error("No image screen dependency $index")
    }
}
