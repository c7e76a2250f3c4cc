// Stand-in for Google Play services' builder of a call to a Play services API (play-services-base):
// e is the remote call, b the features it needs, d its method key; a() builds it.
package com.google.android.gms.common.api.internal

import gmscall.ClientCall
import gmsfeature.ApiFeature

class t_2 {

    var e: ClientCall? = null

    var b: Array<ApiFeature> = emptyArray()

    var d = 0

    fun a(): t_2 {
        checkNotNull(e) { "A call needs its remote call" }
        return this
    }
}
