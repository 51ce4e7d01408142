/*
 * Stores a scheduled timer in Realm, keyed by timer id, linking it to an activation id with a fire
 * date, a numeric type and a smooth flag.
 */
package br.com.dormerix.zonaazul.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Alarm extends RealmObject {

    @PrimaryKey
    Integer timerId;
    Long activationId;
    Date fireDate;
    int type;
    Boolean smooth;
    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public Alarm(){}

    public Alarm(int timerId, long activationId, Date fireDate, int type, boolean smooth){
        this.timerId = timerId;
        this.activationId = activationId;
        this.fireDate = fireDate;
        this.type = type;
        this.smooth = smooth;
    }

    public Long getActivationId() {
        return activationId;
    }

    public Date getFireDate() {
        return fireDate;
    }

    public Integer getTimerId() {
        return timerId;
    }

    public int getType() {
        return type;
    }

    /**
     * A stored null is reported as false.
     */
    public boolean isSmooth() {
        return smooth != null ? smooth : false;
    }

    public void setActivationId(Long activationId) {
        this.activationId = activationId;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

}
