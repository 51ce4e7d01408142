package app.club;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ui2.MultiCallback;

import flow.SharedFlowCollector;
import flow.MutableStateFlow;
import flow.StateFlowWrapper;
import flow.ReadOnlyStateFlow;
import flow.FlowUtils;

public final class StatefulViewModel extends ViewModel {
    public final MultiCallback repository;
    public final MutableStateFlow state;
    public final ReadOnlyStateFlow stateFlow;
    public final SharedFlowCollector events;
    public final StateFlowWrapper eventsFlow;

    public StatefulViewModel(MultiCallback multiCallback, SavedStateHandle savedStateHandle) {
        super();
        this.repository = multiCallback;
        // The state starts as ViewState(false, IDLE). The outside reads it only through the
        // read-only stateFlow.
        this.state = FlowUtils.createStateFlow(new ViewState(false, ViewStateDefaults.IDLE));
        this.stateFlow = new ReadOnlyStateFlow(this.state);
        // Events go out through a shared flow, and eventsFlow exposes that flow without the
        // mutable collector.
        this.events = FlowUtils.createSharedFlow(7, null);
        this.eventsFlow = new StateFlowWrapper(this.events);
    }
}
