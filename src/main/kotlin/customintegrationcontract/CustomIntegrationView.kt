package customintegrationcontract

/** What the screen's presenter may ask of the web page screen. */
interface CustomIntegrationView
