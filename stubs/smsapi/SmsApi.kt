// Stand-in for the SMS retriever's Play services API descriptor (play-services-auth-api-phone).
package smsapi

class SmsApi private constructor(val name: String) {

    companion object {

        @JvmField
        val API = SmsApi("SmsRetriever.API")
    }
}
