package app.core.tasks;


import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardStack;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.InterfaceStyleImage;
import br.com.dormerix.zonaazul.model.ProfileDataRequirement;
import br.com.dormerix.zonaazul.model.ThemeColor;



import kotlin.collections.CollectionsKt;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import kotlin.collections.EmptyList;




/**
 * Realm transaction that replaces the stored dashboards of a vehicle: target is the Realm, amount
 * the vehicle id and payload the new dashboards (MainPlusActivity's UpdateVehicleDebtsTask).
 */
public final class CapturedTask implements Realm.Transaction {
    // (the datatransport dropped-event store, CCT recorder, future-timeout, task-continuation and
    // scheduled-event supertypes were library internals; the libraries have their own)
    public final Object target;
    public final long amount;
    public final Object payload;

    /**
     * Argument names here are shifted: the first argument becomes target, the long becomes amount,
     * and the third becomes payload.
     */
    public CapturedTask(Object payload, long target, Object amount) {
        this.target = payload;
        this.amount = target;
        this.payload = amount;
    }

    /**
     * Runs inside a Realm transaction; the Realm used is the one held in target, not the bgRealm
     * argument.
     */
    @Override
    public void execute(Realm bgRealm) {
        Realm realm = (Realm) this.target;
        List vehicleDashboards = (List) this.payload;

        RealmQuery<DashboardVehicle> query = realm.where(DashboardVehicle.class);
        long vehicleId = this.amount;

        DashboardVehicle oldDashboard = query.equalTo("id", Long.valueOf(vehicleId)).findFirst();
        List<Dashboard> oldDashboards;
        List oldDashboardsList;
        // Any missing link in the chain falls back to an empty list, so the loop below never sees
        // null.
        if (oldDashboard == null
                || (oldDashboards = oldDashboard.getDashboards()) == null
                || (oldDashboardsList = CollectionsKt.toList(oldDashboards)) == null) {
            oldDashboardsList = EmptyList.INSTANCE;
        }

        // Child dashboards are deleted before their parent so they are not left behind once the
        // parent is removed.
        for (Dashboard dashboard : (List<Dashboard>) oldDashboardsList) {
            dashboard.deleteFromRealm();
        }

        if (oldDashboard != null) {
            oldDashboard.deleteFromRealm();
        }

        RealmResults<ProfileDataRequirement> requirements = realm.where(ProfileDataRequirement.class).findAll();
        if (requirements != null) {
            requirements.deleteAllFromRealm();
        }

        RealmResults<ThemeColor> themeColors = realm.where(ThemeColor.class).findAll();
        if (themeColors != null) {
            themeColors.deleteAllFromRealm();
        }

        // Every stack's items are removed before all stacks are deleted, so no items stay behind in
        // the database.
        RealmResults<DashboardStack> stacks = realm.where(DashboardStack.class).findAll();
        if (stacks != null) {
            // Every stack that has items gets its items removed as well.
            for (DashboardStack dashboardStack : stacks) {
                RealmList<Dashboard> items = dashboardStack.getItems();
                if (items != null) {
                    items.deleteAllFromRealm();
                }
            }
        }
        if (stacks != null) {
            stacks.deleteAllFromRealm();
        }

        RealmResults<InterfaceStyleImage> interfaceStyleImages = realm.where(InterfaceStyleImage.class).findAll();
        if (interfaceStyleImages != null) {
            interfaceStyleImages.deleteAllFromRealm();
        }

        // A null payload leaves the vehicle removed with nothing written back.
        if (vehicleDashboards != null) {
            realm.copyToRealm(new DashboardVehicle(Long.valueOf(vehicleId), vehicleDashboards));
        }
    }

    // (withTimeout, then, the (target, payload, amount) constructor and execute() were Guava / Play
    // Tasks / datatransport internals; the libraries have their own)
}
