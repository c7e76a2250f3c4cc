package viewmodel

/** The view model type that the screens share: the state that a screen keeps beside its views. */
open class ScreenViewModel
