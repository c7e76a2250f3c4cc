package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever

/** Takes the SMS that Play services retrieved and hands its code, the first standalone digits, on. */
class SmsCodeReceiver(private val callback: (String) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        CODE.find(message)?.let { callback(it.value) }
    }

    private companion object {

        val CODE = Regex("\\b\\d+\\b")
    }
}
