package app.club;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ui2.MultiCallback;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

public final class StatefulViewModel extends ViewModel {
    public final MultiCallback repository;
    public final MutableStateFlow state;
    public final StateFlow stateFlow;
    public final MutableSharedFlow events;
    public final SharedFlow eventsFlow;

    public StatefulViewModel(MultiCallback multiCallback, SavedStateHandle savedStateHandle) {
        super();
        this.repository = multiCallback;
        // The state starts as ViewState(false, IDLE). The outside reads it only through the
        // read-only stateFlow.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ViewState(false, ViewStateDefaults.IDLE));
        this.stateFlow = FlowKt.asStateFlow(this.state);
        // Events go out through a shared flow, and eventsFlow exposes that flow without the
        // mutable collector.
        this.events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.eventsFlow = FlowKt.asSharedFlow(this.events);
    }
}
