package io.realm;

import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PublicParkingConfig;
import br.com.dormerix.zonaazul.model.Referral;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches JSON import to the per-model proxy logic; every branch compares the exact class with
 * equals, so a subclass of a model matches no branch and falls through to the missing-proxy
 * exception at the end.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    public static final Set<Class<? extends RealmModel>> modelClasses;

    /**
     * Builds or refreshes one managed object of the requested model from a JSON object. When
     * update is true, models with a primary key reuse the stored row that has the same key;
     * otherwise a new row is inserted. Keys missing from the JSON leave fields at their current or
     * default values, while explicit JSON null clears nullable fields.
     */
    @SuppressWarnings("cast")
    @Override
    public final <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Rejects classes outside this module before any branch runs, so the final else only fires
        // for a class that passes the check but has no branch here.
        checkClass(clazz);

        if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
            return clazz.cast(f2_2.a(realm, json, update));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.User.class)) {
            // Loads the proxy's schema info
            OsObjectSchemaInfo schemaInfo = c2_2.f;
            c2_2 obj = null;
            if (update) {
                final Table table = realm.getTable(br.com.dormerix.zonaazul.model.User.class);
                // The column index of the primary key comes from the schema's column info for this
                // Realm rather than a fixed position, so it follows whatever column layout the
                // open file has.
                final long pkColumnIndex = ((b2_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.User.class)).a;
                long rowIndex = Table.NO_MATCH;
                // A JSON null key is looked up as a null primary key, so at most one stored User
                // with a null id can be matched and updated this way.
                if (json.isNull("id")) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    // getLong throws JSONException when "id" is missing or not numeric, so with
                    // update true a User object without an id fails here, before the clearer
                    // IllegalArgumentException further down is reached.
                    rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                }
                if (rowIndex != Table.NO_MATCH) {
                    // The proxy constructor reads its row and column info from this thread-local
                    // context, so the context must be set before new c2_2() and cleared in finally
                    // even if construction throws; a stale context would attach the next proxy
                    // built on this thread to the wrong row.
                    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.User.class), false, Collections.<String> emptyList());
                        obj = new c2_2();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Reached both when update is false and when no row with this key exists, so an update
            // of an unknown key inserts a new User.
            if (obj == null) {
                // Fields named here are left out of default-value initialisation on creation,
                // because the JSON overwrites them below. Capacity 6 matches the six link and list
                // fields that may be listed.
                final List<String> excludeFields = new ArrayList<String>(6);
                if (json.has("vehicles")) {
                    excludeFields.add("vehicles");
                }
                if (json.has("paymentMethods")) {
                    excludeFields.add("paymentMethods");
                }
                if (json.has("funds")) {
                    excludeFields.add("funds");
                }
                if (json.has("pendingOrder")) {
                    excludeFields.add("pendingOrder");
                }
                if (json.has("roles")) {
                    excludeFields.add("roles");
                }
                if (json.has("referral")) {
                    excludeFields.add("referral");
                }
                if (json.has("id")) {
                    if (json.isNull("id")) {
                        obj = (c2_2) realm.createObjectInternal(br.com.dormerix.zonaazul.model.User.class, null, true, excludeFields);
                    } else {
                        obj = (c2_2) realm.createObjectInternal(br.com.dormerix.zonaazul.model.User.class, json.getLong("id"), true, excludeFields);
                    }
                } else {
                    // The primary key must be present to create a row; a User cannot be inserted
                    // without one, even when all other fields are given.
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
                }
            }
            if (json.has("name")) {
                if (json.isNull("name")) {
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((java.lang.String) json.getString("name"));
                }
            }
            if (json.has("email")) {
                if (json.isNull("email")) {
                    obj.realmSet$email(null);
                } else {
                    obj.realmSet$email((java.lang.String) json.getString("email"));
                }
            }
            if (json.has("emailStatus")) {
                if (json.isNull("emailStatus")) {
                    obj.realmSet$emailStatus(null);
                } else {
                    obj.realmSet$emailStatus((java.lang.String) json.getString("emailStatus"));
                }
            }
            if (json.has("document")) {
                if (json.isNull("document")) {
                    obj.realmSet$document(null);
                } else {
                    obj.realmSet$document((java.lang.String) json.getString("document"));
                }
            }
            if (json.has("phoneNumber")) {
                if (json.isNull("phoneNumber")) {
                    obj.realmSet$phoneNumber(null);
                } else {
                    obj.realmSet$phoneNumber((java.lang.String) json.getString("phoneNumber"));
                }
            }
            if (json.has("birthdate")) {
                if (json.isNull("birthdate")) {
                    obj.realmSet$birthdate(null);
                } else {
                    obj.realmSet$birthdate((java.lang.String) json.getString("birthdate"));
                }
            }
            if (json.has("password")) {
                if (json.isNull("password")) {
                    obj.realmSet$password(null);
                } else {
                    obj.realmSet$password((java.lang.String) json.getString("password"));
                }
            }
            if (json.has("vehicles")) {
                if (json.isNull("vehicles")) {
                    obj.realmSet$vehicles(null);
                } else {
                    // A present "vehicles" array replaces the whole list, not merges into it: the
                    // list is emptied first, so an empty array leaves the user with no vehicles.
                    // Each element goes through the Vehicle import with the same update flag, so
                    // vehicles with known keys are refreshed, not duplicated.
                    obj.realmGet$vehicles().clear();
                    JSONArray array = json.getJSONArray("vehicles");
                    for (int i = 0; i < array.length(); i++) {
                        f2_2 item = f2_2.a(realm, array.getJSONObject(i), update);
                        obj.realmGet$vehicles().add(item);
                    }
                }
            }
            if (json.has("paymentMethods")) {
                if (json.isNull("paymentMethods")) {
                    obj.realmSet$paymentMethods(null);
                } else {
                    // Same replace-not-merge rule as vehicles: clearing first means the stored
                    // list ends up exactly matching the JSON array in order and content.
                    obj.realmGet$paymentMethods().clear();
                    JSONArray array = json.getJSONArray("paymentMethods");
                    for (int i = 0; i < array.length(); i++) {
                        b1_2 item = b1_2.a(realm, array.getJSONObject(i), update);
                        obj.realmGet$paymentMethods().add(item);
                    }
                }
            }
            if (json.has("funds")) {
                if (json.isNull("funds")) {
                    obj.realmSet$funds(null);
                } else {
                    // Funds import takes no update flag, so each present "funds" object makes a
                    // new Funds object, which then becomes the linked one.
                    Funds fundsObj = s0_2.a(realm, json.getJSONObject("funds"));
                    obj.realmSet$funds(fundsObj);
                }
            }
            if (json.has("acceptTermsOfUse")) {
                if (json.isNull("acceptTermsOfUse")) {
                    obj.realmSet$acceptTermsOfUse(null);
                } else {
                    // The cast sets a boxed Boolean field; JSON null is handled above, so only
                    // real booleans arrive here, and a non-boolean value makes getBoolean throw.
                    obj.realmSet$acceptTermsOfUse((boolean) json.getBoolean("acceptTermsOfUse"));
                }
            }
            if (json.has("tfaHash")) {
                if (json.isNull("tfaHash")) {
                    obj.realmSet$tfaHash(null);
                } else {
                    obj.realmSet$tfaHash((java.lang.String) json.getString("tfaHash"));
                }
            }
            if (json.has("pin")) {
                if (json.isNull("pin")) {
                    obj.realmSet$pin(null);
                } else {
                    obj.realmSet$pin((java.lang.String) json.getString("pin"));
                }
            }
            if (json.has("pendingOrder")) {
                if (json.isNull("pendingOrder")) {
                    obj.realmSet$pendingOrder(null);
                } else {
                    // The pending order follows the caller's update flag, so an order whose key
                    // already exists is updated in place rather than inserted a second time.
                    Order pendingOrderObj = y0_2.a(realm, json.getJSONObject("pendingOrder"), update);
                    obj.realmSet$pendingOrder(pendingOrderObj);
                }
            }
            if (json.has("publicKey")) {
                if (json.isNull("publicKey")) {
                    obj.realmSet$publicKey(null);
                } else {
                    obj.realmSet$publicKey((java.lang.String) json.getString("publicKey"));
                }
            }
            // The roles list is filled by a shared helper instead of the inline loop used for the
            // other lists; the key and update flag are passed so it can apply the same present,
            // null or array handling.
            ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$roles(), json, "roles", update);
            if (json.has("referral")) {
                if (json.isNull("referral")) {
                    obj.realmSet$referral(null);
                } else {
                    // Like funds, a referral object is always created fresh from the JSON,
                    // whatever the update flag says.
                    Referral referralObj = n1.a(realm, json.getJSONObject("referral"));
                    obj.realmSet$referral(referralObj);
                }
            }
            return  clazz.cast(obj);
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class)) {
            // Loads the proxy's schema info
            OsObjectSchemaInfo schemaInfo = z1_2.c;
            // TrafficRestrictionToday has no primary key here, so every call inserts a new row and
            // the update flag has no effect on this model.
            a2_2 obj = (TrafficRestrictionToday) realm.createObjectInternal(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class, true, Collections.<String>emptyList());
            if (json.has("status")) {
                if (json.isNull("status")) {
                    obj.realmSet$status(null);
                } else {
                    obj.realmSet$status((java.lang.String) json.getString("status"));
                }
            }
            if (json.has("description")) {
                if (json.isNull("description")) {
                    obj.realmSet$description(null);
                } else {
                    obj.realmSet$description((java.lang.String) json.getString("description"));
                }
            }
            if (json.has("createdAt")) {
                if (json.isNull("createdAt")) {
                    obj.realmSet$createdAt(null);
                } else {
                    // Timestamps may come either as a date string or as a number of milliseconds
                    // since the epoch; for example 0 gives 1970-01-01T00:00:00Z. Anything that is
                    // not a String is read with getLong, so a value that is neither form throws
                    // JSONException.
                    Object timestamp = json.get("createdAt");
                    if (timestamp instanceof String) {
                        obj.realmSet$createdAt(JsonUtils.stringToDate((String) timestamp));
                    } else {
                        obj.realmSet$createdAt(new Date(json.getLong("createdAt")));
                    }
                }
            }
            return  clazz.cast(obj);
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.ThemeColor.class)) {
            return clazz.cast(w1.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.StatusLabel.class)) {
            return clazz.cast(t1.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Snooze.class)) {
            // Loads the proxy's schema info
            OsObjectSchemaInfo schemaInfo = q1.c;
            // Snooze is keyed on "activationId"; the lookup-then-create flow matches the User
            // branch, with nothing left out on creation because Snooze has no link fields set
            // here.
            q1 obj = null;
            if (update) {
                final Table table = realm.getTable(br.com.dormerix.zonaazul.model.Snooze.class);
                final long pkColumnIndex = ((p1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Snooze.class)).a;
                long rowIndex = Table.NO_MATCH;
                if (json.isNull("activationId")) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("activationId"));
                }
                if (rowIndex != Table.NO_MATCH) {
                    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Snooze.class), false, Collections.<String> emptyList());
                        obj = new q1();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (obj == null) {
                if (json.has("activationId")) {
                    if (json.isNull("activationId")) {
                        obj = (q1) realm.createObjectInternal(br.com.dormerix.zonaazul.model.Snooze.class, null, true, Collections.<String>emptyList());
                    } else {
                        obj = (q1) realm.createObjectInternal(br.com.dormerix.zonaazul.model.Snooze.class, json.getLong("activationId"), true, Collections.<String>emptyList());
                    }
                } else {
                    // As with User, with update true a missing "activationId" fails earlier in
                    // getLong with a JSONException, not with this message.
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'activationId'.");
                }
            }
            if (json.has("snoozed")) {
                if (json.isNull("snoozed")) {
                    obj.realmSet$snoozed(null);
                } else {
                    obj.realmSet$snoozed((boolean) json.getBoolean("snoozed"));
                }
            }
            return  clazz.cast(obj);
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Referral.class)) {
            return clazz.cast(n1.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.PublicParkingConfig.class)) {
            return clazz.cast(k1_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class)) {
            return clazz.cast(h1.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Processor.class)) {
            return clazz.cast(e1_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.PaymentMethod.class)) {
            return clazz.cast(b1_2.a(realm, json, update));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Order.class)) {
            return clazz.cast(y0_2.a(realm, json, update));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class)) {
            return clazz.cast(v0_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.FundsExtra.class)) {
            return clazz.cast(p0_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Funds.class)) {
            return clazz.cast(s0_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.FuelType.class)) {
            return clazz.cast(m0_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardVehicle.class)) {
            // Loads the proxy's schema info
            OsObjectSchemaInfo schemaInfo = j0_2.d;
            // DashboardVehicle follows the User pattern: reuse the row with the same id when
            // updating, else create, then replace the dashboards list.
            j0_2 obj = null;
            if (update) {
                final Table table = realm.getTable(br.com.dormerix.zonaazul.model.DashboardVehicle.class);
                final long pkColumnIndex = ((i0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.DashboardVehicle.class)).a;
                long rowIndex = Table.NO_MATCH;
                if (json.isNull("id")) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                }
                if (rowIndex != Table.NO_MATCH) {
                    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.DashboardVehicle.class), false, Collections.<String> emptyList());
                        obj = new j0_2();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (obj == null) {
                // Only "dashboards" can be skipped on creation, hence a capacity of 1.
                final List<String> excludeFields = new ArrayList<String>(1);
                if (json.has("dashboards")) {
                    excludeFields.add("dashboards");
                }
                if (json.has("id")) {
                    if (json.isNull("id")) {
                        obj = (j0_2) realm.createObjectInternal(br.com.dormerix.zonaazul.model.DashboardVehicle.class, null, true, excludeFields);
                    } else {
                        obj = (j0_2) realm.createObjectInternal(br.com.dormerix.zonaazul.model.DashboardVehicle.class, json.getLong("id"), true, excludeFields);
                    }
                } else {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
                }
            }
            if (json.has("dashboards")) {
                if (json.isNull("dashboards")) {
                    obj.realmSet$dashboards(null);
                } else {
                    obj.realmGet$dashboards().clear();
                    JSONArray array = json.getJSONArray("dashboards");
                    for (int i = 0; i < array.length(); i++) {
                        // Dashboard import takes no update flag, so each array element makes a new
                        // Dashboard row, even when the list is being rebuilt on an existing
                        // vehicle.
                        Dashboard item = x_2.a(realm, array.getJSONObject(i));
                        obj.realmGet$dashboards().add(item);
                    }
                }
            }
            return  clazz.cast(obj);
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class)) {
            return clazz.cast(d0_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidget.class)) {
            return clazz.cast(g0_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStack.class)) {
            return clazz.cast(a0_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Dashboard.class)) {
            return clazz.cast(x_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.City.class)) {
            // Loads the proxy's schema info
            OsObjectSchemaInfo schemaInfo = u_2.c;
            // City has no primary key in this flow: every call creates a new row, and "id" is set
            // below as an ordinary nullable string, so importing the same city twice stores two
            // rows.
            v obj = null;
            final List<String> excludeFields = new ArrayList<String>(1);
            if (json.has("publicParkingConfig")) {
                excludeFields.add("publicParkingConfig");
            }
            // The link to publicParkingConfig is left out of default initialisation when the JSON
            // carries it, because it is set from the JSON further down.
            obj = (City) realm.createObjectInternal(br.com.dormerix.zonaazul.model.City.class, true, excludeFields);
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id((java.lang.String) json.getString("id"));
                }
            }
            if (json.has("city")) {
                if (json.isNull("city")) {
                    obj.realmSet$city(null);
                } else {
                    obj.realmSet$city((java.lang.String) json.getString("city"));
                }
            }
            if (json.has("cityCode")) {
                if (json.isNull("cityCode")) {
                    obj.realmSet$cityCode(null);
                } else {
                    obj.realmSet$cityCode((java.lang.String) json.getString("cityCode"));
                }
            }
            if (json.has("state")) {
                if (json.isNull("state")) {
                    obj.realmSet$state(null);
                } else {
                    obj.realmSet$state((java.lang.String) json.getString("state"));
                }
            }
            if (json.has("boundsFormat")) {
                if (json.isNull("boundsFormat")) {
                    obj.realmSet$boundsFormat(null);
                } else {
                    obj.realmSet$boundsFormat((java.lang.String) json.getString("boundsFormat"));
                }
            }
            if (json.has("publicParkingConfig")) {
                if (json.isNull("publicParkingConfig")) {
                    obj.realmSet$publicParkingConfig(null);
                } else {
                    // The config object is always created fresh and then linked to this city.
                    PublicParkingConfig publicParkingConfigObj = k1_2.a(realm, json.getJSONObject("publicParkingConfig"));
                    obj.realmSet$publicParkingConfig(publicParkingConfigObj);
                }
            }
            return  clazz.cast(obj);
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.CallToAction.class)) {
            return clazz.cast(q_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.BankAccount.class)) {
            return clazz.cast(k_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.BankIssuer.class)) {
            return clazz.cast(n_2.a(realm, json));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Alarm.class)) {
            // Loads the proxy's schema info
            OsObjectSchemaInfo schemaInfo = h_2.c;
            h_2 obj = null;
            if (update) {
                final Table table = realm.getTable(br.com.dormerix.zonaazul.model.Alarm.class);
                final long pkColumnIndex = ((g_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Alarm.class)).a;
                long rowIndex = Table.NO_MATCH;
                if (json.isNull("timerId")) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("timerId"));
                }
                if (rowIndex != Table.NO_MATCH) {
                    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Alarm.class), false, Collections.<String> emptyList());
                        obj = new h_2();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (obj == null) {
                if (json.has("timerId")) {
                    if (json.isNull("timerId")) {
                        obj = (h_2) realm.createObjectInternal(br.com.dormerix.zonaazul.model.Alarm.class, null, true, Collections.<String>emptyList());
                    } else {
                        // Unlike the other keyed models, the Alarm key is read with getInt when
                        // creating but looked up with getLong above. JSON numbers outside the int
                        // range are handled differently by the two calls, so such a key may not
                        // match the row an update would find.
                        obj = (h_2) realm.createObjectInternal(br.com.dormerix.zonaazul.model.Alarm.class, json.getInt("timerId"), true, Collections.<String>emptyList());
                    }
                } else {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'timerId'.");
                }
            }
            if (json.has("activationId")) {
                if (json.isNull("activationId")) {
                    obj.realmSet$activationId(null);
                } else {
                    obj.realmSet$activationId((long) json.getLong("activationId"));
                }
            }
            if (json.has("fireDate")) {
                if (json.isNull("fireDate")) {
                    obj.realmSet$fireDate(null);
                } else {
                    Object timestamp = json.get("fireDate");
                    if (timestamp instanceof String) {
                        obj.realmSet$fireDate(JsonUtils.stringToDate((String) timestamp));
                    } else {
                        obj.realmSet$fireDate(new Date(json.getLong("fireDate")));
                    }
                }
            }
            // type is a primitive int column, so an explicit JSON null is rejected with an
            // exception instead of being stored; leaving the key out keeps the existing or default
            // value.
            if (json.has("type")) {
                if (json.isNull("type")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    obj.realmSet$type((int) json.getInt("type"));
                }
            }
            if (json.has("smooth")) {
                if (json.isNull("smooth")) {
                    obj.realmSet$smooth(null);
                } else {
                    obj.realmSet$smooth((boolean) json.getBoolean("smooth"));
                }
            }
            return  clazz.cast(obj);
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Activation.class)) {
            return clazz.cast(e_2.a(realm, json, update));
        } else {
            // Reached for a class that passed checkClass but has no import branch here; the helper
            // builds the exception and this method throws it.
            throw getMissingProxyClassException(clazz);
        }
    }

}
