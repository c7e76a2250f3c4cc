package sms

import android.app.Activity

/** The activity that waits for an SMS code, and the receiver that hands the code to the callback. */
class SmsCodeRetriever(val activity: Activity, private val callback: (String) -> Unit) {

    val receiver: Lazy<Any> = lazy { SmsCodeReceiver(callback) }
}
