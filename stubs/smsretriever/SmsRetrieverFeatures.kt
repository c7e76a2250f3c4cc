// Stand-in for the SMS retriever's Play services features (play-services-auth-api-phone).
package smsretriever

import gmsfeature.ApiFeature

object SmsRetrieverFeatures {

    @JvmField
    val SMS_RETRIEVER = ApiFeature("sms_retrieve", 1)
}
