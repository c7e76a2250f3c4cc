package transactiondetailscontract

/** What the screen's presenter may ask of the transaction details screen. */
interface TransactionDetailsView
