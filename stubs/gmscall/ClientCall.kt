// Stand-in for a Play services remote call: the work that the client runs against the Play
// services process. Kind 12 starts the SMS retriever for the client's app.
package gmscall

import smsretriever.SmsRetrieverApiClient

class ClientCall(val client: SmsRetrieverApiClient, argument: Any?, val kind: Int) {

    fun run() {
        if (kind == 12) SmsRetrieverApiClient.started.add(client.context.packageName)
    }
}
