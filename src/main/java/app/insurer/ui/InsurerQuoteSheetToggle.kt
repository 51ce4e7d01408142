/*
 * Suspend helpers that hide or show the activity's modal bottom sheet state.
 */
package app.insurer.ui

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity

/**
 * dismissSheets runs before the modal state is hidden.
 */
suspend fun InsurerQuoteActivity.hideSheet() {
    dismissSheets()
    modalBottomSheetState.hide()
}

suspend fun InsurerQuoteActivity.showSheet() {
    modalBottomSheetState.show()
}
