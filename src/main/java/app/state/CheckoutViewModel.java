package app.state;

import androidx.lifecycle.ViewModel;

import br.com.dormerix.zonaazul.model.ZalreLorDashboard;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CheckoutViewModel extends ViewModel {

    /**
     * Starts with null, so readers must handle the absence of state until one is set.
     */
    public final MutableStateFlow<ZalreLorDashboard> _uiState = StateFlowKt.MutableStateFlow(null);

    public boolean loading;

    public int selectedIndex;

    // Exposes the same state holder as _uiState.
    public final MutableStateFlow<ZalreLorDashboard> uiState = _uiState;

    /** The same state, read-only, for the statement list to collect. */
    public final StateFlow<ZalreLorDashboard> uiStateFlow = _uiState;

    /**
     * Fixed at 20 and never changed here.
     */
    public final int pageSize = 20;
}
