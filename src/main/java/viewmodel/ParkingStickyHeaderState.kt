package viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the parking access statement list: the loaded statement (headers mixed with entries),
 * the last page asked for, and whether a next page is being loaded. The screen writes
 * statementState and the list collects statement.
 */
class ParkingStickyHeaderState : ViewModel() {

    val statementState = MutableStateFlow<ParkingAccessStatement?>(null)

    val statement: StateFlow<ParkingAccessStatement?> get() = statementState

    /** Set when the end of the list asks for the next page; cleared when a page arrives. */
    var isLoadingMore by mutableStateOf(false)

    var page by mutableIntStateOf(1)
}
