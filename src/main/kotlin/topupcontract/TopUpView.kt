package topupcontract

/** What the screen's presenter may ask of the top-up screen. */
interface TopUpView
