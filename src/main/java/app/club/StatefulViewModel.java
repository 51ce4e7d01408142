/*
 * Holds the club screens' view state and a stream of one-off events in a ViewModel. The state
 * starts as a ViewState built from false and ViewStateDefaults.IDLE and is read through stateFlow
 * or getUiState. Events are pushed into the mutable shared flow and read through eventsFlow. The
 * MultiCallback passed in is kept as repository for callers to reach.
 */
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
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ViewState(false, ViewStateDefaults.IDLE));
        this.stateFlow = FlowKt.asStateFlow(this.state);
        // No replay and no extra buffer with SUSPEND: an emit waits until every current collector
        // has taken the event, and an event sent while nothing collects is not kept for a later
        // collector.
        this.events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.eventsFlow = FlowKt.asSharedFlow(this.events);
    }

    /** The screens' view state, read-only. */
    @SuppressWarnings("unchecked")
    public StateFlow<ViewState> getUiState() {
        // The flows are declared as raw types, so the cast gives callers the ViewState element
        // type that the constructor starts the state with.
        return (StateFlow<ViewState>) this.stateFlow;
    }

    /** One-off events for the club screens, sent through events. */
    public abstract static class Event {
        /** Asks the screen to load the club info. */
        public static final Event OnGetClubInfo = new GetClubInfo();

        /**
         * Private constructor, so only the classes nested here can extend Event and the set of
         * event kinds stays closed.
         */
        private Event() {
        }

        /**
         * Carries no data, so the one shared OnGetClubInfo instance is used rather than new
         * objects.
         */
        private static final class GetClubInfo extends Event {
        }

        /** Opens the benefits of the club. */
        public static final class OnNavigateToBenefits extends Event {
        }

        /** Opens the error screen with the failure's message. */
        public static final class OnNavigateToError extends Event {
            public final String error;

            public OnNavigateToError(String error) {
                this.error = error;
            }
        }
    }
}
