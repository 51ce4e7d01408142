/*
 * Realm record storing a snoozed flag per activation id, with the id as primary key so at most one
 * record exists per activation.
 */
package br.com.dormerix.zonaazul.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Snooze extends RealmObject {

    @PrimaryKey
    private Long activationId;
    private Boolean snoozed;

    /**
     * Public no-argument constructor required by Realm.
     */
    public Snooze() { }

    public Long getActivationId() { return activationId; }

    public Boolean getSnoozed() { return snoozed; }

    public void setActivationId(Long activationId) { this.activationId = activationId; }

    public void setSnoozed(Boolean snoozed) { this.snoozed = snoozed; }
}
