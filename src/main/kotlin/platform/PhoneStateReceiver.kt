package platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

/**
 * Takes phone-state broadcasts. A verification call carries the code as the last four digits of
 * the calling number: when such a call rings, they go to the callback.
 */
class PhoneStateReceiver(private val callback: (String) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) != TelephonyManager.EXTRA_STATE_RINGING) return
        @Suppress("DEPRECATION")
        val digits = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)?.filter(Char::isDigit) ?: return
        if (digits.length >= 4) callback(digits.takeLast(4))
    }
}
