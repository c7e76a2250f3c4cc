package documentslistener

import android.graphics.Bitmap
import android.widget.ImageView
import com.lanviren.taxi.android.presentation.view.DocumentsActivity
import com.lanviren.taxi.passenger.otaxi.R
import imagelistener.ImagePickListener

/**
 * Shows the document image that the user picked on the documents screen. The program uses only
 * kind 4, the one written here.
 */
class DocumentImageListener(private val activity: DocumentsActivity, @Suppress("UNUSED_PARAMETER") kind: Int) :
    ImagePickListener {

    override fun onImagePicked(image: Bitmap) {
        activity.findViewById<ImageView>(R.id.image_picker).setImageBitmap(image)
    }
}
