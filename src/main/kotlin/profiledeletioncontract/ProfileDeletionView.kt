package profiledeletioncontract

/** What the screen's presenter may ask of the profile deletion screen. */
interface ProfileDeletionView
