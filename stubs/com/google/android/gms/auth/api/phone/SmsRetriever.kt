// Stand-in for Google Play services' SmsRetriever (play-services-auth-api-phone), which this
// machine can't have: the names of the broadcast that carries a retrieved SMS.
package com.google.android.gms.auth.api.phone

object SmsRetriever {

    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"

    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
}
