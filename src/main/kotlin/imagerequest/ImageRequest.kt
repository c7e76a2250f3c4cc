package imagerequest

import android.net.Uri

/** An image to show, by its address (content:, file: or android.resource:). */
class ImageRequest(val uri: Uri)
