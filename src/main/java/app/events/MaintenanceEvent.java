package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.MaintenanceItem;

/**
 * Carries a MaintenanceItem, with an AmountNoteHolder as the sender; the type is always 6.
 */
public final class MaintenanceEvent extends BaseEvent {
    public final MaintenanceItem maintenanceItem;

    public MaintenanceEvent(AmountNoteHolder parent, MaintenanceItem maintenanceItem) {
        super(parent, 6);
        this.maintenanceItem = maintenanceItem;
    }

    /** The same result for a maintenance item looked up through a MaintenanceSource request. */
    public MaintenanceEvent(MaintenanceSource parent, MaintenanceItem maintenanceItem) {
        super(parent, 6);
        this.maintenanceItem = maintenanceItem;
    }
}
