/*
 * main runs Launch through JUnitCore so that RobolectricTestRunner can host the app outside a test
 * suite, and it turns the run's result into the process exit code. Launch takes all its input from
 * system properties, and given treats an empty value as absent. The screen is looked up among the
 * activities in the package manifest by simple class name and then built with setup(). Each
 * requested outside event is sent in turn, and a single main-looper idle follows so that every
 * queued delivery runs before the view tree is printed and the decor view is drawn into the PNG.
 */
package start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lanviren.taxi.passenger.otaxi.R
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see the README): starts the screen named by the system property screen under
 * Robolectric, the app's host here, with the Intent data URI uri if one is given. Then, where given,
 * it plays the outside world's part: sms (Play services' SMS_RETRIEVED broadcast with that message),
 * call (a ringing call from that number), pick (the image chooser's answer after a tap on the image
 * picker). Last it prints the view tree and saves a PNG of the window as target/SCREEN.png.
 */
object ScreenLauncher {

    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(Launch::class.java)
        result.failures.forEach { println(it.trace) }
        // The status is 1 whenever any failure occurred, and the failure traces are printed first
        // so that the cause is visible.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    /**
     * A property that is set to an empty string behaves as if it were unset, so an empty value for
     * sms sends nothing.
     */
    private fun given(name: String): String? = System.getProperty(name)?.takeIf { it.isNotEmpty() }

    @Test
    fun launch() {
        val name = given("screen")
        val app = RuntimeEnvironment.getApplication()
        val screens = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // The comparison uses the part after the last dot, and the first match wins. A missing
        // screen property matches nothing and ends in the error, which lists every screen name.
        val screen = screens.firstOrNull { it.name.substringAfterLast('.') == name }
            ?: error("No screen $name; the screens: " + screens.joinToString { it.name.substringAfterLast('.') })
        val intent = Intent(Intent.ACTION_MAIN)
        given("uri")?.let { intent.data = Uri.parse(it) }
        // asSubclass throws if the manifest entry's class is not an Activity.
        val activity = Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity::class.java), intent).setup().get()
        println("$name started" + (intent.data?.let { " with $it" } ?: ""))
        given("sms")?.let {
            // Only the SMS path grants the SEND permission, which the SMS receiver is registered
            // with; the phone-state broadcast is sent without any grant.
            shadowOf(app).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
            app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, it))
            println("Play services sent the SMS \"$it\"")
        }
        given("call")?.let {
            app.sendBroadcast(
                Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, it)
            )
            println("A call from $it rings")
        }
        given("pick")?.let {
            activity.findViewById<View>(R.id.image_picker).performClick()
            val chooser = shadowOf(activity).nextStartedActivityForResult ?: error("A tap on the image picker opened no chooser")
            shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(it)))
            println("The image chooser (${chooser.intent.action}) answered $it")
        }
        // One idle covers all three events, so the broadcasts and their UI changes are applied
        // before the printing and the drawing.
        shadowOf(Looper.getMainLooper()).idle()
        val window = activity.window.decorView
        println("Its views:")
        printTree(window, "  ")
        // The path is relative to the working directory, and opening the stream fails if target
        // does not exist there.
        val png = File("target/$name.png")
        // createBitmap throws when either dimension is zero, which happens if the decor view has
        // not been laid out.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Its window: ${png.path} (${window.width}x${window.height})")
    }

    private fun printTree(view: View, indent: String) {
        // getResourceEntryName throws for ids that are not in the resources, such as ids generated
        // at runtime. runCatching turns those cases into no label.
        val id = if (view.id == View.NO_ID) "" else runCatching { " @" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // isShown is false when this view or any of its ancestors is not visible, so a view inside
        // a hidden parent is also marked hidden.
        println("$indent${view.javaClass.simpleName}$id$text ${view.width}x${view.height}" + if (view.isShown) "" else " (hidden)")
        // The tree is walked depth first, and each level of nesting adds two spaces of indent.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
