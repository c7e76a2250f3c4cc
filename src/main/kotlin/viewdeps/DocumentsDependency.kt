/*
 * Maps its index to one field of the documents screen; any index outside 0 to 4 throws
 * IllegalStateException.
 */
package viewdeps

import android.content.Context
import com.lanviren.taxi.android.presentation.view.DocumentsActivity
import documentsmodel.DocumentsViewModel
import platform.ImagePicker
import presenter.ScreenPresenter
import widget.ImageShape

/** Builds the documents screen's field of the given index. */
class DocumentsDependency(private val activity: DocumentsActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> DocumentsViewModel()
        // Picks are scaled to 1024 by 768 and not cut, since only CIRCLE is cut; each build adds
        // one more result listener to the activity.
        1 -> ImagePicker(activity, 1024, 768, ImageShape.RECTANGLE)
        2 -> activity.getSharedPreferences("documents", Context.MODE_PRIVATE)
        3 -> ScreenPresenter(activity)
        // The presenter controls the screen.
        4 -> activity.presenter.value
        else -> error("No documents dependency $index")
    }
}
