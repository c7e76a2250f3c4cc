/*
 * Runs IdentityCodeActivity under Robolectric and feeds it the broadcasts that Play services and
 * the telephony system would send, then reads the identity_code text. JUnit makes a new instance
 * of the class for each test, so the field initializers give every test its own activity that has
 * already been set up. Setup is expected to record the app's package in
 * SmsRetrieverApiClient.started and to register one SmsCodeReceiver and one PhoneStateReceiver,
 * and destroy is expected to unregister both. The broadcast helper grants the permission, sends,
 * and then idles the main looper so the delivery and its effect on the text field happen before
 * the asserts.
 */
package com.lanviren.taxi.android.presentation.view

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lanviren.taxi.passenger.otaxi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PhoneStateReceiver
import sms.SmsCodeReceiver
import smsretriever.SmsRetrieverApiClient

@RunWith(RobolectricTestRunner::class)
class IdentityCodeActivityTest {

    /**
     * The SmsCodeReceiver is expected to be registered with this permission, and the same string
     * is granted before each SMS broadcast.
     */
    private val send = "com.google.android.gms.auth.api.phone.permission.SEND"

    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume, so the retriever call and the
     * receiver registrations have already run when a test begins.
     */
    private val controller = Robolectric.buildActivity(IdentityCodeActivity::class.java).setup()

    private val activity = controller.get()

    private fun codeField() = activity.findViewById<TextView>(R.id.identity_code).text.toString()

    /** Sends the broadcast as its sender would, Play services holding the SEND permission. */
    private fun broadcast(intent: Intent) {
        shadowOf(app).grantPermissions(send)
        app.sendBroadcast(intent)
        // Broadcasts are delivered on the main looper, so without this idle the asserts would read
        // the field before any receiver ran.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsTheRetrieverAndRegistersBothReceiversUntilDestroyed() {
        // started is a companion-level list that is shared by every test and never cleared, so
        // only its last entry belongs to this activity.
        assertEquals(app.packageName, SmsRetrieverApiClient.started.last())
        val receivers = shadowOf(app).registeredReceivers
        // single fails on zero matches and on more than one, so this also checks that exactly one
        // SmsCodeReceiver was registered.
        assertEquals(send, receivers.single { it.broadcastReceiver is SmsCodeReceiver }.broadcastPermission)
        assertEquals(1, receivers.count { it.broadcastReceiver is PhoneStateReceiver })

        controller.pause().stop().destroy()
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is SmsCodeReceiver || it.broadcastReceiver is PhoneStateReceiver })
    }

    @Test
    fun theCodeOfARetrievedSmsShowsInTheCodeField() {
        // Neither a missing message extra nor a message with no digits may change the field.
        broadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION))
        assertEquals("", codeField())
        broadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "No code here"))
        assertEquals("", codeField())

        broadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is 4821"))
        assertEquals("4821", codeField())
        // Only a four-digit run counts: "B12" and "5" are too short, so "0317" is the expected
        // code, with its leading zero kept because the code is text.
        broadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Gate B12, code 0317, valid 5 min"))
        assertEquals("0317", codeField())
    }

    @Test
    fun aRingingVerificationCallPutsTheLastFourDigitsOfItsNumberInTheCodeField() {
        fun call(state: String, number: String?) = broadcast(
            Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
        )
        // An idle state, a ringing call with no number, and a number with only three digits must
        // each leave the field empty.
        call(TelephonyManager.EXTRA_STATE_IDLE, "+1 555 010 1111")
        call(TelephonyManager.EXTRA_STATE_RINGING, null)
        call(TelephonyManager.EXTRA_STATE_RINGING, "123")
        assertEquals("", codeField())

        // Spaces, parentheses and the hyphen are skipped, and the last four digits of 15550107305
        // are 7305.
        call(TelephonyManager.EXTRA_STATE_RINGING, "+1 (555) 010-7305")
        assertEquals("7305", codeField())
    }
}
