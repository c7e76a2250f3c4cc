package base

/**
 * The base of the screens that show the app's own texts. Nothing in this program sets a language,
 * so it adds nothing to BaseActivity.
 */
open class LocalizedActivity : BaseActivity()
