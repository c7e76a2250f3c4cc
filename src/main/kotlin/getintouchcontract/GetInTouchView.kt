package getintouchcontract

/** What the screen's presenter may ask of the get-in-touch screen. */
interface GetInTouchView
