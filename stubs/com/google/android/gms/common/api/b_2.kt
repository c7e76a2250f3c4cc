// Stand-in for Google Play services' API options (play-services-base): f is "no options".
package com.google.android.gms.common.api

class b_2 private constructor() {

    companion object {

        @JvmField
        val f = b_2()
    }
}
