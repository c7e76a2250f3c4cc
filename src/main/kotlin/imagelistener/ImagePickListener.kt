package imagelistener

import android.graphics.Bitmap

/** Takes the image that the user picked, already sized and shaped by the picker. */
fun interface ImagePickListener {

    fun onImagePicked(image: Bitmap)
}
