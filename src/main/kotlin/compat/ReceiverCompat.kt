package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

object ReceiverCompat {

    /**
     * Registers a receiver that only senders holding the permission reach. Since Android 13 the
     * platform asks whether other apps may send to it: they may, as the sender is another app.
     */
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?): Intent? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter, permission, null)
        }
}
