package view

/** What the screen's presenter may ask of the profile deletion confirmation screen. */
interface ConfirmationView
