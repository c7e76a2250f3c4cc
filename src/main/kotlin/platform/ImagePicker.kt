package platform

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import base.BaseActivity
import com.lanviren.taxi.passenger.otaxi.R
import imagelistener.ImagePickListener
import imagerequest.ImageRequest
import widget.ImageShape

/**
 * The image view R.id.image_picker of the screen: it shows the bound image, and once a listener is
 * set, a tap on it opens the system's image chooser. The picked image, scaled to width x height
 * and cut to the shape, goes to the listener.
 */
class ImagePicker(
    private val activity: BaseActivity,
    private val width: Int,
    private val height: Int,
    private val shape: ImageShape
) {

    init {
        activity.addResultListener(::onActivityResult)
    }

    var listener: ImagePickListener? = null
        set(value) {
            field = value
            imageView().setOnClickListener { pick() }
        }

    fun bind(request: ImageRequest?) = imageView().setImageURI(request?.uri)

    private fun imageView(): ImageView = activity.findViewById(R.id.image_picker)

    private fun pick() {
        val chooser = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(chooser, REQUEST_PICK_IMAGE)
    }

    private fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        val picked = activity.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) ?: return
        listener?.onImagePicked(cut(Bitmap.createScaledBitmap(picked, width, height, true)))
    }

    private fun cut(image: Bitmap): Bitmap {
        if (shape != ImageShape.CIRCLE) return image
        val round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(round).drawOval(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return round
    }

    companion object {

        const val REQUEST_PICK_IMAGE = 0x1a6e
    }
}
