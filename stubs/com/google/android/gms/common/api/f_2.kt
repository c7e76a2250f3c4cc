// Stand-in for Google Play services' API client settings (play-services-base): c is the default.
package com.google.android.gms.common.api

class f_2 private constructor() {

    companion object {

        @JvmField
        val c = f_2()
    }
}
