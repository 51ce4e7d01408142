/*
 * Realm-persisted entry that ties a vehicle id, used as the primary key, to a list of dashboards,
 * and also travels between Android components as a Parcelable. The list constructor and
 * setDashboards both copy the given elements into a new RealmList instead of keeping the caller's
 * list.
 */
package br.com.dormerix.zonaazul.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class DashboardVehicle extends RealmObject implements Parcelable {
    @PrimaryKey
    private Long id;
    private RealmList<Dashboard> dashboards;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public DashboardVehicle() {}

    public DashboardVehicle(Long id, List<Dashboard> dashboards) {
        this.id = id;
        this.dashboards = new RealmList<>();
        this.dashboards.addAll(dashboards);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDashboards(List<Dashboard> dashboards) {
        this.dashboards = new RealmList<>();
        this.dashboards.addAll(dashboards);
    }

    public Long getId() {
        return id;
    }

    public List<Dashboard> getDashboards() {
        return dashboards;
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Long.MAX_VALUE marks a null id, and the reader turns it back into null.
        dest.writeLong(id == null? Long.MAX_VALUE: id);
        dest.writeTypedList(dashboards);
    }

    public static final Creator<DashboardVehicle> CREATOR = new Creator<DashboardVehicle>() {

        @Override
        public DashboardVehicle createFromParcel(Parcel parcel) {
            return new DashboardVehicle(parcel);
        }

        @Override
        public DashboardVehicle[] newArray(int size) {
            return new DashboardVehicle[size];
        }

    };

    public DashboardVehicle(Parcel in) {
        long id = in.readLong();
        this.id = id == Long.MAX_VALUE? null: id;

        List<Dashboard> dashboards = in.createTypedArrayList(Dashboard.CREATOR);
        this.dashboards = new RealmList<>();
        // A null list in the parcel leaves an empty RealmList, so dashboards is never null after
        // unparcelling.
        if (dashboards != null) this.dashboards.addAll(dashboards);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion

}
