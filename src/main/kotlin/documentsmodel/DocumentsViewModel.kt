package documentsmodel

import viewmodel.ScreenViewModel

class DocumentsViewModel : ScreenViewModel() {

    /** Set false when the screen opens. */
    var active = true
}
