// Stand-in for Play services' Feature (play-services-basement): a named, versioned feature that a
// call needs from the Play services on the device.
package gmsfeature

class ApiFeature(val name: String, val version: Long)
