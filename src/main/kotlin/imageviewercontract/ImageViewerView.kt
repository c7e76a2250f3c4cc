package imageviewercontract

/** What the screen's presenter may ask of the image screen. */
interface ImageViewerView
