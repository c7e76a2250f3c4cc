package signinstatuscontract

/** What the screen's presenter may ask of the sign-in status screen. */
interface SignInStatusView
