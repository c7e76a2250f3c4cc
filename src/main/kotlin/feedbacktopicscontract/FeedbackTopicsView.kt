package feedbacktopicscontract

/** What the screen's presenter may ask of the feedback topics screen. */
interface FeedbackTopicsView
