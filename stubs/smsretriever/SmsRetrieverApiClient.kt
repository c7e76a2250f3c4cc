// Stand-in for Play services' SMS retriever client (play-services-auth-api-phone). There are no
// Play services here: a call written through it runs at once, and starting the retriever is
// recorded in started. The retrieved SMS arrives as Play services would send it, an
// SMS_RETRIEVED broadcast, which a test or the person running the app sends.
package smsretriever

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.b_2
import com.google.android.gms.common.api.f_2
import com.google.android.gms.common.api.internal.t_2
import smsapi.SmsApi

class SmsRetrieverApiClient(
    val context: Context,
    activity: Activity,
    api: SmsApi,
    options: b_2,
    settings: f_2
) {

    /** Runs a call of the given type (1: a write) against Play services. */
    fun d(type: Int, call: t_2) {
        call.e?.run()
    }

    companion object {

        /** The packages for which the retriever was started, oldest first. */
        val started = ArrayList<String>()
    }
}
