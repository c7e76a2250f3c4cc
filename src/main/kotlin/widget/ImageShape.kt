package widget

/** The shapes that the image pickers cut picked images to. */
enum class ImageShape {
    /** Round, as the avatar. */
    CIRCLE,
    /** The whole image, as a document. */
    RECTANGLE
}
