/*
 * Opens the date/time picker and sets what it should ask for. Every classId first marks the picker
 * visible through setBooleanState(true), then writes a prompt and an action string. The values are
 * 0 for DAY/ENTER, 1 for TIME/ENTER, 2 for DAY/EXIT, and TIME/EXIT for any other value. All three
 * targets are MutableState, so composables reading them recompose after the writes.
 */
package booking.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingSelectionAction implements Function0 {
    public final MutableState $datePickerPrompt$delegate;
    public final MutableState $datePickerVisible$delegate;
    public final MutableState $dialogPromptAction$delegate;
    public final int classId;

    /**
     * The parameters come in the order visible, prompt, action. Swapping them would write a string
     * into the boolean state or a boolean into a string state.
     */
    public BookingSelectionAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.classId = i;
        $datePickerVisible$delegate = mutableState;
        $datePickerPrompt$delegate = mutableState2;
        $dialogPromptAction$delegate = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (classId) {
            case 0:
                BookingDateComposables.setBooleanState($datePickerVisible$delegate, true);
                $datePickerPrompt$delegate.setValue("DAY");
                $dialogPromptAction$delegate.setValue("ENTER");
                return Unit.INSTANCE;
            case 1:
                BookingDateComposables.setBooleanState($datePickerVisible$delegate, true);
                $datePickerPrompt$delegate.setValue("TIME");
                $dialogPromptAction$delegate.setValue("ENTER");
                return Unit.INSTANCE;
            case 2:
                BookingDateComposables.setBooleanState($datePickerVisible$delegate, true);
                $datePickerPrompt$delegate.setValue("DAY");
                $dialogPromptAction$delegate.setValue("EXIT");
                return Unit.INSTANCE;
            default:
                BookingDateComposables.setBooleanState($datePickerVisible$delegate, true);
                $datePickerPrompt$delegate.setValue("TIME");
                $dialogPromptAction$delegate.setValue("EXIT");
                return Unit.INSTANCE;
        }
    }
}
