package documentscontract

import imagelistener.ImagePickListener
import imagerequest.ImageRequest

/** What the screen's presenter may ask of the documents screen. */
interface DocumentsView {

    fun setImageListener(listener: ImagePickListener)

    /** Shows the requested document image; null clears it. */
    fun bindImage(request: ImageRequest?)
}
