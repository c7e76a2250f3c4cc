package feedbackdetailscontract

/** What the screen's presenter may ask of the feedback details screen. */
interface FeedbackDetailsView
