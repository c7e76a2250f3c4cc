package com.lanviren.taxi.android.presentation.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.lanviren.taxi.passenger.otaxi.R
import documentsmodel.DocumentsViewModel
import imagerequest.ImageRequest
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePickerScreensTest {

    /** A red 40x30 PNG, as the image chooser would hand it back. */
    private val picture: Uri by lazy {
        // Because the value is lazy, the file is written once per test instance on first use, and
        // deleteOnExit removes it when the JVM exits.
        val file = File.createTempFile("picked", ".png")
        file.deleteOnExit()
        val image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        image.eraseColor(Color.RED)
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Uri.fromFile(file)
    }

    private fun imageView(activity: Activity) = activity.findViewById<ImageView>(R.id.image_picker)

    /** Taps the picker's view and answers the image chooser that it opens. */
    private fun pick(activity: Activity, resultCode: Int) {
        imageView(activity).performClick()
        // Reading this removes the recorded start, so each pick sees only the chooser that its own
        // click opened.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        assertEquals("image/*", chooser.intent.type)
        // The picture is attached even to a cancelled result, so the listener is expected to check
        // the result code and not just the data.
        shadowOf(activity).receiveResult(chooser.intent, resultCode, Intent().setData(picture))
    }

    @Test
    fun userInfoBindsTheAvatarAndHandsARoundPickToTheLastListener() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        activity.bindImage(ImageRequest(picture))
        assertNotNull(imageView(activity).drawable)
        activity.bindImage(null)
        assertNull(imageView(activity).drawable)

        val first = ArrayList<Bitmap>()
        val last = ArrayList<Bitmap>()
        activity.setImageListener { first.add(it) }
        // Setting a second listener is expected to replace the first, and the asserts below check
        // that the first one never receives anything.
        activity.setImageListener { last.add(it) }
        pick(activity, Activity.RESULT_CANCELED)
        assertTrue(last.isEmpty())
        pick(activity, Activity.RESULT_OK)

        assertTrue(first.isEmpty())
        val avatar = last.single()
        // The 40x30 source becomes a 512x512 square. The centre (256,256) is red, but (10,10) lies
        // about 348 px from the centre, beyond the 256 px radius, so it is expected to be fully
        // transparent.
        assertEquals(listOf(512, 512), listOf(avatar.width, avatar.height))
        assertEquals(Color.RED, avatar.getPixel(256, 256))
        assertEquals(0, Color.alpha(avatar.getPixel(10, 10)))
        assertTrue(activity.screenViewModel() === activity.viewModel.value)
    }

    @Test
    fun documentsShowThePickedDocumentWhole() {
        val activity = Robolectric.buildActivity(DocumentsActivity::class.java).setup().get()
        // After a normal setup the view model's active flag is expected to be false.
        assertEquals(false, (activity.viewModel.value as DocumentsViewModel).active)

        pick(activity, Activity.RESULT_OK)
        val document = (imageView(activity).drawable as BitmapDrawable).bitmap
        // The result keeps the 40:30 aspect ratio (4:3) at 1024x768, and a red corner pixel shows
        // that the image was neither cropped nor rounded.
        assertEquals(listOf(1024, 768), listOf(document.width, document.height))
        assertEquals(Color.RED, document.getPixel(0, 0))

        activity.bindImage(ImageRequest(picture))
        // bindImage is expected to show the image at its own size: 40 px wide, not scaled up to
        // 1024.
        assertEquals(40, (imageView(activity).drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun documentsAlreadyFinishingGetNoLayoutAndKeepTheirFlag() {
        val controller = Robolectric.buildActivity(DocumentsActivity::class.java)
        // finish() runs before create(), so onCreate already sees isFinishing() as true. Only
        // create is driven here, not the full setup.
        controller.get().finish()
        val activity = controller.create().get()
        assertEquals(0, activity.findViewById<android.view.ViewGroup>(android.R.id.content).childCount)
        assertEquals(true, (activity.viewModel.value as DocumentsViewModel).active)
    }
}
