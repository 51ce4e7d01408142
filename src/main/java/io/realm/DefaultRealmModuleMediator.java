/*
 * Routes each model-level operation of the Realm mediator to per-class code for the 27 model
 * classes held in the static set a. Each method tests the given class, or the superclass of a
 * managed proxy, against those classes in turn. It then either delegates to a per-class helper or,
 * for some classes, does the copy, JSON load, detached copy or bulk write inline. Row-writing
 * calls share a per-call cache of objects already handled, so shared or cyclic references are
 * written once. BaseRealm.objectContext is set just before a proxy is constructed and cleared
 * right after.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Alarm;
import br.com.dormerix.zonaazul.model.BankAccount;
import br.com.dormerix.zonaazul.model.BankIssuer;
import br.com.dormerix.zonaazul.model.CallToAction;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardStack;
import br.com.dormerix.zonaazul.model.DashboardStackWidget;
import br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.FundsExtra;
import br.com.dormerix.zonaazul.model.InterfaceStyleImage;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Processor;
import br.com.dormerix.zonaazul.model.ProfileDataRequirement;
import br.com.dormerix.zonaazul.model.PublicParkingConfig;
import br.com.dormerix.zonaazul.model.Referral;
import br.com.dormerix.zonaazul.model.Snooze;
import br.com.dormerix.zonaazul.model.StatusLabel;
import br.com.dormerix.zonaazul.model.ThemeColor;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.android.JsonUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.JsonReader;
import java.io.IOException;
import java.util.HashMap;
import io.realm.internal.Row;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import java.util.Collection;
import java.util.Iterator;

/**
 * Mediator for the default module: every dispatch chain below tests the same 27 model classes, so
 * a model class added to a must also get a branch in each chain, or calls for it fall through to
 * getMissingProxyClassException or, in hasPrimaryKeyImpl, simply answer false.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of every model class this mediator serves; getModelClasses returns it directly, so
     * callers share this one instance and cannot change it.
     */
    public static final Set<Class<? extends RealmModel>> a;
    static {
        // Built in a plain HashSet first; the 27 passed here is only an initial capacity matching
        // the number of add calls that follow, and has no effect on which classes end up in the
        // set.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(27);
        modelClasses.add(br.com.dormerix.zonaazul.model.Vehicle.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.User.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.ThemeColor.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.StatusLabel.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.Snooze.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.Referral.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.PublicParkingConfig.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.Processor.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.PaymentMethod.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.Order.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.FundsExtra.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.Funds.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.FuelType.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.DashboardVehicle.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.DashboardStackWidget.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.DashboardStack.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.Dashboard.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.City.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.CallToAction.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.BankIssuer.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.BankAccount.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.Alarm.class);
        modelClasses.add(br.com.dormerix.zonaazul.model.Activation.class);
        // Wrapped as unmodifiable before assignment, so any add or remove through a, or through
        // the set returned by getModelClasses, throws UnsupportedOperationException instead of
        // changing the module's class list.
        a = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * No state is set up here; every method works only from its arguments, the static set a and
     * static members of the per-class helpers, so one instance can serve any number of Realms.
     */
    public DefaultRealmModuleMediator() {
    }

    /**
     * Returns a managed counterpart of obj in this Realm, reusing an existing row when update is
     * true and the class has a primary key. The class is taken from the proxy's superclass when
     * obj is a proxy, because a managed object's runtime class is a subclass of the model class.
     * The cache maps source objects to proxies already produced in this call, so an object reached
     * twice, for example through two lists, is copied once.
     */
    @Override
    @SuppressWarnings("cast")
    public final <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Vehicle, PaymentMethod, Order and Activation carry primary keys, so their helpers
        // receive the update flag; the other delegated classes below are called without it and
        // always take their helper's insert path.
        if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
            return clazz.cast(f2_2.a(realm, (e2_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Vehicle.class), (br.com.dormerix.zonaazul.model.Vehicle) obj, update, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.User.class)) {
            // The User branch is written out inline. Its column info is looked up once here and
            // its fields a to r are the column keys used by both the update and the create paths
            // below.
            b2_2 columnInfo = (b2_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.User.class);
            br.com.dormerix.zonaazul.model.User user = (br.com.dormerix.zonaazul.model.User) obj;
            OsObjectSchemaInfo schema = c2_2.f;
            // Only unfrozen proxies that are bound to a Realm are checked; an unmanaged User, or a
            // frozen proxy, always goes on to be copied even if it came from this same Realm.
            if (obj instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) obj;
                if (!RealmObject.isFrozen(obj) && objProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                    // A live proxy from another thread's Realm is rejected with
                    // IllegalArgumentException before anything is written, because its row may not
                    // be read on this thread.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Same thread and same file path means obj already lives in this Realm, so it
                    // is returned unchanged and no row is written or cached.
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return obj;
                    }
                }
            }
            // The thread-local object context is fetched once; it must be set just before a proxy
            // is constructed and cleared just after, or the proxy would be bound to the wrong row.
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            // A hit here means the same User was already copied earlier in this call, for instance
            // through another object's relation, so that proxy is returned and the object is not
            // written twice.
            RealmObjectProxy cachedProxy = cache.get(obj);
            if (cachedProxy != null) {
                return clazz.cast(cachedProxy);
            }
            // canUpdate starts as the caller's flag and is turned off below when no row carries
            // the object's id, so update=true on a new id still ends in the create path.
            boolean canUpdate = update;
            c2_2 userRealmProxy = null;
            if (canUpdate) {
                Table table = realm.getTable(clazz);
                long pkColumnKey = columnInfo.a;
                long rowIndex;
                Number value = user.realmGet$id();
                // A null id is looked up with findFirstNull, so a User whose id is null updates
                // the one row whose primary key is null, if such a row exists.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstLong(pkColumnKey, value.longValue());
                }
                // Example: update=true and id 42 with no row holding 42 gives NO_MATCH, canUpdate
                // becomes false and the object is inserted as a new row by the else branch below.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The context is set to the matching row just before new c2_2() and
                        // cleared in finally, so the proxy is bound to that row even if
                        // construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        userRealmProxy = new c2_2();
                        // The proxy is cached before any relation is copied, so a relation that
                        // leads back to this User resolves to this proxy instead of starting a
                        // second copy.
                        cache.put(user, userRealmProxy);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Update path: every column, relations included, is gathered into one OsObjectBuilder
            // and written onto the existing row in a single updateExistingTopLevelObject call.
            if (canUpdate) {
                Table table = realm.getTable(clazz);
                // flags is the ImportFlag set given by the caller and is handed to each builder,
                // so it governs how each column value is written.
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addInteger(columnInfo.a, user.realmGet$id());
                builder.addString(columnInfo.b, user.realmGet$name());
                builder.addString(columnInfo.c, user.realmGet$email());
                builder.addString(columnInfo.d, user.realmGet$emailStatus());
                builder.addString(columnInfo.e, user.realmGet$document());
                builder.addString(columnInfo.f, user.realmGet$phoneNumber());
                builder.addString(columnInfo.g, user.realmGet$birthdate());
                builder.addString(columnInfo.h, user.realmGet$password());

                // Each vehicle is mapped to its managed counterpart before the list is written: a
                // cached copy if one exists, otherwise a fresh copy made with update forced to
                // true.
                RealmList<br.com.dormerix.zonaazul.model.Vehicle> vehiclesList = user.realmGet$vehicles();
                if (vehiclesList != null) {
                    RealmList<br.com.dormerix.zonaazul.model.Vehicle> vehiclesManagedCopy = new RealmList<br.com.dormerix.zonaazul.model.Vehicle>();
                    for (int i = 0; i < vehiclesList.size(); i++) {
                        br.com.dormerix.zonaazul.model.Vehicle vehiclesItem = vehiclesList.get(i);
                        // The cache lookup makes an item that appears twice in the list, or that
                        // was already copied elsewhere in this call, point at the same managed
                        // Vehicle.
                        br.com.dormerix.zonaazul.model.Vehicle cachevehicles = (br.com.dormerix.zonaazul.model.Vehicle) cache.get(vehiclesItem);
                        if (cachevehicles != null) {
                            vehiclesManagedCopy.add(cachevehicles);
                        } else {
                            // Nested vehicles are copied with update set to true here, so an
                            // existing Vehicle row with the same id is updated rather than
                            // duplicated.
                            vehiclesManagedCopy.add(
                                    f2_2.a(realm, (e2_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Vehicle.class), vehiclesItem, true, cache, flags));
                        }
                    }
                    builder.addObjectList(columnInfo.i, vehiclesManagedCopy);
                } else {
                    // A null source list is written as an empty list, which clears the stored
                    // vehicles of the existing row rather than leaving the old entries in place.
                    builder.addObjectList(columnInfo.i, new RealmList<br.com.dormerix.zonaazul.model.Vehicle>());
                }

                RealmList<br.com.dormerix.zonaazul.model.PaymentMethod> paymentMethodsList = user.realmGet$paymentMethods();
                if (paymentMethodsList != null) {
                    RealmList<br.com.dormerix.zonaazul.model.PaymentMethod> paymentMethodsManagedCopy = new RealmList<br.com.dormerix.zonaazul.model.PaymentMethod>();
                    for (int i = 0; i < paymentMethodsList.size(); i++) {
                        br.com.dormerix.zonaazul.model.PaymentMethod paymentMethodsItem = paymentMethodsList.get(i);
                        br.com.dormerix.zonaazul.model.PaymentMethod cachepaymentMethods = (br.com.dormerix.zonaazul.model.PaymentMethod) cache.get(paymentMethodsItem);
                        if (cachepaymentMethods != null) {
                            paymentMethodsManagedCopy.add(cachepaymentMethods);
                        } else {
                            paymentMethodsManagedCopy.add(
                                    b1_2.a(realm, (a1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.PaymentMethod.class), paymentMethodsItem, true, cache, flags));
                        }
                    }
                    // The managed copy replaces the whole stored paymentMethods list, so the row
                    // ends with exactly the source's items in the source's order.
                    builder.addObjectList(columnInfo.j, paymentMethodsManagedCopy);
                } else {
                    builder.addObjectList(columnInfo.j, new RealmList<br.com.dormerix.zonaazul.model.PaymentMethod>());
                }

                // A to-one relation: null clears the link through addNull, a cached object links
                // to that copy, anything else is copied first and then linked.
                br.com.dormerix.zonaazul.model.Funds fundsObj = user.realmGet$funds();
                if (fundsObj == null) {
                    builder.addNull(columnInfo.k);
                } else {
                    br.com.dormerix.zonaazul.model.Funds cachefunds = (br.com.dormerix.zonaazul.model.Funds) cache.get(fundsObj);
                    if (cachefunds != null) {
                        builder.addObject(columnInfo.k, cachefunds);
                    } else {
                        // Funds is copied through s0_2.a without an update flag, so on this path a
                        // fresh Funds object is created for each uncached funds value.
                        builder.addObject(columnInfo.k, s0_2.a(realm, (r0) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Funds.class), fundsObj, cache, flags));
                    }
                }

                builder.addBoolean(columnInfo.l, user.realmGet$acceptTermsOfUse());
                builder.addString(columnInfo.m, user.realmGet$tfaHash());
                builder.addString(columnInfo.n, user.realmGet$pin());

                br.com.dormerix.zonaazul.model.Order pendingOrderObj = user.realmGet$pendingOrder();
                if (pendingOrderObj == null) {
                    builder.addNull(columnInfo.o);
                } else {
                    br.com.dormerix.zonaazul.model.Order cachependingOrder = (br.com.dormerix.zonaazul.model.Order) cache.get(pendingOrderObj);
                    if (cachependingOrder != null) {
                        builder.addObject(columnInfo.o, cachependingOrder);
                    } else {
                        // The pending order is copied with update forced to true, so an existing
                        // Order row with the same key is updated in place.
                        builder.addObject(columnInfo.o, y0_2.a(realm, (x0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Order.class), pendingOrderObj, true, cache, flags));
                    }
                }

                builder.addString(columnInfo.p, user.realmGet$publicKey());
                // roles is a list of strings, so it goes straight to addStringList with no cache
                // lookup and no nested copy.
                builder.addStringList(columnInfo.q, user.realmGet$roles());

                br.com.dormerix.zonaazul.model.Referral referralObj = user.realmGet$referral();
                if (referralObj == null) {
                    builder.addNull(columnInfo.r);
                } else {
                    br.com.dormerix.zonaazul.model.Referral cachereferral = (br.com.dormerix.zonaazul.model.Referral) cache.get(referralObj);
                    if (cachereferral != null) {
                        builder.addObject(columnInfo.r, cachereferral);
                    } else {
                        // Referral, like Funds, is copied without an update flag, so each uncached
                        // referral is added as a new object.
                        builder.addObject(columnInfo.r, n1.a(realm, (m1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Referral.class), referralObj, cache, flags));
                    }
                }

                // Writes all gathered values onto the row found by primary key in one step;
                // nothing reaches the row before this call.
                builder.updateExistingTopLevelObject();
                // The returned proxy is the one bound to the existing row above, now holding the
                // values just written.
                return (E) userRealmProxy;
            } else {
                // Create path: the row is built from scalar columns only, and the relation and
                // list columns are filled through the new proxy once the row exists.
                RealmObjectProxy cachedRealmObject = cache.get(obj);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                } else {
                    Table table = realm.getTable(clazz);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    // Only columns that need no other object are added here: the id plus the plain
                    // string, boolean and string-list fields.
                    builder.addInteger(columnInfo.a, user.realmGet$id());
                    builder.addString(columnInfo.b, user.realmGet$name());
                    builder.addString(columnInfo.c, user.realmGet$email());
                    builder.addString(columnInfo.d, user.realmGet$emailStatus());
                    builder.addString(columnInfo.e, user.realmGet$document());
                    builder.addString(columnInfo.f, user.realmGet$phoneNumber());
                    builder.addString(columnInfo.g, user.realmGet$birthdate());
                    builder.addString(columnInfo.h, user.realmGet$password());
                    builder.addBoolean(columnInfo.l, user.realmGet$acceptTermsOfUse());
                    builder.addString(columnInfo.m, user.realmGet$tfaHash());
                    builder.addString(columnInfo.n, user.realmGet$pin());
                    builder.addString(columnInfo.p, user.realmGet$publicKey());
                    builder.addStringList(columnInfo.q, user.realmGet$roles());
                    // createNewObject inserts the row with those columns and returns it, so the
                    // proxy constructed below can be bound to a real row.
                    UncheckedRow row = builder.createNewObject();
                    objectContext = BaseRealm.objectContext.get();
                    // Binds the context to the new row with User column info and an empty exclude
                    // list, just before the proxy is made.
                    objectContext.set(realm, row, realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.User.class), false, Collections.<String>emptyList());
                    userRealmProxy = new c2_2();
                    objectContext.clear();
                    // Cached before relations are filled, so a nested object that refers back to
                    // this User during the copies below finds this proxy instead of copying again.
                    cache.put(user, userRealmProxy);

                    RealmList<br.com.dormerix.zonaazul.model.Vehicle> vehiclesList = user.realmGet$vehicles();
                    if (vehiclesList != null) {
                        // The proxy's own managed list is cleared and refilled, so the stored
                        // order matches the source list item for item.
                        RealmList<br.com.dormerix.zonaazul.model.Vehicle> vehicleList = userRealmProxy.realmGet$vehicles();
                        vehicleList.clear();
                        for (int i = 0; i < vehiclesList.size(); i++) {
                            br.com.dormerix.zonaazul.model.Vehicle vehiclesItem = vehiclesList.get(i);
                            br.com.dormerix.zonaazul.model.Vehicle cachevehicles = (br.com.dormerix.zonaazul.model.Vehicle) cache.get(vehiclesItem);
                            if (cachevehicles != null) {
                                vehicleList.add(cachevehicles);
                            } else {
                                // Here nested vehicles get the caller's update flag instead of
                                // true; with update true the NO_MATCH case above is the only way
                                // to reach this loop with update still set.
                                vehicleList.add(f2_2.a(realm, (e2_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Vehicle.class), vehiclesItem, update, cache, flags));
                            }
                        }
                    }

                    // A null source list leaves the proxy's list untouched, which on this freshly
                    // created row means it stays empty.
                    RealmList<br.com.dormerix.zonaazul.model.PaymentMethod> paymentMethodsList = user.realmGet$paymentMethods();
                    if (paymentMethodsList != null) {
                        RealmList<br.com.dormerix.zonaazul.model.PaymentMethod> paymentMethodList = userRealmProxy.realmGet$paymentMethods();
                        paymentMethodList.clear();
                        for (int i = 0; i < paymentMethodsList.size(); i++) {
                            br.com.dormerix.zonaazul.model.PaymentMethod paymentMethodsItem = paymentMethodsList.get(i);
                            br.com.dormerix.zonaazul.model.PaymentMethod cachepaymentMethods = (br.com.dormerix.zonaazul.model.PaymentMethod) cache.get(paymentMethodsItem);
                            if (cachepaymentMethods != null) {
                                paymentMethodList.add(cachepaymentMethods);
                            } else {
                                paymentMethodList.add(b1_2.a(realm, (a1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.PaymentMethod.class), paymentMethodsItem, update, cache, flags));
                            }
                        }
                    }

                    br.com.dormerix.zonaazul.model.Funds fundsObj = user.realmGet$funds();
                    if (fundsObj == null) {
                        // Setting the link to null on the new row is explicit, so the funds column
                        // ends up empty whether or not a default was written at creation.
                        userRealmProxy.realmSet$funds(null);
                    } else {
                        br.com.dormerix.zonaazul.model.Funds cachefunds = (br.com.dormerix.zonaazul.model.Funds) cache.get(fundsObj);
                        if (cachefunds != null) {
                            userRealmProxy.realmSet$funds(cachefunds);
                        } else {
                            userRealmProxy.realmSet$funds(s0_2.a(realm, (r0) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Funds.class), fundsObj, cache, flags));
                        }
                    }

                    br.com.dormerix.zonaazul.model.Order pendingOrderObj = user.realmGet$pendingOrder();
                    if (pendingOrderObj == null) {
                        userRealmProxy.realmSet$pendingOrder(null);
                    } else {
                        br.com.dormerix.zonaazul.model.Order cachependingOrder = (br.com.dormerix.zonaazul.model.Order) cache.get(pendingOrderObj);
                        if (cachependingOrder != null) {
                            userRealmProxy.realmSet$pendingOrder(cachependingOrder);
                        } else {
                            // The pending order copy uses the caller's update flag, the same as
                            // the vehicles and payment methods copies on this path.
                            userRealmProxy.realmSet$pendingOrder(y0_2.a(realm, (x0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Order.class), pendingOrderObj, update, cache, flags));
                        }
                    }

                    br.com.dormerix.zonaazul.model.Referral referralObj = user.realmGet$referral();
                    if (referralObj == null) {
                        userRealmProxy.realmSet$referral(null);
                    } else {
                        br.com.dormerix.zonaazul.model.Referral cachereferral = (br.com.dormerix.zonaazul.model.Referral) cache.get(referralObj);
                        if (cachereferral != null) {
                            userRealmProxy.realmSet$referral(cachereferral);
                        } else {
                            userRealmProxy.realmSet$referral(n1.a(realm, (m1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Referral.class), referralObj, cache, flags));
                        }
                    }

                    // Returns the proxy for the new row, with every relation now linked through
                    // the setters above.
                    return (E) userRealmProxy;
                }
            }
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class)) {
            // TrafficRestrictionToday has no primary key, so after the managed-object and cache
            // checks this branch always inserts a new row and never looks for an existing one.
            y1_2 columnInfo = (y1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class);
            br.com.dormerix.zonaazul.model.TrafficRestrictionToday trafficrestrictiontoday = (br.com.dormerix.zonaazul.model.TrafficRestrictionToday) obj;
            OsObjectSchemaInfo schema = z1_2.c;
            if (obj instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) obj;
                if (!RealmObject.isFrozen(obj) && objProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return obj;
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedProxy = cache.get(obj);
            if (cachedProxy != null) {
                return clazz.cast(cachedProxy);
            }
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            } else {
                // Each call that gets here creates a row; copying the same unmanaged object in two
                // separate calls therefore yields two rows.
                Table table = realm.getTable(clazz);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.a, trafficrestrictiontoday.realmGet$status());
                builder.addString(columnInfo.b, trafficrestrictiontoday.realmGet$description());
                // createdAt is written as a date column; a null Date from the getter is handed to
                // the builder as is.
                builder.addDate(columnInfo.c, trafficrestrictiontoday.realmGet$createdAt());
                UncheckedRow row = builder.createNewObject();
                objectContext = BaseRealm.objectContext.get();
                objectContext.set(realm, row, realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class), false, Collections.<String>emptyList());
                // The proxy is constructed while the context points at the new row and is cached
                // under the source object before it is returned.
                z1_2 trafficrestrictiontodayRealmProxy = new z1_2();
                objectContext.clear();
                cache.put(trafficrestrictiontoday, trafficrestrictiontodayRealmProxy);
                return (E) trafficrestrictiontodayRealmProxy;
            }
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.ThemeColor.class)) {
            // ThemeColor and StatusLabel have no primary key, so their helpers are called without
            // the update flag and always add new objects.
            return clazz.cast(w1.a(realm, (v1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.ThemeColor.class), (br.com.dormerix.zonaazul.model.ThemeColor) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.StatusLabel.class)) {
            return clazz.cast(t1.a(realm, (s1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.StatusLabel.class), (br.com.dormerix.zonaazul.model.StatusLabel) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Snooze.class)) {
            // Snooze follows the same pattern as User: primary-key lookup when update is set,
            // otherwise a new row.
            p1_2 columnInfo = (p1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Snooze.class);
            br.com.dormerix.zonaazul.model.Snooze snooze = (br.com.dormerix.zonaazul.model.Snooze) obj;
            OsObjectSchemaInfo schema = q1.c;
            if (obj instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) obj;
                if (!RealmObject.isFrozen(obj) && objProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return obj;
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedProxy = cache.get(obj);
            if (cachedProxy != null) {
                return clazz.cast(cachedProxy);
            }
            boolean canUpdate = update;
            q1 snoozeRealmProxy = null;
            if (canUpdate) {
                Table table = realm.getTable(clazz);
                long pkColumnKey = columnInfo.a;
                long rowIndex;
                // The primary key is activationId; a null value is matched against a null key with
                // findFirstNull, as for User.
                Number value = snooze.realmGet$activationId();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstLong(pkColumnKey, value.longValue());
                }
                // No row with that activationId turns the update into an insert further down.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        snoozeRealmProxy = new q1();
                        cache.put(snooze, snoozeRealmProxy);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                Table table = realm.getTable(clazz);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                // Snooze has only two columns, so the update rewrites the key and the snoozed flag
                // of the row just found.
                builder.addInteger(columnInfo.a, snooze.realmGet$activationId());
                builder.addBoolean(columnInfo.b, snooze.realmGet$snoozed());
                builder.updateExistingTopLevelObject();
                return (E) snoozeRealmProxy;
            } else {
                RealmObjectProxy cachedRealmObject = cache.get(obj);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                } else {
                    Table table = realm.getTable(clazz);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    // The create path writes the same two columns through createNewObject; Snooze
                    // has no relations to fill afterwards.
                    builder.addInteger(columnInfo.a, snooze.realmGet$activationId());
                    builder.addBoolean(columnInfo.b, snooze.realmGet$snoozed());
                    UncheckedRow row = builder.createNewObject();
                    objectContext = BaseRealm.objectContext.get();
                    objectContext.set(realm, row, realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Snooze.class), false, Collections.<String>emptyList());
                    snoozeRealmProxy = new q1();
                    objectContext.clear();
                    cache.put(snooze, snoozeRealmProxy);
                    return (E) snoozeRealmProxy;
                }
            }
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Referral.class)) {
            // Referral, PublicParkingConfig, ProfileDataRequirement and Processor are delegated
            // without the update flag, so their helpers always add new objects.
            return clazz.cast(n1.a(realm, (m1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Referral.class), (br.com.dormerix.zonaazul.model.Referral) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.PublicParkingConfig.class)) {
            return clazz.cast(k1_2.a(realm, (j1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.PublicParkingConfig.class), (br.com.dormerix.zonaazul.model.PublicParkingConfig) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class)) {
            return clazz.cast(h1.a(realm, (g1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class), (br.com.dormerix.zonaazul.model.ProfileDataRequirement) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Processor.class)) {
            return clazz.cast(e1_2.a(realm, (d1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Processor.class), (br.com.dormerix.zonaazul.model.Processor) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.PaymentMethod.class)) {
            // PaymentMethod and Order get the caller's update flag, matching their presence in
            // hasPrimaryKeyImpl.
            return clazz.cast(b1_2.a(realm, (a1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.PaymentMethod.class), (br.com.dormerix.zonaazul.model.PaymentMethod) obj, update, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Order.class)) {
            return clazz.cast(y0_2.a(realm, (x0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Order.class), (br.com.dormerix.zonaazul.model.Order) obj, update, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class)) {
            // InterfaceStyleImage, FundsExtra, Funds and FuelType are delegated without the update
            // flag and are not in hasPrimaryKeyImpl.
            return clazz.cast(v0_2.a(realm, (u0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class), (br.com.dormerix.zonaazul.model.InterfaceStyleImage) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.FundsExtra.class)) {
            return clazz.cast(p0_2.a(realm, (o0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.FundsExtra.class), (br.com.dormerix.zonaazul.model.FundsExtra) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Funds.class)) {
            return clazz.cast(s0_2.a(realm, (r0) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Funds.class), (br.com.dormerix.zonaazul.model.Funds) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.FuelType.class)) {
            return clazz.cast(m0_2.a(realm, (l0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.FuelType.class), (br.com.dormerix.zonaazul.model.FuelType) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardVehicle.class)) {
            // DashboardVehicle has an id primary key and one list of Dashboard objects; the
            // pattern matches the User branch with a single relation.
            i0_2 columnInfo = (i0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.DashboardVehicle.class);
            br.com.dormerix.zonaazul.model.DashboardVehicle dashboardvehicle = (br.com.dormerix.zonaazul.model.DashboardVehicle) obj;
            OsObjectSchemaInfo schema = j0_2.d;
            if (obj instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) obj;
                if (!RealmObject.isFrozen(obj) && objProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return obj;
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedProxy = cache.get(obj);
            if (cachedProxy != null) {
                return clazz.cast(cachedProxy);
            }
            boolean canUpdate = update;
            j0_2 dashboardVehicleRealmProxy = null;
            if (canUpdate) {
                Table table = realm.getTable(clazz);
                long pkColumnKey = columnInfo.a;
                long rowIndex;
                // A null id goes to findFirstNull, a non-null id to findFirstLong on column a.
                Number value = dashboardvehicle.realmGet$id();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstLong(pkColumnKey, value.longValue());
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        dashboardVehicleRealmProxy = new j0_2();
                        cache.put(dashboardvehicle, dashboardVehicleRealmProxy);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                Table table = realm.getTable(clazz);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addInteger(columnInfo.a, dashboardvehicle.realmGet$id());

                // Dashboards are copied through x_2.a without an update flag, because Dashboard
                // has no primary key.
                RealmList<br.com.dormerix.zonaazul.model.Dashboard> dashboardsList = dashboardvehicle.realmGet$dashboards();
                if (dashboardsList != null) {
                    RealmList<br.com.dormerix.zonaazul.model.Dashboard> dashboardsManagedCopy = new RealmList<br.com.dormerix.zonaazul.model.Dashboard>();
                    for (int i = 0; i < dashboardsList.size(); i++) {
                        br.com.dormerix.zonaazul.model.Dashboard dashboardsItem = dashboardsList.get(i);
                        br.com.dormerix.zonaazul.model.Dashboard cachedashboards = (br.com.dormerix.zonaazul.model.Dashboard) cache.get(dashboardsItem);
                        if (cachedashboards != null) {
                            dashboardsManagedCopy.add(cachedashboards);
                        } else {
                            dashboardsManagedCopy.add(
                                    x_2.a(realm, (w_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Dashboard.class), dashboardsItem, cache, flags));
                        }
                    }
                    builder.addObjectList(columnInfo.b, dashboardsManagedCopy);
                } else {
                    // A null dashboards list is written as empty, clearing any dashboards the
                    // existing row held.
                    builder.addObjectList(columnInfo.b, new RealmList<br.com.dormerix.zonaazul.model.Dashboard>());
                }

                // The id and the rebuilt list are written onto the existing row in this single
                // call.
                builder.updateExistingTopLevelObject();
                return (E) dashboardVehicleRealmProxy;
            } else {
                RealmObjectProxy cachedRealmObject = cache.get(obj);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                } else {
                    Table table = realm.getTable(clazz);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    // Only the id goes into the builder; the dashboards list is filled through the
                    // proxy after the row exists.
                    builder.addInteger(columnInfo.a, dashboardvehicle.realmGet$id());
                    UncheckedRow row = builder.createNewObject();
                    objectContext = BaseRealm.objectContext.get();
                    objectContext.set(realm, row, realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.DashboardVehicle.class), false, Collections.<String>emptyList());
                    dashboardVehicleRealmProxy = new j0_2();
                    objectContext.clear();
                    cache.put(dashboardvehicle, dashboardVehicleRealmProxy);

                    // A null source list leaves the new proxy's list empty; otherwise it is
                    // cleared and refilled in source order.
                    RealmList<br.com.dormerix.zonaazul.model.Dashboard> dashboardsList = dashboardvehicle.realmGet$dashboards();
                    if (dashboardsList != null) {
                        RealmList<br.com.dormerix.zonaazul.model.Dashboard> dashboardList = dashboardVehicleRealmProxy.realmGet$dashboards();
                        dashboardList.clear();
                        for (int i = 0; i < dashboardsList.size(); i++) {
                            br.com.dormerix.zonaazul.model.Dashboard dashboardsItem = dashboardsList.get(i);
                            br.com.dormerix.zonaazul.model.Dashboard cachedashboards = (br.com.dormerix.zonaazul.model.Dashboard) cache.get(dashboardsItem);
                            if (cachedashboards != null) {
                                dashboardList.add(cachedashboards);
                            } else {
                                dashboardList.add(x_2.a(realm, (w_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Dashboard.class), dashboardsItem, cache, flags));
                            }
                        }
                    }

                    return (E) dashboardVehicleRealmProxy;
                }
            }
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class)) {
            // The dashboard stack and widget classes are delegated without the update flag; none
            // of them is in hasPrimaryKeyImpl.
            return clazz.cast(d0_2.a(realm, (c0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class), (br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidget.class)) {
            return clazz.cast(g0_2.a(realm, (f0_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.DashboardStackWidget.class), (br.com.dormerix.zonaazul.model.DashboardStackWidget) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStack.class)) {
            return clazz.cast(a0_2.a(realm, (z_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.DashboardStack.class), (br.com.dormerix.zonaazul.model.DashboardStack) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Dashboard.class)) {
            return clazz.cast(x_2.a(realm, (w_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Dashboard.class), (br.com.dormerix.zonaazul.model.Dashboard) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.City.class)) {
            // City has no primary key, so after the managed and cache checks a new row is always
            // inserted, and its one relation is set afterwards through the proxy.
            t_2 columnInfo = (t_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.City.class);
            br.com.dormerix.zonaazul.model.City city = (br.com.dormerix.zonaazul.model.City) obj;
            OsObjectSchemaInfo schema = u_2.c;
            if (obj instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) obj;
                if (!RealmObject.isFrozen(obj) && objProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return obj;
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedProxy = cache.get(obj);
            if (cachedProxy != null) {
                return clazz.cast(cachedProxy);
            }
            RealmObjectProxy cachedRealmObject = cache.get(obj);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            } else {
                Table table = realm.getTable(clazz);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                // City's id is a plain string column written like the other strings; it is not
                // used to find an existing row.
                builder.addString(columnInfo.a, city.realmGet$id());
                builder.addString(columnInfo.b, city.realmGet$city());
                builder.addString(columnInfo.c, city.realmGet$cityCode());
                builder.addString(columnInfo.d, city.realmGet$state());
                builder.addString(columnInfo.e, city.realmGet$boundsFormat());
                UncheckedRow row = builder.createNewObject();
                objectContext = BaseRealm.objectContext.get();
                objectContext.set(realm, row, realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.City.class), false, Collections.<String>emptyList());
                u_2 cityRealmProxy = new u_2();
                objectContext.clear();
                cache.put(city, cityRealmProxy);

                // publicParkingConfig is linked after the proxy is cached, so a config whose copy
                // leads back to this City finds the cached proxy.
                br.com.dormerix.zonaazul.model.PublicParkingConfig publicParkingConfigObj = city.realmGet$publicParkingConfig();
                if (publicParkingConfigObj == null) {
                    cityRealmProxy.realmSet$publicParkingConfig(null);
                } else {
                    br.com.dormerix.zonaazul.model.PublicParkingConfig cachepublicParkingConfig = (br.com.dormerix.zonaazul.model.PublicParkingConfig) cache.get(publicParkingConfigObj);
                    if (cachepublicParkingConfig != null) {
                        cityRealmProxy.realmSet$publicParkingConfig(cachepublicParkingConfig);
                    } else {
                        // The config is copied through k1_2.a without an update flag, so each
                        // uncached config becomes a new object.
                        cityRealmProxy.realmSet$publicParkingConfig(k1_2.a(realm, (j1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.PublicParkingConfig.class), publicParkingConfigObj, cache, flags));
                    }
                }

                return (E) cityRealmProxy;
            }
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.CallToAction.class)) {
            // CallToAction, BankIssuer and BankAccount are delegated without the update flag and
            // always add new objects.
            return clazz.cast(q_2.a(realm, (p_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.CallToAction.class), (br.com.dormerix.zonaazul.model.CallToAction) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.BankIssuer.class)) {
            return clazz.cast(n_2.a(realm, (m) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.BankIssuer.class), (br.com.dormerix.zonaazul.model.BankIssuer) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.BankAccount.class)) {
            return clazz.cast(k_2.a(realm, (j_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.BankAccount.class), (br.com.dormerix.zonaazul.model.BankAccount) obj, cache, flags));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Alarm.class)) {
            // Alarm is keyed by timerId and has only scalar columns, so both paths write the same
            // five values.
            g_2 columnInfo = (g_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Alarm.class);
            br.com.dormerix.zonaazul.model.Alarm alarm = (br.com.dormerix.zonaazul.model.Alarm) obj;
            OsObjectSchemaInfo schema = h_2.c;
            if (obj instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) obj;
                if (!RealmObject.isFrozen(obj) && objProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return obj;
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedProxy = cache.get(obj);
            if (cachedProxy != null) {
                return clazz.cast(cachedProxy);
            }
            boolean canUpdate = update;
            h_2 alarmRealmProxy = null;
            if (canUpdate) {
                Table table = realm.getTable(clazz);
                long pkColumnKey = columnInfo.a;
                long rowIndex;
                // A null timerId is matched against a null key; otherwise findFirstLong uses its
                // long value.
                Number value = alarm.realmGet$timerId();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstLong(pkColumnKey, value.longValue());
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        alarmRealmProxy = new h_2();
                        cache.put(alarm, alarmRealmProxy);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                Table table = realm.getTable(clazz);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                // The update rewrites timerId, activationId, fireDate, type and smooth on the
                // existing row; no relation is involved.
                builder.addInteger(columnInfo.a, alarm.realmGet$timerId());
                builder.addInteger(columnInfo.b, alarm.realmGet$activationId());
                builder.addDate(columnInfo.c, alarm.realmGet$fireDate());
                builder.addInteger(columnInfo.d, alarm.realmGet$type());
                builder.addBoolean(columnInfo.e, alarm.realmGet$smooth());
                builder.updateExistingTopLevelObject();
                return (E) alarmRealmProxy;
            } else {
                RealmObjectProxy cachedRealmObject = cache.get(obj);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                } else {
                    Table table = realm.getTable(clazz);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addInteger(columnInfo.a, alarm.realmGet$timerId());
                    builder.addInteger(columnInfo.b, alarm.realmGet$activationId());
                    builder.addDate(columnInfo.c, alarm.realmGet$fireDate());
                    builder.addInteger(columnInfo.d, alarm.realmGet$type());
                    builder.addBoolean(columnInfo.e, alarm.realmGet$smooth());
                    // The create path writes the same five columns through createNewObject and
                    // then binds and caches a new proxy.
                    UncheckedRow row = builder.createNewObject();
                    objectContext = BaseRealm.objectContext.get();
                    objectContext.set(realm, row, realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Alarm.class), false, Collections.<String>emptyList());
                    alarmRealmProxy = new h_2();
                    objectContext.clear();
                    cache.put(alarm, alarmRealmProxy);
                    return (E) alarmRealmProxy;
                }
            }
        }
        else if (clazz.equals(br.com.dormerix.zonaazul.model.Activation.class)) {
            // Activation is keyed, so its helper gets the update flag like Vehicle, PaymentMethod
            // and Order.
            return clazz.cast(e_2.a(realm, (d_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Activation.class), (br.com.dormerix.zonaazul.model.Activation) obj, update, cache, flags));
        }
        else {
            // Any class not in the chain above, including a model from another module, ends here
            // with the mediator's missing-proxy exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the ColumnInfo that maps a model class's fields to column keys in the given
     * OsSchemaInfo; copyOrUpdate and the bulk writers cast these objects back to read their keys.
     */
    @Override
    public final ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before the chain, so an invalid class is rejected before any ColumnInfo
        // is built.
        checkClass(clazz);

        // Each branch reads the proxy's expected schema first so that the proxy class is initialised.
        if (clazz.equals(Vehicle.class)) {
            OsObjectSchemaInfo expectedInfo = f2_2.expectedObjectSchemaInfo;
            // Each ColumnInfo is built from the schema handed in, so its column keys reflect that
            // schema rather than any earlier one.
            return new e2_2(schemaInfo);
        }
        if (clazz.equals(User.class)) {
            OsObjectSchemaInfo expectedInfo = c2_2.expectedObjectSchemaInfo;
            return new b2_2(schemaInfo);
        }
        if (clazz.equals(TrafficRestrictionToday.class)) {
            OsObjectSchemaInfo expectedInfo = z1_2.expectedObjectSchemaInfo;
            return new y1_2(schemaInfo);
        }
        if (clazz.equals(ThemeColor.class)) {
            OsObjectSchemaInfo expectedInfo = w1.expectedObjectSchemaInfo;
            return new v1(schemaInfo);
        }
        if (clazz.equals(StatusLabel.class)) {
            OsObjectSchemaInfo expectedInfo = t1.expectedObjectSchemaInfo;
            return new s1(schemaInfo);
        }
        if (clazz.equals(Snooze.class)) {
            OsObjectSchemaInfo expectedInfo = q1.expectedObjectSchemaInfo;
            return new p1_2(schemaInfo);
        }
        if (clazz.equals(Referral.class)) {
            OsObjectSchemaInfo expectedInfo = n1.expectedObjectSchemaInfo;
            return new m1(schemaInfo);
        }
        if (clazz.equals(PublicParkingConfig.class)) {
            OsObjectSchemaInfo expectedInfo = k1_2.expectedObjectSchemaInfo;
            return new j1(schemaInfo);
        }
        if (clazz.equals(ProfileDataRequirement.class)) {
            OsObjectSchemaInfo expectedInfo = h1.expectedObjectSchemaInfo;
            return new g1_2(schemaInfo);
        }
        if (clazz.equals(Processor.class)) {
            OsObjectSchemaInfo expectedInfo = e1_2.expectedObjectSchemaInfo;
            return new d1_2(schemaInfo);
        }
        if (clazz.equals(PaymentMethod.class)) {
            OsObjectSchemaInfo expectedInfo = b1_2.expectedObjectSchemaInfo;
            return new a1_2(schemaInfo);
        }
        if (clazz.equals(Order.class)) {
            OsObjectSchemaInfo expectedInfo = y0_2.expectedObjectSchemaInfo;
            return new x0_2(schemaInfo);
        }
        if (clazz.equals(InterfaceStyleImage.class)) {
            OsObjectSchemaInfo expectedInfo = v0_2.expectedObjectSchemaInfo;
            return new u0_2(schemaInfo);
        }
        if (clazz.equals(FundsExtra.class)) {
            OsObjectSchemaInfo expectedInfo = p0_2.expectedObjectSchemaInfo;
            return new o0_2(schemaInfo);
        }
        if (clazz.equals(Funds.class)) {
            OsObjectSchemaInfo expectedInfo = s0_2.expectedObjectSchemaInfo;
            return new r0(schemaInfo);
        }
        if (clazz.equals(FuelType.class)) {
            OsObjectSchemaInfo expectedInfo = m0_2.expectedObjectSchemaInfo;
            return new l0_2(schemaInfo);
        }
        if (clazz.equals(DashboardVehicle.class)) {
            OsObjectSchemaInfo expectedInfo = j0_2.expectedObjectSchemaInfo;
            return new i0_2(schemaInfo);
        }
        if (clazz.equals(DashboardStackWidgetPromo.class)) {
            OsObjectSchemaInfo expectedInfo = d0_2.expectedObjectSchemaInfo;
            return new c0_2(schemaInfo);
        }
        if (clazz.equals(DashboardStackWidget.class)) {
            OsObjectSchemaInfo expectedInfo = g0_2.expectedObjectSchemaInfo;
            return new f0_2(schemaInfo);
        }
        if (clazz.equals(DashboardStack.class)) {
            OsObjectSchemaInfo expectedInfo = a0_2.expectedObjectSchemaInfo;
            return new z_2(schemaInfo);
        }
        if (clazz.equals(Dashboard.class)) {
            OsObjectSchemaInfo expectedInfo = x_2.expectedObjectSchemaInfo;
            return new w_2(schemaInfo);
        }
        if (clazz.equals(City.class)) {
            OsObjectSchemaInfo expectedInfo = u_2.expectedObjectSchemaInfo;
            return new t_2(schemaInfo);
        }
        if (clazz.equals(CallToAction.class)) {
            OsObjectSchemaInfo expectedInfo = q_2.expectedObjectSchemaInfo;
            return new p_2(schemaInfo);
        }
        if (clazz.equals(BankIssuer.class)) {
            OsObjectSchemaInfo expectedInfo = n_2.expectedObjectSchemaInfo;
            return new m(schemaInfo);
        }
        if (clazz.equals(BankAccount.class)) {
            OsObjectSchemaInfo expectedInfo = k_2.expectedObjectSchemaInfo;
            return new j_2(schemaInfo);
        }
        if (clazz.equals(Alarm.class)) {
            OsObjectSchemaInfo expectedInfo = h_2.expectedObjectSchemaInfo;
            return new g_2(schemaInfo);
        }
        if (clazz.equals(Activation.class)) {
            OsObjectSchemaInfo expectedInfo = e_2.expectedObjectSchemaInfo;
            return new d_2(schemaInfo);
        }
        // Reached only by a class that passed checkClass but has no branch here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds an unmanaged copy of a managed object, following relations down to maxDepth levels.
     * The cache maps each managed source to its copy and the smallest depth it was copied at, so
     * an object met twice, or through a cycle, yields one shared copy.
     */
    @Override
    public final <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(Vehicle.class)) {
            // Delegated classes start at depth 0; the helper receives maxDepth and the same cache
            // so nested copies share entries with this call.
            return (E) clazz.cast(f2_2.createDetachedCopy((Vehicle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            // The User branch does the copy inline, reading fields through the proxy's getters.
            d2_2 source = (d2_2) realmObject;
            OsObjectSchemaInfo expectedInfo = c2_2.expectedObjectSchemaInfo;
            User copy = null;
            // A negative maxDepth skips the copy entirely, so copy stays null and null is
            // returned.
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(realmObject);
                User user;
                // No entry yet: a new User is made and registered at depth 0 before any field is
                // copied, so a relation that leads back here finds it.
                if (cachedData == null) {
                    user = new User();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, user));
                } else {
                    // An entry already at depth 0 is complete for this request and is returned
                    // without copying again.
                    if (cachedData.minDepth <= 0) {
                        return (E) clazz.cast((User) cachedData.object);
                    }
                    user = (User) cachedData.object;
                    // An entry first reached at a deeper level is reused and lowered to depth 0,
                    // then its fields are filled again from depth 0.
                    cachedData.minDepth = 0;
                }
                Realm realm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().getRealm$realm();
                user.realmSet$id(source.realmGet$id());
                user.realmSet$name(source.realmGet$name());
                user.realmSet$email(source.realmGet$email());
                user.realmSet$emailStatus(source.realmGet$emailStatus());
                user.realmSet$document(source.realmGet$document());
                user.realmSet$phoneNumber(source.realmGet$phoneNumber());
                user.realmSet$birthdate(source.realmGet$birthdate());
                user.realmSet$password(source.realmGet$password());
                // With maxDepth 0 the lists are not followed and the copy gets null for vehicles
                // rather than an empty list.
                if (maxDepth == 0) {
                    user.realmSet$vehicles(null);
                } else {
                    RealmList sourceVehicles = source.realmGet$vehicles();
                    RealmList copyVehicles = new RealmList<>();
                    user.realmSet$vehicles(copyVehicles);
                    int size = sourceVehicles.size();
                    for (int index = 0; index < size; index++) {
                        // Each vehicle is copied at depth 1 with the same maxDepth and cache; with
                        // maxDepth 1 the vehicles are copied but lists inside them are not
                        // followed.
                        copyVehicles.add(f2_2.createDetachedCopy((Vehicle) sourceVehicles.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    user.realmSet$paymentMethods(null);
                } else {
                    RealmList sourceMethods = source.realmGet$paymentMethods();
                    RealmList copyMethods = new RealmList<>();
                    user.realmSet$paymentMethods(copyMethods);
                    int size = sourceMethods.size();
                    for (int index = 0; index < size; index++) {
                        copyMethods.add(b1_2.createDetachedCopy((PaymentMethod) sourceMethods.get(index), 1, maxDepth, cache));
                    }
                }
                // Funds is handed to its helper at depth 1 even when maxDepth is 0; the depth
                // check for that link is left to the helper.
                user.realmSet$funds(s0_2.createDetachedCopy(source.realmGet$funds(), 1, maxDepth, cache));
                user.realmSet$acceptTermsOfUse(source.realmGet$acceptTermsOfUse());
                user.realmSet$tfaHash(source.realmGet$tfaHash());
                user.realmSet$pin(source.realmGet$pin());
                user.realmSet$pendingOrder(y0_2.createDetachedCopy(source.realmGet$pendingOrder(), 1, maxDepth, cache));
                user.realmSet$publicKey(source.realmGet$publicKey());
                // roles is copied into a fresh list with addAll regardless of maxDepth, because it
                // holds strings rather than objects.
                user.realmSet$roles(new RealmList<>());
                user.realmGet$roles().addAll(source.realmGet$roles());
                user.realmSet$referral(n1.createDetachedCopy(source.realmGet$referral(), 1, maxDepth, cache));
                copy = user;
            }
            // Returns the filled copy, or null when maxDepth was negative.
            return (E) clazz.cast(copy);
        } else if (clazz.equals(TrafficRestrictionToday.class)) {
            // TrafficRestrictionToday holds only scalars, so the copy needs only the cache and
            // depth checks and no nested calls.
            a2_2 source = (a2_2) realmObject;
            OsObjectSchemaInfo expectedInfo = z1_2.expectedObjectSchemaInfo;
            TrafficRestrictionToday copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(realmObject);
                TrafficRestrictionToday today;
                if (cachedData == null) {
                    today = new TrafficRestrictionToday();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, today));
                } else {
                    if (cachedData.minDepth <= 0) {
                        return (E) clazz.cast((TrafficRestrictionToday) cachedData.object);
                    }
                    today = (TrafficRestrictionToday) cachedData.object;
                    cachedData.minDepth = 0;
                }
                // copy is assigned before the fields are read, so it is the same instance that was
                // put in the cache.
                copy = today;
                Realm realm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().getRealm$realm();
                today.realmSet$status(source.realmGet$status());
                today.realmSet$description(source.realmGet$description());
                today.realmSet$createdAt(source.realmGet$createdAt());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(ThemeColor.class)) {
            return (E) clazz.cast(w1.createDetachedCopy((ThemeColor) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StatusLabel.class)) {
            return (E) clazz.cast(t1.createDetachedCopy((StatusLabel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Snooze.class)) {
            // Snooze copies its key and flag; the cache entry keeps repeated requests for one
            // source pointing to one copy.
            r1 source = (r1) realmObject;
            OsObjectSchemaInfo expectedInfo = q1.expectedObjectSchemaInfo;
            Snooze copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(realmObject);
                Snooze snooze;
                if (cachedData == null) {
                    snooze = new Snooze();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, snooze));
                } else {
                    if (cachedData.minDepth <= 0) {
                        return (E) clazz.cast((Snooze) cachedData.object);
                    }
                    snooze = (Snooze) cachedData.object;
                    cachedData.minDepth = 0;
                }
                copy = snooze;
                Realm realm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().getRealm$realm();
                snooze.realmSet$activationId(source.realmGet$activationId());
                snooze.realmSet$snoozed(source.realmGet$snoozed());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(Referral.class)) {
            return (E) clazz.cast(n1.createDetachedCopy((Referral) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PublicParkingConfig.class)) {
            return (E) clazz.cast(k1_2.createDetachedCopy((PublicParkingConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProfileDataRequirement.class)) {
            return (E) clazz.cast(h1.createDetachedCopy((ProfileDataRequirement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Processor.class)) {
            return (E) clazz.cast(e1_2.createDetachedCopy((Processor) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PaymentMethod.class)) {
            return (E) clazz.cast(b1_2.createDetachedCopy((PaymentMethod) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Order.class)) {
            return (E) clazz.cast(y0_2.createDetachedCopy((Order) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InterfaceStyleImage.class)) {
            return (E) clazz.cast(v0_2.createDetachedCopy((InterfaceStyleImage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FundsExtra.class)) {
            return (E) clazz.cast(p0_2.createDetachedCopy((FundsExtra) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Funds.class)) {
            return (E) clazz.cast(s0_2.createDetachedCopy((Funds) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FuelType.class)) {
            return (E) clazz.cast(m0_2.createDetachedCopy((FuelType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DashboardVehicle.class)) {
            // DashboardVehicle copies its id and, when maxDepth is above 0, each dashboard at
            // depth 1 into a fresh list.
            k0_2 source = (k0_2) realmObject;
            OsObjectSchemaInfo expectedInfo = j0_2.expectedObjectSchemaInfo;
            DashboardVehicle copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(realmObject);
                DashboardVehicle vehicle;
                if (cachedData == null) {
                    vehicle = new DashboardVehicle();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, vehicle));
                } else {
                    if (cachedData.minDepth <= 0) {
                        return (E) clazz.cast((DashboardVehicle) cachedData.object);
                    }
                    vehicle = (DashboardVehicle) cachedData.object;
                    cachedData.minDepth = 0;
                }
                Realm realm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().getRealm$realm();
                vehicle.realmSet$id(source.realmGet$id());
                // With maxDepth 0 dashboards becomes null; the copy does not keep an empty list in
                // its place.
                if (maxDepth == 0) {
                    vehicle.realmSet$dashboards(null);
                } else {
                    RealmList sourceDashboards = source.realmGet$dashboards();
                    RealmList copyDashboards = new RealmList<>();
                    vehicle.realmSet$dashboards(copyDashboards);
                    int size = sourceDashboards.size();
                    for (int index = 0; index < size; index++) {
                        copyDashboards.add(x_2.createDetachedCopy((Dashboard) sourceDashboards.get(index), 1, maxDepth, cache));
                    }
                }
                copy = vehicle;
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(DashboardStackWidgetPromo.class)) {
            return (E) clazz.cast(d0_2.createDetachedCopy((DashboardStackWidgetPromo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DashboardStackWidget.class)) {
            return (E) clazz.cast(g0_2.createDetachedCopy((DashboardStackWidget) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DashboardStack.class)) {
            return (E) clazz.cast(a0_2.createDetachedCopy((DashboardStack) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Dashboard.class)) {
            return (E) clazz.cast(x_2.createDetachedCopy((Dashboard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(City.class)) {
            // City copies five strings and hands publicParkingConfig to its helper at depth 1.
            v source = (v) realmObject;
            OsObjectSchemaInfo expectedInfo = u_2.expectedObjectSchemaInfo;
            City copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(realmObject);
                City city;
                if (cachedData == null) {
                    city = new City();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, city));
                } else {
                    if (cachedData.minDepth <= 0) {
                        return (E) clazz.cast((City) cachedData.object);
                    }
                    city = (City) cachedData.object;
                    cachedData.minDepth = 0;
                }
                copy = city;
                Realm realm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().getRealm$realm();
                city.realmSet$id(source.realmGet$id());
                city.realmSet$city(source.realmGet$city());
                city.realmSet$cityCode(source.realmGet$cityCode());
                city.realmSet$state(source.realmGet$state());
                city.realmSet$boundsFormat(source.realmGet$boundsFormat());
                city.realmSet$publicParkingConfig(k1_2.createDetachedCopy(source.realmGet$publicParkingConfig(), 1, maxDepth, cache));
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(CallToAction.class)) {
            return (E) clazz.cast(q_2.createDetachedCopy((CallToAction) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BankIssuer.class)) {
            return (E) clazz.cast(n_2.createDetachedCopy((BankIssuer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BankAccount.class)) {
            return (E) clazz.cast(k_2.createDetachedCopy((BankAccount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Alarm.class)) {
            // Alarm copies five scalar fields through the proxy's getters into a new or cached
            // Alarm.
            i_2 source = (i_2) realmObject;
            OsObjectSchemaInfo expectedInfo = h_2.expectedObjectSchemaInfo;
            Alarm copy = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(realmObject);
                Alarm alarm;
                if (cachedData == null) {
                    alarm = new Alarm();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, alarm));
                } else {
                    if (cachedData.minDepth <= 0) {
                        return (E) clazz.cast((Alarm) cachedData.object);
                    }
                    alarm = (Alarm) cachedData.object;
                    cachedData.minDepth = 0;
                }
                copy = alarm;
                Realm realm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().getRealm$realm();
                alarm.realmSet$timerId(source.realmGet$timerId());
                alarm.realmSet$activationId(source.realmGet$activationId());
                alarm.realmSet$fireDate(source.realmGet$fireDate());
                alarm.realmSet$type(source.realmGet$type());
                alarm.realmSet$smooth(source.realmGet$smooth());
            }
            return (E) clazz.cast(copy);
        } else if (clazz.equals(Activation.class)) {
            return (E) clazz.cast(e_2.createDetachedCopy((Activation) realmObject, 0, maxDepth, cache));
        } else {
            // A superclass not found in the chain, such as that of an unmanaged object, ends in
            // the missing-proxy exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates or updates a managed object from a JSONObject. For keyed classes with update true,
     * the row carrying the JSON's key is reused; otherwise a new object is created. Then each
     * field present in the JSON is set, null values clearing it, and fields absent from the JSON
     * are left as they are.
     */
    @SuppressWarnings("cast")
    @Override
    public final <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs first, so an invalid class fails before any row is created.
        checkClass(clazz);

        if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
            return clazz.cast(f2_2.a(realm, json, update));
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.User.class)) {
            // Loads the proxy's schema info
            OsObjectSchemaInfo schemaInfo = c2_2.f;
            // obj stays null unless an existing row is found, which then decides between updating
            // and creating below.
            c2_2 obj = null;
            if (update) {
                final Table table = realm.getTable(br.com.dormerix.zonaazul.model.User.class);
                final long pkColumnIndex = ((b2_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.User.class)).a;
                long rowIndex = Table.NO_MATCH;
                // org.json's isNull is true both for an explicit null and for a missing key, so
                // JSON without an id looks up the row whose id is null.
                if (json.isNull("id")) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    // getLong throws JSONException if the id cannot be read as a number, and
                    // nothing has been written at that point.
                    rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                }
                if (rowIndex != Table.NO_MATCH) {
                    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.User.class), false, Collections.<String> emptyList());
                        // The proxy is bound to the found row under the set-and-clear context
                        // pattern used throughout this class.
                        obj = new c2_2();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // No existing row: a new User is created with the JSON id as its primary key.
            if (obj == null) {
                // Lists the relation and list fields that the JSON supplies; the list is passed as
                // excludeFields to createObjectInternal along with acceptDefaultValue true.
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
                // The primary key must be present even when update is false; a JSON null creates
                // the object with a null id.
                if (json.has("id")) {
                    if (json.isNull("id")) {
                        obj = (c2_2) realm.createObjectInternal(br.com.dormerix.zonaazul.model.User.class, null, true, excludeFields);
                    } else {
                        obj = (c2_2) realm.createObjectInternal(br.com.dormerix.zonaazul.model.User.class, json.getLong("id"), true, excludeFields);
                    }
                } else {
                    // Without an id key no object is created and IllegalArgumentException is
                    // thrown.
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
                }
            }
            // Each field follows the same rule: an absent key leaves the value, JSON null sets
            // null, any other value is read and set.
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
            // A non-null array replaces the whole vehicles list; a JSON null sets the list field
            // to null.
            if (json.has("vehicles")) {
                if (json.isNull("vehicles")) {
                    obj.realmSet$vehicles(null);
                } else {
                    // The list is cleared before the array is read, so the stored vehicles end up
                    // as exactly the JSON array's items in order.
                    obj.realmGet$vehicles().clear();
                    JSONArray array = json.getJSONArray("vehicles");
                    for (int i = 0; i < array.length(); i++) {
                        // Each item is loaded with the same update flag, so existing Vehicle rows
                        // with matching keys are updated rather than duplicated.
                        f2_2 item = f2_2.a(realm, array.getJSONObject(i), update);
                        obj.realmGet$vehicles().add(item);
                    }
                }
            }
            if (json.has("paymentMethods")) {
                if (json.isNull("paymentMethods")) {
                    obj.realmSet$paymentMethods(null);
                } else {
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
                    // Funds is loaded from its nested object without an update flag, so each call
                    // links a newly created Funds object.
                    Funds fundsObj = s0_2.a(realm, json.getJSONObject("funds"));
                    obj.realmSet$funds(fundsObj);
                }
            }
            if (json.has("acceptTermsOfUse")) {
                if (json.isNull("acceptTermsOfUse")) {
                    obj.realmSet$acceptTermsOfUse(null);
                } else {
                    // A JSON boolean is set through the setter; a JSON null sets acceptTermsOfUse
                    // to null.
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
                    // The pending order is loaded with the update flag, so a matching Order row is
                    // reused.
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
            // roles is handed to ProxyUtils together with the update flag; the JSON key handling
            // for it is done there.
            ProxyUtils.setRealmListWithJsonObject(realm, obj.realmGet$roles(), json, "roles", update);
            if (json.has("referral")) {
                if (json.isNull("referral")) {
                    obj.realmSet$referral(null);
                } else {
                    // Referral is loaded without an update flag, so each call links a newly
                    // created Referral.
                    Referral referralObj = n1.a(realm, json.getJSONObject("referral"));
                    obj.realmSet$referral(referralObj);
                }
            }
            return  clazz.cast(obj);
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class)) {
            // Loads the proxy's schema info
            OsObjectSchemaInfo schemaInfo = z1_2.c;
            // No primary key: a new object is created on every call, whatever update says.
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
            // createdAt accepts either a string or a number.
            if (json.has("createdAt")) {
                if (json.isNull("createdAt")) {
                    obj.realmSet$createdAt(null);
                } else {
                    Object timestamp = json.get("createdAt");
                    if (timestamp instanceof String) {
                        // A string is converted by JsonUtils.stringToDate.
                        obj.realmSet$createdAt(JsonUtils.stringToDate((String) timestamp));
                    } else {
                        // Any other value is read as milliseconds since the epoch; for example
                        // 1000 gives a Date one second after the epoch.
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
            // Snooze uses activationId as its key, following the same find-or-create steps as
            // User.
            q1 obj = null;
            if (update) {
                final Table table = realm.getTable(br.com.dormerix.zonaazul.model.Snooze.class);
                final long pkColumnIndex = ((p1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Snooze.class)).a;
                long rowIndex = Table.NO_MATCH;
                // A missing activationId key counts as null here, so the lookup searches for a
                // null key.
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
                // On the create path the key must be present or IllegalArgumentException is
                // thrown.
                if (json.has("activationId")) {
                    if (json.isNull("activationId")) {
                        obj = (q1) realm.createObjectInternal(br.com.dormerix.zonaazul.model.Snooze.class, null, true, Collections.<String>emptyList());
                    } else {
                        obj = (q1) realm.createObjectInternal(br.com.dormerix.zonaazul.model.Snooze.class, json.getLong("activationId"), true, Collections.<String>emptyList());
                    }
                } else {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'activationId'.");
                }
            }
            // snoozed is the only other field: JSON null clears it, a boolean sets it, absence
            // leaves it.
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
            // DashboardVehicle uses the id key and one dashboards list.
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
                // Only dashboards can be excluded, and only when the JSON carries it.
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
            // A JSON array replaces the dashboards list after clearing it; JSON null sets the list
            // to null.
            if (json.has("dashboards")) {
                if (json.isNull("dashboards")) {
                    obj.realmSet$dashboards(null);
                } else {
                    obj.realmGet$dashboards().clear();
                    JSONArray array = json.getJSONArray("dashboards");
                    for (int i = 0; i < array.length(); i++) {
                        // Dashboards are loaded without an update flag, so each array item becomes
                        // a new Dashboard object.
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
            // City has no primary key, so a new object is created on every call.
            v obj = null;
            final List<String> excludeFields = new ArrayList<String>(1);
            if (json.has("publicParkingConfig")) {
                excludeFields.add("publicParkingConfig");
            }
            // publicParkingConfig is excluded when present in the JSON, since it is set from the
            // JSON below.
            obj = (City) realm.createObjectInternal(br.com.dormerix.zonaazul.model.City.class, true, excludeFields);
            // id is set as a plain string field here; it is not used to find an existing City.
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
                    // The nested config is loaded without an update flag, so each call links a new
                    // PublicParkingConfig.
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
            // Alarm is keyed by timerId and follows the same find-or-create steps.
            h_2 obj = null;
            if (update) {
                final Table table = realm.getTable(br.com.dormerix.zonaazul.model.Alarm.class);
                final long pkColumnIndex = ((g_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Alarm.class)).a;
                long rowIndex = Table.NO_MATCH;
                // A missing timerId key counts as null and matches only a row whose timerId is
                // null.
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
                        // The key for a new Alarm is read with getInt, so a JSON timerId beyond
                        // the int range cannot be read here as an int.
                        obj = (h_2) realm.createObjectInternal(br.com.dormerix.zonaazul.model.Alarm.class, json.getInt("timerId"), true, Collections.<String>emptyList());
                    }
                } else {
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field 'timerId'.");
                }
            }
            // activationId: JSON null sets null, a number is read as long.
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
                    // fireDate accepts a date string or a millisecond count, as createdAt does
                    // above.
                    Object timestamp = json.get("fireDate");
                    if (timestamp instanceof String) {
                        obj.realmSet$fireDate(JsonUtils.stringToDate((String) timestamp));
                    } else {
                        obj.realmSet$fireDate(new Date(json.getLong("fireDate")));
                    }
                }
            }
            // type is non-nullable, so an explicit JSON null throws IllegalArgumentException; an
            // absent key leaves the value alone.
            if (json.has("type")) {
                if (json.isNull("type")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    obj.realmSet$type((int) json.getInt("type"));
                }
            }
            // smooth: JSON null clears it, a boolean sets it.
            if (json.has("smooth")) {
                if (json.isNull("smooth")) {
                    obj.realmSet$smooth(null);
                } else {
                    obj.realmSet$smooth((boolean) json.getBoolean("smooth"));
                }
            }
            return  clazz.cast(obj);
        } else if (clazz.equals(br.com.dormerix.zonaazul.model.Activation.class)) {
            // Activation is keyed, so its helper receives update.
            return clazz.cast(e_2.a(realm, json, update));
        } else {
            // A class that passed checkClass but has no branch above ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a managed object by reading the JSON stream through the helper of the requested
     * class; unlike the JSONObject variant it takes no update flag.
     */
    @Override
    public final RealmModel createUsingJsonStream(Class clazz, Realm realm, JsonReader reader) throws IOException{
        // The class is validated before any token is read from the reader.
        RealmProxyMediator.checkClass(clazz);
        if (clazz.equals(Vehicle.class)) {
        // Each helper reads from the reader's current position; clazz.cast checks the result
        // against the requested class.
        return (RealmModel) clazz.cast(f2_2.a(realm, reader));
    } else if (clazz.equals(User.class)) {
        return (RealmModel) clazz.cast(c2_2.a(realm, reader));
    } else if (clazz.equals(TrafficRestrictionToday.class)) {
        return (RealmModel) clazz.cast(z1_2.a(realm, reader));
    } else if (clazz.equals(ThemeColor.class)) {
        return (RealmModel) clazz.cast(w1.a(realm, reader));
    } else if (clazz.equals(StatusLabel.class)) {
        return (RealmModel) clazz.cast(t1.a(realm, reader));
    } else if (clazz.equals(Snooze.class)) {
        return (RealmModel) clazz.cast(q1.a(realm, reader));
    } else if (clazz.equals(Referral.class)) {
        return (RealmModel) clazz.cast(n1.a(realm, reader));
    } else if (clazz.equals(PublicParkingConfig.class)) {
        return (RealmModel) clazz.cast(k1_2.a(realm, reader));
    } else if (clazz.equals(ProfileDataRequirement.class)) {
        return (RealmModel) clazz.cast(h1.a(realm, reader));
    } else if (clazz.equals(Processor.class)) {
        return (RealmModel) clazz.cast(e1_2.a(realm, reader));
    } else if (clazz.equals(PaymentMethod.class)) {
        return (RealmModel) clazz.cast(b1_2.a(realm, reader));
    } else if (clazz.equals(Order.class)) {
        return (RealmModel) clazz.cast(y0_2.a(realm, reader));
    } else if (clazz.equals(InterfaceStyleImage.class)) {
        return (RealmModel) clazz.cast(v0_2.a(realm, reader));
    } else if (clazz.equals(FundsExtra.class)) {
        return (RealmModel) clazz.cast(p0_2.a(realm, reader));
    } else if (clazz.equals(Funds.class)) {
        return (RealmModel) clazz.cast(s0_2.a(realm, reader));
    } else if (clazz.equals(FuelType.class)) {
        return (RealmModel) clazz.cast(m0_2.a(realm, reader));
    } else if (clazz.equals(DashboardVehicle.class)) {
        return (RealmModel) clazz.cast(j0_2.a(realm, reader));
    } else if (clazz.equals(DashboardStackWidgetPromo.class)) {
        return (RealmModel) clazz.cast(d0_2.a(realm, reader));
    } else if (clazz.equals(DashboardStackWidget.class)) {
        return (RealmModel) clazz.cast(g0_2.a(realm, reader));
    } else if (clazz.equals(DashboardStack.class)) {
        return (RealmModel) clazz.cast(a0_2.a(realm, reader));
    } else if (clazz.equals(Dashboard.class)) {
        return (RealmModel) clazz.cast(x_2.a(realm, reader));
    } else if (clazz.equals(City.class)) {
        return (RealmModel) clazz.cast(u_2.a(realm, reader));
    } else if (clazz.equals(CallToAction.class)) {
        return (RealmModel) clazz.cast(q_2.a(realm, reader));
    } else if (clazz.equals(BankIssuer.class)) {
        return (RealmModel) clazz.cast(n_2.a(realm, reader));
    } else if (clazz.equals(BankAccount.class)) {
        return (RealmModel) clazz.cast(k_2.a(realm, reader));
    } else if (clazz.equals(Alarm.class)) {
        return (RealmModel) clazz.cast(h_2.a(realm, reader));
    } else if (clazz.equals(Activation.class)) {
        return (RealmModel) clazz.cast(e_2.a(realm, reader));
    } else {
        // A class not listed above fails without consuming the stream.
        throw getMissingProxyClassException(clazz);
    }
    }

    /**
     * Maps a simple class name, such as "User", back to its model class; the strings match those
     * returned by getSimpleClassNameImpl.
     */
    @Override
    public final Class<? extends RealmModel> getClazzImpl(String className){
        // checkClassName runs first, so an invalid name fails before the comparisons.
        checkClassName(className);
        // Names are compared exactly and case-sensitively, so "user" matches no branch.
        if (className.equals("Vehicle")) {
        return Vehicle.class;
    } else if (className.equals("User")) {
        return User.class;
    } else if (className.equals("TrafficRestrictionToday")) {
        return TrafficRestrictionToday.class;
    } else if (className.equals("ThemeColor")) {
        return ThemeColor.class;
    } else if (className.equals("StatusLabel")) {
        return StatusLabel.class;
    } else if (className.equals("Snooze")) {
        return Snooze.class;
    } else if (className.equals("Referral")) {
        return Referral.class;
    } else if (className.equals("PublicParkingConfig")) {
        return PublicParkingConfig.class;
    } else if (className.equals("ProfileDataRequirement")) {
        return ProfileDataRequirement.class;
    } else if (className.equals("Processor")) {
        return Processor.class;
    } else if (className.equals("PaymentMethod")) {
        return PaymentMethod.class;
    } else if (className.equals("Order")) {
        return Order.class;
    } else if (className.equals("InterfaceStyleImage")) {
        return InterfaceStyleImage.class;
    } else if (className.equals("FundsExtra")) {
        return FundsExtra.class;
    } else if (className.equals("Funds")) {
        return Funds.class;
    } else if (className.equals("FuelType")) {
        return FuelType.class;
    } else if (className.equals("DashboardVehicle")) {
        return DashboardVehicle.class;
    } else if (className.equals("DashboardStackWidgetPromo")) {
        return DashboardStackWidgetPromo.class;
    } else if (className.equals("DashboardStackWidget")) {
        return DashboardStackWidget.class;
    } else if (className.equals("DashboardStack")) {
        return DashboardStack.class;
    } else if (className.equals("Dashboard")) {
        return Dashboard.class;
    } else if (className.equals("City")) {
        return City.class;
    } else if (className.equals("CallToAction")) {
        return CallToAction.class;
    } else if (className.equals("BankIssuer")) {
        return BankIssuer.class;
    } else if (className.equals("BankAccount")) {
        return BankAccount.class;
    } else if (className.equals("Alarm")) {
        return Alarm.class;
    } else if (className.equals("Activation")) {
        return Activation.class;
    } else {
        // An unknown but valid name ends in the missing-proxy exception carrying that name.
        throw getMissingProxyClassException(className);
    }
    }

    /**
     * Builds, on each call, a new map from each model class to the schema info read from a static
     * field of its helper.
     */
    @Override
    public final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap(){
        // Sized for the 27 classes; the caller owns the returned map and changes to it do not
        // reach other calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(27);
        // The field name varies by helper, d for some classes and c for most, with f for User;
        // each entry reads the field its helper exposes.
        map.put(Vehicle.class, f2_2.d);
        map.put(User.class, c2_2.f);
        map.put(TrafficRestrictionToday.class, z1_2.c);
        map.put(ThemeColor.class, w1.c);
        map.put(StatusLabel.class, t1.c);
        map.put(Snooze.class, q1.c);
        map.put(Referral.class, n1.c);
        map.put(PublicParkingConfig.class, k1_2.c);
        map.put(ProfileDataRequirement.class, h1.c);
        map.put(Processor.class, e1_2.c);
        map.put(PaymentMethod.class, b1_2.c);
        map.put(Order.class, y0_2.c);
        map.put(InterfaceStyleImage.class, v0_2.c);
        map.put(FundsExtra.class, p0_2.c);
        map.put(Funds.class, s0_2.c);
        map.put(FuelType.class, m0_2.c);
        map.put(DashboardVehicle.class, j0_2.d);
        map.put(DashboardStackWidgetPromo.class, d0_2.c);
        map.put(DashboardStackWidget.class, g0_2.c);
        map.put(DashboardStack.class, a0_2.d);
        map.put(Dashboard.class, x_2.c);
        map.put(City.class, u_2.c);
        map.put(CallToAction.class, q_2.c);
        map.put(BankIssuer.class, n_2.c);
        map.put(BankAccount.class, k_2.c);
        map.put(Alarm.class, h_2.c);
        map.put(Activation.class, e_2.c);
        // The map has one entry for each class in a.
        return map;
    }

    /**
     * Returns the shared unmodifiable set a itself rather than a copy.
     */
    @Override
    public final Set getModelClasses(){
        return a;
    }

    /**
     * Maps a model class to the simple name used for its table; the strings are the inverse of
     * getClazzImpl.
     */
    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> clazz){
        // checkClass runs first, so an invalid class fails before the chain.
        checkClass(clazz);
        if (clazz.equals(Vehicle.class)) {
        return "Vehicle";
    } else if (clazz.equals(User.class)) {
        return "User";
    } else if (clazz.equals(TrafficRestrictionToday.class)) {
        return "TrafficRestrictionToday";
    } else if (clazz.equals(ThemeColor.class)) {
        return "ThemeColor";
    } else if (clazz.equals(StatusLabel.class)) {
        return "StatusLabel";
    } else if (clazz.equals(Snooze.class)) {
        return "Snooze";
    } else if (clazz.equals(Referral.class)) {
        return "Referral";
    } else if (clazz.equals(PublicParkingConfig.class)) {
        return "PublicParkingConfig";
    } else if (clazz.equals(ProfileDataRequirement.class)) {
        return "ProfileDataRequirement";
    } else if (clazz.equals(Processor.class)) {
        return "Processor";
    } else if (clazz.equals(PaymentMethod.class)) {
        return "PaymentMethod";
    } else if (clazz.equals(Order.class)) {
        return "Order";
    } else if (clazz.equals(InterfaceStyleImage.class)) {
        return "InterfaceStyleImage";
    } else if (clazz.equals(FundsExtra.class)) {
        return "FundsExtra";
    } else if (clazz.equals(Funds.class)) {
        return "Funds";
    } else if (clazz.equals(FuelType.class)) {
        return "FuelType";
    } else if (clazz.equals(DashboardVehicle.class)) {
        return "DashboardVehicle";
    } else if (clazz.equals(DashboardStackWidgetPromo.class)) {
        return "DashboardStackWidgetPromo";
    } else if (clazz.equals(DashboardStackWidget.class)) {
        return "DashboardStackWidget";
    } else if (clazz.equals(DashboardStack.class)) {
        return "DashboardStack";
    } else if (clazz.equals(Dashboard.class)) {
        return "Dashboard";
    } else if (clazz.equals(City.class)) {
        return "City";
    } else if (clazz.equals(CallToAction.class)) {
        return "CallToAction";
    } else if (clazz.equals(BankIssuer.class)) {
        return "BankIssuer";
    } else if (clazz.equals(BankAccount.class)) {
        return "BankAccount";
    } else if (clazz.equals(Alarm.class)) {
        return "Alarm";
    } else if (clazz.equals(Activation.class)) {
        return "Activation";
    } else {
        // A class that passed checkClass but has no name here ends in the missing-proxy exception.
        throw getMissingProxyClassException(clazz);
    }
    }

    /**
     * Reports whether the class has a primary key: true for Vehicle, User, Snooze, PaymentMethod,
     * Order, DashboardVehicle, Alarm and Activation, false for everything else, with no exception
     * for unknown classes.
     */
    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz){
        // isAssignableFrom also accepts subclasses, so a proxy class of one of these eight models
        // also reports true.
        return Vehicle.class.isAssignableFrom(clazz) || User.class.isAssignableFrom(clazz) || Snooze.class.isAssignableFrom(clazz) || PaymentMethod.class.isAssignableFrom(clazz) || Order.class.isAssignableFrom(clazz) || DashboardVehicle.class.isAssignableFrom(clazz) || Alarm.class.isAssignableFrom(clazz) || Activation.class.isAssignableFrom(clazz);
    }

    /**
     * Inserts one object and returns the key of its row; cache maps objects already written in
     * this call to their row keys.
     */
    @Override
    public final long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache){
        // The class is the superclass when the object is a proxy and the object's own class
        // otherwise, so managed and unmanaged instances route the same way.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
        if (clazz.equals(Vehicle.class)) {
        return f2_2.a(realm, (Vehicle) object, cache);
    } else if (clazz.equals(User.class)) {
        return c2_2.a(realm, (User) object, cache);
    } else if (clazz.equals(TrafficRestrictionToday.class)) {
        return z1_2.a(realm, (TrafficRestrictionToday) object, cache);
    } else if (clazz.equals(ThemeColor.class)) {
        return w1.a(realm, (ThemeColor) object, cache);
    } else if (clazz.equals(StatusLabel.class)) {
        return t1.a(realm, (StatusLabel) object, cache);
    } else if (clazz.equals(Snooze.class)) {
        return q1.a(realm, (Snooze) object, cache);
    } else if (clazz.equals(Referral.class)) {
        return n1.a(realm, (Referral) object, cache);
    } else if (clazz.equals(PublicParkingConfig.class)) {
        return k1_2.a(realm, (PublicParkingConfig) object, cache);
    } else if (clazz.equals(ProfileDataRequirement.class)) {
        return h1.a(realm, (ProfileDataRequirement) object, cache);
    } else if (clazz.equals(Processor.class)) {
        return e1_2.a(realm, (Processor) object, cache);
    } else if (clazz.equals(PaymentMethod.class)) {
        return b1_2.a(realm, (PaymentMethod) object, cache);
    } else if (clazz.equals(Order.class)) {
        return y0_2.a(realm, (Order) object, cache);
    } else if (clazz.equals(InterfaceStyleImage.class)) {
        return v0_2.a(realm, (InterfaceStyleImage) object, cache);
    } else if (clazz.equals(FundsExtra.class)) {
        return p0_2.a(realm, (FundsExtra) object, cache);
    } else if (clazz.equals(Funds.class)) {
        return s0_2.a(realm, (Funds) object, cache);
    } else if (clazz.equals(FuelType.class)) {
        return m0_2.a(realm, (FuelType) object, cache);
    } else if (clazz.equals(DashboardVehicle.class)) {
        return j0_2.a(realm, (DashboardVehicle) object, cache);
    } else if (clazz.equals(DashboardStackWidgetPromo.class)) {
        return d0_2.a(realm, (DashboardStackWidgetPromo) object, cache);
    } else if (clazz.equals(DashboardStackWidget.class)) {
        return g0_2.a(realm, (DashboardStackWidget) object, cache);
    } else if (clazz.equals(DashboardStack.class)) {
        return a0_2.a(realm, (DashboardStack) object, cache);
    } else if (clazz.equals(Dashboard.class)) {
        return x_2.a(realm, (Dashboard) object, cache);
    } else if (clazz.equals(City.class)) {
        return u_2.a(realm, (City) object, cache);
    } else if (clazz.equals(CallToAction.class)) {
        return q_2.a(realm, (CallToAction) object, cache);
    } else if (clazz.equals(BankIssuer.class)) {
        return n_2.a(realm, (BankIssuer) object, cache);
    } else if (clazz.equals(BankAccount.class)) {
        return k_2.a(realm, (BankAccount) object, cache);
    } else if (clazz.equals(Alarm.class)) {
        return h_2.a(realm, (Alarm) object, cache);
    } else if (clazz.equals(Activation.class)) {
        return e_2.a(realm, (Activation) object, cache);
    } else {
        // A class with no branch here ends in the missing-proxy exception.
        throw getMissingProxyClassException(clazz);
    }
    }

    /**
     * Inserts one object or updates the row carrying its primary key, returning the row key;
     * dispatch goes by class as in insert.
     */
    @Override
    @SuppressWarnings({"cast", "rawtypes", "unchecked"})
    public final long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // Proxies are routed by their superclass, the model class they extend.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
            return VehicleProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.Vehicle) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.User.class)) {
            return UserProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.User) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class)) {
            return TrafficRestrictionTodayProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.TrafficRestrictionToday) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.ThemeColor.class)) {
            return ThemeColorProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.ThemeColor) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.StatusLabel.class)) {
            return StatusLabelProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.StatusLabel) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Snooze.class)) {
            return SnoozeProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.Snooze) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Referral.class)) {
            return ReferralProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.Referral) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.PublicParkingConfig.class)) {
            return PublicParkingConfigProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.PublicParkingConfig) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class)) {
            return ProfileDataRequirementProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.ProfileDataRequirement) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Processor.class)) {
            return ProcessorProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.Processor) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.PaymentMethod.class)) {
            return PaymentMethodProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.PaymentMethod) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Order.class)) {
            return OrderProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.Order) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class)) {
            return InterfaceStyleImageProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.InterfaceStyleImage) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.FundsExtra.class)) {
            return FundsExtraProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.FundsExtra) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Funds.class)) {
            return FundsProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.Funds) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.FuelType.class)) {
            return FuelTypeProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.FuelType) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardVehicle.class)) {
            return DashboardVehicleProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.DashboardVehicle) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class)) {
            return DashboardStackWidgetPromoProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidget.class)) {
            return DashboardStackWidgetProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.DashboardStackWidget) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStack.class)) {
            return DashboardStackProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.DashboardStack) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Dashboard.class)) {
            return DashboardProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.Dashboard) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.City.class)) {
            return CityProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.City) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.CallToAction.class)) {
            return CallToActionProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.CallToAction) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.BankIssuer.class)) {
            return BankIssuerProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.BankIssuer) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.BankAccount.class)) {
            return BankAccountProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.BankAccount) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Alarm.class)) {
            return AlarmProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.Alarm) obj, cache);
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Activation.class)) {
            return ActivationProxy.insertOrUpdate(realm, (br.com.dormerix.zonaazul.model.Activation) obj, cache);
        } 
        
        // Reached only when no branch matched.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Answers false for each of the 27 model classes, so none of them is treated as embedded.
     */
    @Override
    public final boolean isEmbedded(Class<? extends RealmModel> clazz) {
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.User.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.ThemeColor.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.StatusLabel.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Snooze.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Referral.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.PublicParkingConfig.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Processor.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.PaymentMethod.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Order.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.FundsExtra.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Funds.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.FuelType.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardVehicle.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidget.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStack.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Dashboard.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.City.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.CallToAction.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.BankIssuer.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.BankAccount.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Alarm.class)) {
            return false;
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Activation.class)) {
            return false;
        } 
        
        // Unknown classes throw rather than answer false.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy bound to the given row. The thread-local context holds the Realm, row,
     * column info, default-value setting and excluded fields while the proxy is constructed, and
     * is cleared afterwards.
     */
    @Override
    @SuppressWarnings("cast")
    public final <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once and cleared in finally, so no row stays bound to the thread after this
        // call, whether it returns or throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass and before the proxy constructor runs, so the
            // constructor finds its row in place.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass is inside the try, so an invalid class still leads to the context being
            // cleared.
            checkClass(clazz);
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
                return clazz.cast(new VehicleProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.User.class)) {
                return clazz.cast(new UserProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class)) {
                return clazz.cast(new TrafficRestrictionTodayProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.ThemeColor.class)) {
                return clazz.cast(new ThemeColorProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.StatusLabel.class)) {
                return clazz.cast(new StatusLabelProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Snooze.class)) {
                return clazz.cast(new SnoozeProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Referral.class)) {
                return clazz.cast(new ReferralProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.PublicParkingConfig.class)) {
                return clazz.cast(new PublicParkingConfigProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class)) {
                return clazz.cast(new ProfileDataRequirementProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Processor.class)) {
                return clazz.cast(new ProcessorProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.PaymentMethod.class)) {
                return clazz.cast(new PaymentMethodProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Order.class)) {
                return clazz.cast(new OrderProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class)) {
                return clazz.cast(new InterfaceStyleImageProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.FundsExtra.class)) {
                return clazz.cast(new FundsExtraProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Funds.class)) {
                return clazz.cast(new FundsProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.FuelType.class)) {
                return clazz.cast(new FuelTypeProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardVehicle.class)) {
                return clazz.cast(new DashboardVehicleProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class)) {
                return clazz.cast(new DashboardStackWidgetPromoProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidget.class)) {
                return clazz.cast(new DashboardStackWidgetProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStack.class)) {
                return clazz.cast(new DashboardStackProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Dashboard.class)) {
                return clazz.cast(new DashboardProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.City.class)) {
                return clazz.cast(new CityProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.CallToAction.class)) {
                return clazz.cast(new CallToActionProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.BankIssuer.class)) {
                return clazz.cast(new BankIssuerProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.BankAccount.class)) {
                return clazz.cast(new BankAccountProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Alarm.class)) {
                return clazz.cast(new AlarmProxy());
            }
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Activation.class)) {
                return clazz.cast(new ActivationProxy());
            }
            
            // A valid but unlisted class throws here; finally still clears the context.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing afterwards keeps later proxy constructions on this thread from reusing this
            // row.
            objectContext.clear();
        }
    }

    /**
     * Reads the class from the managed target's superclass and rejects it, so the unmanaged
     * source, cache and ignoreFields are never read.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void updateEmbeddedObject(Realm realm, RealmModel unmanagedSource, RealmModel managedTarget, Map cache, Set ignoreFields) {
        // None of the model classes is embedded, so every known class is rejected here.
        Class clazz = managedTarget.getClass().getSuperclass();

        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.Vehicle");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.User.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.User");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.TrafficRestrictionToday");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.ThemeColor.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.ThemeColor");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.StatusLabel.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.StatusLabel");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Snooze.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.Snooze");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Referral.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.Referral");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.PublicParkingConfig.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.PublicParkingConfig");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.ProfileDataRequirement");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Processor.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.Processor");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.PaymentMethod.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.PaymentMethod");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Order.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.Order");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.InterfaceStyleImage");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.FundsExtra.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.FundsExtra");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Funds.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.Funds");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.FuelType.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.FuelType");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardVehicle.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.DashboardVehicle");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidget.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.DashboardStackWidget");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStack.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.DashboardStack");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Dashboard.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.Dashboard");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.City.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.City");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.CallToAction.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.CallToAction");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.BankIssuer.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.BankIssuer");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.BankAccount.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.BankAccount");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Alarm.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.Alarm");
        } 
        
        if (clazz.equals(br.com.dormerix.zonaazul.model.Activation.class)) {
            throw getNotEmbeddedClassException("br.com.dormerix.zonaazul.model.Activation");
        } 
        
        // A superclass not matched above, for instance from an unmanaged target, gets the
        // missing-proxy exception instead.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Bulk insert: the first object goes through its class's single-object insert, and the rest
     * are written directly through native Table calls or handed to the class's insertAll. One
     * cache spans the whole collection, so shared objects are written once.
     */
    @Override
    public final void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection size, though nested objects written during the call
        // are added to it too.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection writes nothing and returns.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                ? (Class<RealmModel>) object.getClass().getSuperclass()
                : (Class<RealmModel>) object.getClass();

            // The first object decides the class for the whole collection, and its own insert also
            // fills the cache.
            if (clazz.equals(Vehicle.class)) {
                VehicleProxy.insert(realm, (Vehicle) object, cache);
            } else if (clazz.equals(User.class)) {
                UserProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(TrafficRestrictionToday.class)) {
                TrafficRestrictionTodayProxy.insert(realm, (TrafficRestrictionToday) object, cache);
            } else if (clazz.equals(ThemeColor.class)) {
                ThemeColorProxy.insert(realm, (ThemeColor) object, cache);
            } else if (clazz.equals(StatusLabel.class)) {
                StatusLabelProxy.insert(realm, (StatusLabel) object, cache);
            } else if (clazz.equals(Snooze.class)) {
                SnoozeProxy.insert(realm, (Snooze) object, cache);
            } else if (clazz.equals(Referral.class)) {
                ReferralProxy.insert(realm, (Referral) object, cache);
            } else if (clazz.equals(PublicParkingConfig.class)) {
                PublicParkingConfigProxy.insert(realm, (PublicParkingConfig) object, cache);
            } else if (clazz.equals(ProfileDataRequirement.class)) {
                ProfileDataRequirementProxy.insert(realm, (ProfileDataRequirement) object, cache);
            } else if (clazz.equals(Processor.class)) {
                ProcessorProxy.insert(realm, (Processor) object, cache);
            } else if (clazz.equals(PaymentMethod.class)) {
                PaymentMethodProxy.insert(realm, (PaymentMethod) object, cache);
            } else if (clazz.equals(Order.class)) {
                OrderProxy.insert(realm, (Order) object, cache);
            } else if (clazz.equals(InterfaceStyleImage.class)) {
                InterfaceStyleImageProxy.insert(realm, (InterfaceStyleImage) object, cache);
            } else if (clazz.equals(FundsExtra.class)) {
                FundsExtraProxy.insert(realm, (FundsExtra) object, cache);
            } else if (clazz.equals(Funds.class)) {
                FundsProxy.insert(realm, (Funds) object, cache);
            } else if (clazz.equals(FuelType.class)) {
                FuelTypeProxy.insert(realm, (FuelType) object, cache);
            } else if (clazz.equals(DashboardVehicle.class)) {
                DashboardVehicleProxy.insert(realm, (DashboardVehicle) object, cache);
            } else if (clazz.equals(DashboardStackWidgetPromo.class)) {
                DashboardStackWidgetPromoProxy.insert(realm, (DashboardStackWidgetPromo) object, cache);
            } else if (clazz.equals(DashboardStackWidget.class)) {
                DashboardStackWidgetProxy.insert(realm, (DashboardStackWidget) object, cache);
            } else if (clazz.equals(DashboardStack.class)) {
                DashboardStackProxy.insert(realm, (DashboardStack) object, cache);
            } else if (clazz.equals(Dashboard.class)) {
                DashboardProxy.insert(realm, (Dashboard) object, cache);
            } else if (clazz.equals(City.class)) {
                CityProxy.insert(realm, (City) object, cache);
            } else if (clazz.equals(CallToAction.class)) {
                CallToActionProxy.insert(realm, (CallToAction) object, cache);
            } else if (clazz.equals(BankIssuer.class)) {
                BankIssuerProxy.insert(realm, (BankIssuer) object, cache);
            } else if (clazz.equals(BankAccount.class)) {
                BankAccountProxy.insert(realm, (BankAccount) object, cache);
            } else if (clazz.equals(Alarm.class)) {
                AlarmProxy.insert(realm, (Alarm) object, cache);
            } else if (clazz.equals(Activation.class)) {
                ActivationProxy.insert(realm, (Activation) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only when more objects follow does a class-specific loop run; each element is cast
            // to that class.
            if (iterator.hasNext()) {
                // The remaining objects are taken to be of the first object's class
                if (clazz.equals(Vehicle.class)) {
                    // Table, native pointer and column keys are fetched once and reused for every
                    // remaining element.
                    OsObjectSchemaInfo schemaInfo = VehicleProxy.schemaInfo;
                    Table table = realm.getTable(Vehicle.class);
                    long nativePtr = table.getNativePtr();
                    VehicleColumnInfo columnInfo = (VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class);
                    long pkColumnKey = columnInfo.idColKey;
                    while (iterator.hasNext()) {
                        Vehicle realmObjectSource = (Vehicle) iterator.next();
                        // Objects already written in this call, including nested objects written
                        // by an earlier element, are skipped.
                        if (!cache.containsKey(realmObjectSource)) {
                            // Objects already managed by this Realm keep their existing row
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                // A live proxy from this Realm's file is not copied; its existing
                                // row key is cached so later links can point at it.
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            // A null id looks up the null key; otherwise nativeFindFirstInt
                            // searches by value.
                            Long primaryKeyValue = realmObjectSource.realmGet$id();
                            long rowIndex;
                            if (primaryKeyValue == null) {
                                rowIndex = Table.nativeFindFirstNull(nativePtr, pkColumnKey);
                            } else {
                                rowIndex = Table.nativeFindFirstInt(nativePtr, pkColumnKey, realmObjectSource.realmGet$id());
                            }
                            // -1L means no row holds the key, so a row is created with that key.
                            if (rowIndex == -1L) {
                                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmObjectSource.realmGet$id());
                            } else {
                                // A key already present is a duplicate, and insert throws rather
                                // than overwriting; insertOrUpdate below reuses the row instead.
                                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                            }
                            // Cached before the fields and relations are written, so a nested
                            // object that refers back here links to this row.
                            cache.put(realmObjectSource, rowIndex);
                            String realmGet$type = realmObjectSource.realmGet$type();
                            // On a fresh row null values are simply not written; each column keeps
                            // the value given at row creation.
                            if (realmGet$type != null) {
                                Table.nativeSetString(nativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
                            }
                            String realmGet$alias = realmObjectSource.realmGet$alias();
                            if (realmGet$alias != null) {
                                Table.nativeSetString(nativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
                            }
                            String realmGet$registrationPlate = realmObjectSource.realmGet$registrationPlate();
                            if (realmGet$registrationPlate != null) {
                                Table.nativeSetString(nativePtr, columnInfo.registrationPlateColKey, rowIndex, realmGet$registrationPlate, false);
                            }
                            String realmGet$renavam = realmObjectSource.realmGet$renavam();
                            if (realmGet$renavam != null) {
                                Table.nativeSetString(nativePtr, columnInfo.renavamColKey, rowIndex, realmGet$renavam, false);
                            }
                            String realmGet$state = realmObjectSource.realmGet$state();
                            if (realmGet$state != null) {
                                Table.nativeSetString(nativePtr, columnInfo.stateColKey, rowIndex, realmGet$state, false);
                            }
                            String realmGet$ownersDocument = realmObjectSource.realmGet$ownersDocument();
                            if (realmGet$ownersDocument != null) {
                                Table.nativeSetString(nativePtr, columnInfo.ownersDocumentColKey, rowIndex, realmGet$ownersDocument, false);
                            }
                            String realmGet$brand = realmObjectSource.realmGet$brand();
                            if (realmGet$brand != null) {
                                Table.nativeSetString(nativePtr, columnInfo.brandColKey, rowIndex, realmGet$brand, false);
                            }
                            String realmGet$brandId = realmObjectSource.realmGet$brandId();
                            if (realmGet$brandId != null) {
                                Table.nativeSetString(nativePtr, columnInfo.brandIdColKey, rowIndex, realmGet$brandId, false);
                            }
                            String realmGet$model = realmObjectSource.realmGet$model();
                            if (realmGet$model != null) {
                                Table.nativeSetString(nativePtr, columnInfo.modelColKey, rowIndex, realmGet$model, false);
                            }
                            String realmGet$modelId = realmObjectSource.realmGet$modelId();
                            if (realmGet$modelId != null) {
                                Table.nativeSetString(nativePtr, columnInfo.modelIdColKey, rowIndex, realmGet$modelId, false);
                            }
                            String realmGet$version = realmObjectSource.realmGet$version();
                            if (realmGet$version != null) {
                                Table.nativeSetString(nativePtr, columnInfo.versionColKey, rowIndex, realmGet$version, false);
                            }
                            String realmGet$versionId = realmObjectSource.realmGet$versionId();
                            if (realmGet$versionId != null) {
                                Table.nativeSetString(nativePtr, columnInfo.versionIdColKey, rowIndex, realmGet$versionId, false);
                            }
                            String realmGet$externalVersionId = realmObjectSource.realmGet$externalVersionId();
                            if (realmGet$externalVersionId != null) {
                                Table.nativeSetString(nativePtr, columnInfo.externalVersionIdColKey, rowIndex, realmGet$externalVersionId, false);
                            }
                            Number realmGet$year = realmObjectSource.realmGet$year();
                            if (realmGet$year != null) {
                                Table.nativeSetLong(nativePtr, columnInfo.yearColKey, rowIndex, realmGet$year.longValue(), false);
                            }
                            String realmGet$imageUrl = realmObjectSource.realmGet$imageUrl();
                            if (realmGet$imageUrl != null) {
                                Table.nativeSetString(nativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
                            }
                            String realmGet$brandImageUrl = realmObjectSource.realmGet$brandImageUrl();
                            if (realmGet$brandImageUrl != null) {
                                Table.nativeSetString(nativePtr, columnInfo.brandImageUrlColKey, rowIndex, realmGet$brandImageUrl, false);
                            }

                            // The activation link uses the cached row key when present; otherwise
                            // the activation is inserted first and its key used.
                            Activation activationObj = realmObjectSource.realmGet$activation();
                            if (activationObj != null) {
                                Long cacheactivation = cache.get(activationObj);
                                if (cacheactivation == null) {
                                    cacheactivation = ActivationProxy.insert(realm, activationObj, cache);
                                }
                                Table.nativeSetLink(nativePtr, columnInfo.activationColKey, rowIndex, cacheactivation, false);
                            }
                            // order is written unconditionally with no null check, unlike the
                            // wrapper-typed fields around it.
                            Table.nativeSetLong(nativePtr, columnInfo.orderColKey, rowIndex, realmObjectSource.realmGet$order(), false);
                            Boolean realmGet$shouldAskForConfirmation = realmObjectSource.realmGet$shouldAskForConfirmation();
                            if (realmGet$shouldAskForConfirmation != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.shouldAskForConfirmationColKey, rowIndex, realmGet$shouldAskForConfirmation, false);
                            }
                            Boolean realmGet$trafficRestrictionAlertEnabled = realmObjectSource.realmGet$trafficRestrictionAlertEnabled();
                            if (realmGet$trafficRestrictionAlertEnabled != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.trafficRestrictionAlertEnabledColKey, rowIndex, realmGet$trafficRestrictionAlertEnabled, false);
                            }

                            // Each fuel type is appended to the row's list by row key, inserting
                            // uncached items first; a null list leaves the column untouched.
                            RealmList<FuelType> fuelTypesList = realmObjectSource.realmGet$fuelTypes();
                            if (fuelTypesList != null) {
                                OsList fuelTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fuelTypesColKey);
                                for (FuelType fuelTypesItem : fuelTypesList) {
                                    Long cacheItemIndexfuelTypes = cache.get(fuelTypesItem);
                                    if (cacheItemIndexfuelTypes == null) {
                                        cacheItemIndexfuelTypes = FuelTypeProxy.insert(realm, fuelTypesItem, cache);
                                    }
                                    fuelTypesOsList.addRow(cacheItemIndexfuelTypes);
                                }
                            }
                        }
                    }
                } else if (clazz.equals(User.class)) {
                    // The User loop follows the Vehicle pattern, with two object lists, a string
                    // list and three to-one links.
                    OsObjectSchemaInfo schemaInfo = UserProxy.schemaInfo;
                    Table table = realm.getTable(User.class);
                    long nativePtr = table.getNativePtr();
                    UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
                    long pkColumnKey = columnInfo.idColKey;
                    while (iterator.hasNext()) {
                        User realmObjectSource = (User) iterator.next();
                        if (!cache.containsKey(realmObjectSource)) {
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            Long primaryKeyValue = realmObjectSource.realmGet$id();
                            long rowIndex;
                            if (primaryKeyValue == null) {
                                rowIndex = Table.nativeFindFirstNull(nativePtr, pkColumnKey);
                            } else {
                                rowIndex = Table.nativeFindFirstInt(nativePtr, pkColumnKey, realmObjectSource.realmGet$id());
                            }
                            if (rowIndex == -1L) {
                                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmObjectSource.realmGet$id());
                            } else {
                                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                            }
                            cache.put(realmObjectSource, rowIndex);
                            String realmGet$name = realmObjectSource.realmGet$name();
                            if (realmGet$name != null) {
                                Table.nativeSetString(nativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                            }
                            String realmGet$email = realmObjectSource.realmGet$email();
                            if (realmGet$email != null) {
                                Table.nativeSetString(nativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
                            }
                            String realmGet$emailStatus = realmObjectSource.realmGet$emailStatus();
                            if (realmGet$emailStatus != null) {
                                Table.nativeSetString(nativePtr, columnInfo.emailStatusColKey, rowIndex, realmGet$emailStatus, false);
                            }
                            String realmGet$document = realmObjectSource.realmGet$document();
                            if (realmGet$document != null) {
                                Table.nativeSetString(nativePtr, columnInfo.documentColKey, rowIndex, realmGet$document, false);
                            }
                            String realmGet$phoneNumber = realmObjectSource.realmGet$phoneNumber();
                            if (realmGet$phoneNumber != null) {
                                Table.nativeSetString(nativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
                            }
                            String realmGet$birthdate = realmObjectSource.realmGet$birthdate();
                            if (realmGet$birthdate != null) {
                                Table.nativeSetString(nativePtr, columnInfo.birthdateColKey, rowIndex, realmGet$birthdate, false);
                            }
                            String realmGet$password = realmObjectSource.realmGet$password();
                            if (realmGet$password != null) {
                                Table.nativeSetString(nativePtr, columnInfo.passwordColKey, rowIndex, realmGet$password, false);
                            }

                            // Vehicles are appended in source order, reusing row keys of vehicles
                            // already written in this call.
                            RealmList<Vehicle> vehiclesList = realmObjectSource.realmGet$vehicles();
                            if (vehiclesList != null) {
                                OsList vehiclesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.vehiclesColKey);
                                for (Vehicle vehiclesItem : vehiclesList) {
                                    Long cacheItemIndexvehicles = cache.get(vehiclesItem);
                                    if (cacheItemIndexvehicles == null) {
                                        cacheItemIndexvehicles = VehicleProxy.insert(realm, vehiclesItem, cache);
                                    }
                                    vehiclesOsList.addRow(cacheItemIndexvehicles);
                                }
                            }

                            RealmList<PaymentMethod> paymentMethodsList = realmObjectSource.realmGet$paymentMethods();
                            if (paymentMethodsList != null) {
                                OsList paymentMethodsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.paymentMethodsColKey);
                                for (PaymentMethod paymentMethodsItem : paymentMethodsList) {
                                    Long cacheItemIndexpaymentMethods = cache.get(paymentMethodsItem);
                                    if (cacheItemIndexpaymentMethods == null) {
                                        cacheItemIndexpaymentMethods = PaymentMethodProxy.insert(realm, paymentMethodsItem, cache);
                                    }
                                    paymentMethodsOsList.addRow(cacheItemIndexpaymentMethods);
                                }
                            }

                            // Funds is linked by row key, inserted first when not yet cached; a
                            // null funds leaves the link unset.
                            Funds fundsObj = realmObjectSource.realmGet$funds();
                            if (fundsObj != null) {
                                Long cachefunds = cache.get(fundsObj);
                                if (cachefunds == null) {
                                    cachefunds = FundsProxy.insert(realm, fundsObj, cache);
                                }
                                Table.nativeSetLink(nativePtr, columnInfo.fundsColKey, rowIndex, cachefunds, false);
                            }
                            Boolean realmGet$acceptTermsOfUse = realmObjectSource.realmGet$acceptTermsOfUse();
                            if (realmGet$acceptTermsOfUse != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.acceptTermsOfUseColKey, rowIndex, realmGet$acceptTermsOfUse, false);
                            }
                            String realmGet$tfaHash = realmObjectSource.realmGet$tfaHash();
                            if (realmGet$tfaHash != null) {
                                Table.nativeSetString(nativePtr, columnInfo.tfaHashColKey, rowIndex, realmGet$tfaHash, false);
                            }
                            String realmGet$pin = realmObjectSource.realmGet$pin();
                            if (realmGet$pin != null) {
                                Table.nativeSetString(nativePtr, columnInfo.pinColKey, rowIndex, realmGet$pin, false);
                            }

                            Order pendingOrderObj = realmObjectSource.realmGet$pendingOrder();
                            if (pendingOrderObj != null) {
                                Long cachependingOrder = cache.get(pendingOrderObj);
                                if (cachependingOrder == null) {
                                    cachependingOrder = OrderProxy.insert(realm, pendingOrderObj, cache);
                                }
                                Table.nativeSetLink(nativePtr, columnInfo.pendingOrderColKey, rowIndex, cachependingOrder, false);
                            }
                            String realmGet$publicKey = realmObjectSource.realmGet$publicKey();
                            if (realmGet$publicKey != null) {
                                Table.nativeSetString(nativePtr, columnInfo.publicKeyColKey, rowIndex, realmGet$publicKey, false);
                            }


                            // Null entries in roles are stored as nulls in the list, so a list of
                            // three with one null stores three entries.
                            RealmList<String> rolesList = realmObjectSource.realmGet$roles();
                            if (rolesList != null) {
                                OsList rolesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rolesColKey);
                                for (String rolesItem : rolesList) {
                                    if (rolesItem == null) {
                                        rolesOsList.addNull();
                                    } else {
                                        rolesOsList.addString(rolesItem);
                                    }
                                }
                            }

                            // The referral link is set the same way as funds and pendingOrder.
                            Referral referralObj = realmObjectSource.realmGet$referral();
                            if (referralObj != null) {
                                Long cachereferral = cache.get(referralObj);
                                if (cachereferral == null) {
                                    cachereferral = ReferralProxy.insert(realm, referralObj, cache);
                                }
                                Table.nativeSetLink(nativePtr, columnInfo.referralColKey, rowIndex, cachereferral, false);
                            }
                        }
                    }
                } else if (clazz.equals(TrafficRestrictionToday.class)) {
                    // TrafficRestrictionToday has no key, so every remaining element gets a fresh
                    // row from createRow.
                    OsObjectSchemaInfo schemaInfo = TrafficRestrictionTodayProxy.schemaInfo;
                    Table table = realm.getTable(TrafficRestrictionToday.class);
                    long nativePtr = table.getNativePtr();
                    TrafficRestrictionTodayColumnInfo columnInfo = (TrafficRestrictionTodayColumnInfo) realm.getSchema().getColumnInfo(TrafficRestrictionToday.class);
                    while (iterator.hasNext()) {
                        TrafficRestrictionToday realmObjectSource = (TrafficRestrictionToday) iterator.next();
                        if (!cache.containsKey(realmObjectSource)) {
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            long rowIndex = OsObject.createRow(table);
                            cache.put(realmObjectSource, rowIndex);
                            String realmGet$status = realmObjectSource.realmGet$status();
                            if (realmGet$status != null) {
                                Table.nativeSetString(nativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
                            }
                            String realmGet$description = realmObjectSource.realmGet$description();
                            if (realmGet$description != null) {
                                Table.nativeSetString(nativePtr, columnInfo.descriptionColKey, rowIndex, realmGet$description, false);
                            }
                            Date realmGet$createdAt = realmObjectSource.realmGet$createdAt();
                            if (realmGet$createdAt != null) {
                                // Dates are stored as timestamps in milliseconds from getTime;
                                // null dates are skipped.
                                Table.nativeSetTimestamp(nativePtr, columnInfo.createdAtColKey, rowIndex, realmGet$createdAt.getTime(), false);
                            }
                        }
                    }
                } else if (clazz.equals(ThemeColor.class)) {
                    // ThemeColor has two string columns and no key; each element gets a new row.
                    OsObjectSchemaInfo schemaInfo = ThemeColorProxy.schemaInfo;
                    Table table = realm.getTable(ThemeColor.class);
                    long nativePtr = table.getNativePtr();
                    ThemeColorColumnInfo columnInfo = (ThemeColorColumnInfo) realm.getSchema().getColumnInfo(ThemeColor.class);
                    while (iterator.hasNext()) {
                        ThemeColor realmObjectSource = (ThemeColor) iterator.next();
                        if (!cache.containsKey(realmObjectSource)) {
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            long rowIndex = OsObject.createRow(table);
                            cache.put(realmObjectSource, rowIndex);
                            String realmGet$dark = realmObjectSource.realmGet$dark();
                            if (realmGet$dark != null) {
                                Table.nativeSetString(nativePtr, columnInfo.darkColKey, rowIndex, realmGet$dark, false);
                            }
                            String realmGet$light = realmObjectSource.realmGet$light();
                            if (realmGet$light != null) {
                                Table.nativeSetString(nativePtr, columnInfo.lightColKey, rowIndex, realmGet$light, false);
                            }
                        }
                    }
                } else if (clazz.equals(StatusLabel.class)) {
                    // StatusLabel has a title and two links to ThemeColor; each link reuses a
                    // cached row or inserts the color first.
                    OsObjectSchemaInfo schemaInfo = StatusLabelProxy.schemaInfo;
                    Table table = realm.getTable(StatusLabel.class);
                    long nativePtr = table.getNativePtr();
                    StatusLabelColumnInfo columnInfo = (StatusLabelColumnInfo) realm.getSchema().getColumnInfo(StatusLabel.class);
                    while (iterator.hasNext()) {
                        StatusLabel realmObjectSource = (StatusLabel) iterator.next();
                        if (!cache.containsKey(realmObjectSource)) {
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            long rowIndex = OsObject.createRow(table);
                            cache.put(realmObjectSource, rowIndex);
                            String realmGet$title = realmObjectSource.realmGet$title();
                            if (realmGet$title != null) {
                                Table.nativeSetString(nativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                            }

                            // Two StatusLabels sharing one ThemeColor instance link to the same
                            // row, because the second lookup hits the cache.
                            ThemeColor titleColorObj = realmObjectSource.realmGet$titleColor();
                            if (titleColorObj != null) {
                                Long cachetitleColor = cache.get(titleColorObj);
                                if (cachetitleColor == null) {
                                    cachetitleColor = ThemeColorProxy.insert(realm, titleColorObj, cache);
                                }
                                Table.nativeSetLink(nativePtr, columnInfo.titleColorColKey, rowIndex, cachetitleColor, false);
                            }

                            ThemeColor backgroundColorObj = realmObjectSource.realmGet$backgroundColor();
                            if (backgroundColorObj != null) {
                                Long cachebackgroundColor = cache.get(backgroundColorObj);
                                if (cachebackgroundColor == null) {
                                    cachebackgroundColor = ThemeColorProxy.insert(realm, backgroundColorObj, cache);
                                }
                                Table.nativeSetLink(nativePtr, columnInfo.backgroundColorColKey, rowIndex, cachebackgroundColor, false);
                            }
                        }
                    }
                } else if (clazz.equals(Snooze.class)) {
                    // Snooze is keyed by activationId; a key already present throws the
                    // duplicate-key exception as for Vehicle.
                    OsObjectSchemaInfo schemaInfo = SnoozeProxy.schemaInfo;
                    Table table = realm.getTable(Snooze.class);
                    long nativePtr = table.getNativePtr();
                    SnoozeColumnInfo columnInfo = (SnoozeColumnInfo) realm.getSchema().getColumnInfo(Snooze.class);
                    long pkColumnKey = columnInfo.activationIdColKey;
                    while (iterator.hasNext()) {
                        Snooze realmObjectSource = (Snooze) iterator.next();
                        if (!cache.containsKey(realmObjectSource)) {
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            Long primaryKeyValue = realmObjectSource.realmGet$activationId();
                            long rowIndex;
                            if (primaryKeyValue == null) {
                                rowIndex = Table.nativeFindFirstNull(nativePtr, pkColumnKey);
                            } else {
                                rowIndex = Table.nativeFindFirstInt(nativePtr, pkColumnKey, realmObjectSource.realmGet$activationId());
                            }
                            if (rowIndex == -1L) {
                                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmObjectSource.realmGet$activationId());
                            } else {
                                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                            }
                            cache.put(realmObjectSource, rowIndex);
                            Boolean realmGet$snoozed = realmObjectSource.realmGet$snoozed();
                            if (realmGet$snoozed != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.snoozedColKey, rowIndex, realmGet$snoozed, false);
                            }
                        }
                    }
                } else if (clazz.equals(Referral.class)) {
                    // Referral has four string columns and no key; each element gets a new row.
                    OsObjectSchemaInfo schemaInfo = ReferralProxy.schemaInfo;
                    Table table = realm.getTable(Referral.class);
                    long nativePtr = table.getNativePtr();
                    ReferralColumnInfo columnInfo = (ReferralColumnInfo) realm.getSchema().getColumnInfo(Referral.class);
                    while (iterator.hasNext()) {
                        Referral realmObjectSource = (Referral) iterator.next();
                        if (!cache.containsKey(realmObjectSource)) {
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            long rowIndex = OsObject.createRow(table);
                            cache.put(realmObjectSource, rowIndex);
                            String realmGet$title = realmObjectSource.realmGet$title();
                            if (realmGet$title != null) {
                                Table.nativeSetString(nativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                            }
                            String realmGet$code = realmObjectSource.realmGet$code();
                            if (realmGet$code != null) {
                                Table.nativeSetString(nativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
                            }
                            String realmGet$shareUrl = realmObjectSource.realmGet$shareUrl();
                            if (realmGet$shareUrl != null) {
                                Table.nativeSetString(nativePtr, columnInfo.shareUrlColKey, rowIndex, realmGet$shareUrl, false);
                            }
                            String realmGet$campaign = realmObjectSource.realmGet$campaign();
                            if (realmGet$campaign != null) {
                                Table.nativeSetString(nativePtr, columnInfo.campaignColKey, rowIndex, realmGet$campaign, false);
                            }
                        }
                    }
                } else if (clazz.equals(PublicParkingConfig.class)) {
                    // PublicParkingConfig has only strings and booleans, all skipped when null.
                    OsObjectSchemaInfo schemaInfo = PublicParkingConfigProxy.schemaInfo;
                    Table table = realm.getTable(PublicParkingConfig.class);
                    long nativePtr = table.getNativePtr();
                    PublicParkingConfigColumnInfo columnInfo = (PublicParkingConfigColumnInfo) realm.getSchema().getColumnInfo(PublicParkingConfig.class);
                    while (iterator.hasNext()) {
                        PublicParkingConfig realmObjectSource = (PublicParkingConfig) iterator.next();
                        if (!cache.containsKey(realmObjectSource)) {
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            long rowIndex = OsObject.createRow(table);
                            cache.put(realmObjectSource, rowIndex);
                            String realmGet$shortName = realmObjectSource.realmGet$shortName();
                            if (realmGet$shortName != null) {
                                Table.nativeSetString(nativePtr, columnInfo.shortNameColKey, rowIndex, realmGet$shortName, false);
                            }
                            String realmGet$trafficCompanyName = realmObjectSource.realmGet$trafficCompanyName();
                            if (realmGet$trafficCompanyName != null) {
                                Table.nativeSetString(nativePtr, columnInfo.trafficCompanyNameColKey, rowIndex, realmGet$trafficCompanyName, false);
                            }
                            String realmGet$parkingServiceName = realmObjectSource.realmGet$parkingServiceName();
                            if (realmGet$parkingServiceName != null) {
                                Table.nativeSetString(nativePtr, columnInfo.parkingServiceNameColKey, rowIndex, realmGet$parkingServiceName, false);
                            }
                            Boolean realmGet$smsActivationNeedsRule = realmObjectSource.realmGet$smsActivationNeedsRule();
                            if (realmGet$smsActivationNeedsRule != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.smsActivationNeedsRuleColKey, rowIndex, realmGet$smsActivationNeedsRule, false);
                            }
                            String realmGet$accentColor = realmObjectSource.realmGet$accentColor();
                            if (realmGet$accentColor != null) {
                                Table.nativeSetString(nativePtr, columnInfo.accentColorColKey, rowIndex, realmGet$accentColor, false);
                            }
                            Boolean realmGet$showsOrderProductDetail = realmObjectSource.realmGet$showsOrderProductDetail();
                            if (realmGet$showsOrderProductDetail != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.showsOrderProductDetailColKey, rowIndex, realmGet$showsOrderProductDetail, false);
                            }
                            Boolean realmGet$showsCityFooterBar = realmObjectSource.realmGet$showsCityFooterBar();
                            if (realmGet$showsCityFooterBar != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.showsCityFooterBarColKey, rowIndex, realmGet$showsCityFooterBar, false);
                            }
                            Boolean realmGet$hasOrderFunds = realmObjectSource.realmGet$hasOrderFunds();
                            if (realmGet$hasOrderFunds != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.hasOrderFundsColKey, rowIndex, realmGet$hasOrderFunds, false);
                            }
                            Boolean realmGet$shouldHighlightActivationButtons = realmObjectSource.realmGet$shouldHighlightActivationButtons();
                            if (realmGet$shouldHighlightActivationButtons != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.shouldHighlightActivationButtonsColKey, rowIndex, realmGet$shouldHighlightActivationButtons, false);
                            }
                            Boolean realmGet$activationDetailButtonBordered = realmObjectSource.realmGet$activationDetailButtonBordered();
                            if (realmGet$activationDetailButtonBordered != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.activationDetailButtonBorderedColKey, rowIndex, realmGet$activationDetailButtonBordered, false);
                            }
                            Boolean realmGet$supportsExtension = realmObjectSource.realmGet$supportsExtension();
                            if (realmGet$supportsExtension != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.supportsExtensionColKey, rowIndex, realmGet$supportsExtension, false);
                            }
                            Boolean realmGet$supportsCancelation = realmObjectSource.realmGet$supportsCancelation();
                            if (realmGet$supportsCancelation != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.supportsCancelationColKey, rowIndex, realmGet$supportsCancelation, false);
                            }
                            Boolean realmGet$supportsActivationStop = realmObjectSource.realmGet$supportsActivationStop();
                            if (realmGet$supportsActivationStop != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.supportsActivationStopColKey, rowIndex, realmGet$supportsActivationStop, false);
                            }
                            Boolean realmGet$registrationPlateDefaultsToMercosulStandard = realmObjectSource.realmGet$registrationPlateDefaultsToMercosulStandard();
                            if (realmGet$registrationPlateDefaultsToMercosulStandard != null) {
                                Table.nativeSetBoolean(nativePtr, columnInfo.registrationPlateDefaultsToMercosulStandardColKey, rowIndex, realmGet$registrationPlateDefaultsToMercosulStandard, false);
                            }
                            String realmGet$activationTemplate = realmObjectSource.realmGet$activationTemplate();
                            if (realmGet$activationTemplate != null) {
                                Table.nativeSetString(nativePtr, columnInfo.activationTemplateColKey, rowIndex, realmGet$activationTemplate, false);
                            }
                        }
                    }
                } else if (clazz.equals(ProfileDataRequirement.class)) {
                    // ProfileDataRequirement has eight string columns and no key.
                    OsObjectSchemaInfo schemaInfo = ProfileDataRequirementProxy.schemaInfo;
                    Table table = realm.getTable(ProfileDataRequirement.class);
                    long nativePtr = table.getNativePtr();
                    ProfileDataRequirementColumnInfo columnInfo = (ProfileDataRequirementColumnInfo) realm.getSchema().getColumnInfo(ProfileDataRequirement.class);
                    while (iterator.hasNext()) {
                        ProfileDataRequirement realmObjectSource = (ProfileDataRequirement) iterator.next();
                        if (!cache.containsKey(realmObjectSource)) {
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            long rowIndex = OsObject.createRow(table);
                            cache.put(realmObjectSource, rowIndex);
                            String realmGet$type = realmObjectSource.realmGet$type();
                            if (realmGet$type != null) {
                                Table.nativeSetString(nativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
                            }
                            String realmGet$text = realmObjectSource.realmGet$text();
                            if (realmGet$text != null) {
                                Table.nativeSetString(nativePtr, columnInfo.textColKey, rowIndex, realmGet$text, false);
                            }
                            String realmGet$actionLabel = realmObjectSource.realmGet$actionLabel();
                            if (realmGet$actionLabel != null) {
                                Table.nativeSetString(nativePtr, columnInfo.actionLabelColKey, rowIndex, realmGet$actionLabel, false);
                            }
                            String realmGet$title = realmObjectSource.realmGet$title();
                            if (realmGet$title != null) {
                                Table.nativeSetString(nativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                            }
                            String realmGet$subtitle = realmObjectSource.realmGet$subtitle();
                            if (realmGet$subtitle != null) {
                                Table.nativeSetString(nativePtr, columnInfo.subtitleColKey, rowIndex, realmGet$subtitle, false);
                            }
                            String realmGet$imageUrl = realmObjectSource.realmGet$imageUrl();
                            if (realmGet$imageUrl != null) {
                                Table.nativeSetString(nativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
                            }
                            String realmGet$helpLink = realmObjectSource.realmGet$helpLink();
                            if (realmGet$helpLink != null) {
                                Table.nativeSetString(nativePtr, columnInfo.helpLinkColKey, rowIndex, realmGet$helpLink, false);
                            }
                            String realmGet$helpLabel = realmObjectSource.realmGet$helpLabel();
                            if (realmGet$helpLabel != null) {
                                Table.nativeSetString(nativePtr, columnInfo.helpLabelColKey, rowIndex, realmGet$helpLabel, false);
                            }
                        }
                    }
                } else if (clazz.equals(Processor.class)) {
                    // Processor writes name and imageUrl only.
                    OsObjectSchemaInfo schemaInfo = ProcessorProxy.schemaInfo;
                    Table table = realm.getTable(Processor.class);
                    long nativePtr = table.getNativePtr();
                    ProcessorColumnInfo columnInfo = (ProcessorColumnInfo) realm.getSchema().getColumnInfo(Processor.class);
                    while (iterator.hasNext()) {
                        Processor realmObjectSource = (Processor) iterator.next();
                        if (!cache.containsKey(realmObjectSource)) {
                            if (realmObjectSource instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObjectSource)) {
                                RealmObjectProxy proxy = (RealmObjectProxy) realmObjectSource;
                                if (proxy.realmGet$proxyState().getRealm$realm() != null
                                        && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                    cache.put(realmObjectSource, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                                    continue;
                                }
                            }
                            long rowIndex = OsObject.createRow(table);
                            cache.put(realmObjectSource, rowIndex);
                            String realmGet$name = realmObjectSource.realmGet$name();
                            if (realmGet$name != null) {
                                Table.nativeSetString(nativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                            }
                            String realmGet$imageUrl = realmObjectSource.realmGet$imageUrl();
                            if (realmGet$imageUrl != null) {
                                Table.nativeSetString(nativePtr, columnInfo.imageUrlColKey, rowIndex, realmGet$imageUrl, false);
                            }
                        }
                    }
                } else if (clazz.equals(PaymentMethod.class)) {
                    // The remaining classes hand the rest of the iterator, with the shared cache,
                    // to their own insertAll.
                    PaymentMethodProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(Order.class)) {
                    OrderProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(InterfaceStyleImage.class)) {
                    InterfaceStyleImageProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(FundsExtra.class)) {
                    FundsExtraProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(Funds.class)) {
                    FundsProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(FuelType.class)) {
                    FuelTypeProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(DashboardVehicle.class)) {
                    DashboardVehicleProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(DashboardStackWidgetPromo.class)) {
                    DashboardStackWidgetPromoProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(DashboardStackWidget.class)) {
                    DashboardStackWidgetProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(DashboardStack.class)) {
                    DashboardStackProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(Dashboard.class)) {
                    DashboardProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(City.class)) {
                    CityProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(CallToAction.class)) {
                    CallToActionProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(BankIssuer.class)) {
                    BankIssuerProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(BankAccount.class)) {
                    BankAccountProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(Alarm.class)) {
                    AlarmProxy.insertAll(realm, iterator, cache);
                } else if (clazz.equals(Activation.class)) {
                    ActivationProxy.insertAll(realm, iterator, cache);
                } else {
                    // Reached only if the first object's class matched above but has no bulk
                    // branch here.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Bulk insert-or-update: the first object goes through its class's single-object method, and
     * the rest are written through native calls or the class's bulk helper. Keyed rows are reused,
     * and unlike insert, null values and lists are written explicitly so old data on a reused row
     * is overwritten.
     */
    @Override
    public final void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {

        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache for the whole call, mapping each written object to its row key.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element's class picks both this call and the loop below.
            if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
                f2_2.b(realm, (br.com.dormerix.zonaazul.model.Vehicle) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.User.class)) {
                c2_2.b(realm, (br.com.dormerix.zonaazul.model.User) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class)) {
                z1_2.b(realm, (br.com.dormerix.zonaazul.model.TrafficRestrictionToday) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.ThemeColor.class)) {
                w1.b(realm, (br.com.dormerix.zonaazul.model.ThemeColor) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.StatusLabel.class)) {
                t1.b(realm, (br.com.dormerix.zonaazul.model.StatusLabel) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.Snooze.class)) {
                q1.b(realm, (br.com.dormerix.zonaazul.model.Snooze) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.Referral.class)) {
                n1.b(realm, (br.com.dormerix.zonaazul.model.Referral) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.PublicParkingConfig.class)) {
                k1_2.b(realm, (br.com.dormerix.zonaazul.model.PublicParkingConfig) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class)) {
                h1.b(realm, (br.com.dormerix.zonaazul.model.ProfileDataRequirement) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.Processor.class)) {
                e1_2.b(realm, (br.com.dormerix.zonaazul.model.Processor) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.PaymentMethod.class)) {
                b1_2.b(realm, (br.com.dormerix.zonaazul.model.PaymentMethod) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.Order.class)) {
                y0_2.b(realm, (br.com.dormerix.zonaazul.model.Order) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class)) {
                v0_2.b(realm, (br.com.dormerix.zonaazul.model.InterfaceStyleImage) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.FundsExtra.class)) {
                p0_2.b(realm, (br.com.dormerix.zonaazul.model.FundsExtra) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.Funds.class)) {
                s0_2.b(realm, (br.com.dormerix.zonaazul.model.Funds) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.FuelType.class)) {
                m0_2.b(realm, (br.com.dormerix.zonaazul.model.FuelType) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardVehicle.class)) {
                j0_2.b(realm, (br.com.dormerix.zonaazul.model.DashboardVehicle) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class)) {
                d0_2.b(realm, (br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidget.class)) {
                g0_2.b(realm, (br.com.dormerix.zonaazul.model.DashboardStackWidget) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStack.class)) {
                a0_2.b(realm, (br.com.dormerix.zonaazul.model.DashboardStack) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.Dashboard.class)) {
                x_2.b(realm, (br.com.dormerix.zonaazul.model.Dashboard) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.City.class)) {
                u_2.b(realm, (br.com.dormerix.zonaazul.model.City) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.CallToAction.class)) {
                q_2.b(realm, (br.com.dormerix.zonaazul.model.CallToAction) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.BankIssuer.class)) {
                n_2.b(realm, (br.com.dormerix.zonaazul.model.BankIssuer) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.BankAccount.class)) {
                k_2.b(realm, (br.com.dormerix.zonaazul.model.BankAccount) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.Alarm.class)) {
                h_2.b(realm, (br.com.dormerix.zonaazul.model.Alarm) object, cache);
            } else if (clazz.equals(br.com.dormerix.zonaazul.model.Activation.class)) {
                e_2.b(realm, (br.com.dormerix.zonaazul.model.Activation) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With a single element the work ends after the call above.
            if (iterator.hasNext()) {
                // Table, native pointer and column keys are read once for the loop.
                if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
                    OsObjectSchemaInfo osObjectSchemaInfo = f2_2.d;
                    Table table = realm.getTable(br.com.dormerix.zonaazul.model.Vehicle.class);
                    long tableNativePtr = table.getNativePtr();
                    e2_2 vehicleColumnInfo = (e2_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Vehicle.class);
                    long pkColumnKey = vehicleColumnInfo.a;
                    RealmModel object_vehicle = null;
                    while (iterator.hasNext()) {
                        object_vehicle = iterator.next();
                        // An object already written in this call, for example as a nested link of
                        // an earlier element, is skipped.
                        if(cache.containsKey(object_vehicle)) {
                            continue;
                        }
                        // A live proxy from this Realm's file keeps its own row; its key is only
                        // cached.
                        if (object_vehicle instanceof RealmObjectProxy && !RealmObject.isFrozen(object_vehicle) && ((RealmObjectProxy) object_vehicle).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object_vehicle).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object_vehicle, ((RealmObjectProxy) object_vehicle).realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                        long rowIndex;
                        if (((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$id() == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                        } else {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$id());
                        }
                        // No duplicate check: an existing row with the key is reused and its
                        // columns are overwritten.
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$id());
                        }
                        cache.put(object_vehicle, rowIndex);
                        // A non-null value is written; null is written explicitly as nativeSetNull
                        // so a reused row loses its old value.
                        String realmGet$type = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.b, rowIndex, realmGet$type, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.b, rowIndex, false);
                        }
                        String realmGet$alias = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$alias();
                        if (realmGet$alias != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.c, rowIndex, realmGet$alias, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.c, rowIndex, false);
                        }
                        String realmGet$registrationPlate = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$registrationPlate();
                        if (realmGet$registrationPlate != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.d, rowIndex, realmGet$registrationPlate, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.d, rowIndex, false);
                        }
                        String realmGet$renavam = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$renavam();
                        if (realmGet$renavam != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.e, rowIndex, realmGet$renavam, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.e, rowIndex, false);
                        }
                        String realmGet$state = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$state();
                        if (realmGet$state != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.f, rowIndex, realmGet$state, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.f, rowIndex, false);
                        }
                        String realmGet$ownersDocument = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$ownersDocument();
                        if (realmGet$ownersDocument != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.g, rowIndex, realmGet$ownersDocument, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.g, rowIndex, false);
                        }
                        String realmGet$brand = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$brand();
                        if (realmGet$brand != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.h, rowIndex, realmGet$brand, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.h, rowIndex, false);
                        }
                        String realmGet$brandId = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$brandId();
                        if (realmGet$brandId != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.i, rowIndex, realmGet$brandId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.i, rowIndex, false);
                        }
                        String realmGet$model = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$model();
                        if (realmGet$model != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.j, rowIndex, realmGet$model, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.j, rowIndex, false);
                        }
                        String realmGet$modelId = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$modelId();
                        if (realmGet$modelId != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.k, rowIndex, realmGet$modelId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.k, rowIndex, false);
                        }
                        String realmGet$version = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$version();
                        if (realmGet$version != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.l, rowIndex, realmGet$version, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.l, rowIndex, false);
                        }
                        String realmGet$versionId = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$versionId();
                        if (realmGet$versionId != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.m, rowIndex, realmGet$versionId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.m, rowIndex, false);
                        }
                        String realmGet$externalVersionId = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$externalVersionId();
                        if (realmGet$externalVersionId != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.n, rowIndex, realmGet$externalVersionId, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.n, rowIndex, false);
                        }
                        Number realmGet$year = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$year();
                        if (realmGet$year != null) {
                            Table.nativeSetLong(tableNativePtr, vehicleColumnInfo.o, rowIndex, realmGet$year.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.o, rowIndex, false);
                        }
                        String realmGet$imageUrl = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$imageUrl();
                        if (realmGet$imageUrl != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.p, rowIndex, realmGet$imageUrl, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.p, rowIndex, false);
                        }
                        String realmGet$brandImageUrl = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$brandImageUrl();
                        if (realmGet$brandImageUrl != null) {
                            Table.nativeSetString(tableNativePtr, vehicleColumnInfo.q, rowIndex, realmGet$brandImageUrl, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.q, rowIndex, false);
                        }
                        // Activation is linked by the row key from insertOrUpdate of that object
                        // when not already cached.
                        br.com.dormerix.zonaazul.model.Activation activationObj = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$activation();
                        if (activationObj != null) {
                            Long cacheActivation = cache.get(activationObj);
                            if (cacheActivation == null) {
                                cacheActivation = e_2.b(realm, activationObj, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, vehicleColumnInfo.r, rowIndex, cacheActivation, false);
                        } else {
                            // A null activation removes any existing link on the reused row.
                            Table.nativeNullifyLink(tableNativePtr, vehicleColumnInfo.r, rowIndex);
                        }
                        // order is always written, with no null branch.
                        Table.nativeSetLong(tableNativePtr, vehicleColumnInfo.s, rowIndex, ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$order(), false);
                        Boolean realmGet$shouldAskForConfirmation = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$shouldAskForConfirmation();
                        if (realmGet$shouldAskForConfirmation != null) {
                            Table.nativeSetBoolean(tableNativePtr, vehicleColumnInfo.t, rowIndex, realmGet$shouldAskForConfirmation, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.t, rowIndex, false);
                        }
                        Boolean realmGet$trafficRestrictionAlertEnabled = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$trafficRestrictionAlertEnabled();
                        if (realmGet$trafficRestrictionAlertEnabled != null) {
                            Table.nativeSetBoolean(tableNativePtr, vehicleColumnInfo.u, rowIndex, realmGet$trafficRestrictionAlertEnabled, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, vehicleColumnInfo.u, rowIndex, false);
                        }
                        // The fuelTypes list of the row is opened so it can be brought into line
                        // with the source list.
                        OsList osList_fuelTypes = new OsList(table.getUncheckedRow(rowIndex), vehicleColumnInfo.v);
                        RealmList<FuelType> realmList = ((br.com.dormerix.zonaazul.model.Vehicle) object_vehicle).realmGet$fuelTypes();
                        // If sizes differ, or the source is null, the stored list is emptied and
                        // rebuilt; for example 3 source items against 2 stored clears and appends
                        // 3.
                        if (realmList == null || (long) realmList.size() != osList_fuelTypes.size()) {
                            osList_fuelTypes.removeAll();
                            if (realmList != null) {
                                for (FuelType realmList_item : realmList) {
                                    Long cacheitem_realmList = cache.get(realmList_item);
                                    if (cacheitem_realmList == null) {
                                        cacheitem_realmList = m0_2.b(realm, realmList_item, cache);
                                    }
                                    osList_fuelTypes.addRow(cacheitem_realmList);
                                }
                            }
                        } else {
                            // Equal sizes overwrite each position with setRow, so 2 source items
                            // against 2 stored replace positions 0 and 1 without clearing.
                            int size = realmList.size();
                            for (int i = 0; i < size; i++) {
                                FuelType realmList_item = realmList.get(i);
                                Long cacheitem_realmList = cache.get(realmList_item);
                                if (cacheitem_realmList == null) {
                                    cacheitem_realmList = m0_2.b(realm, realmList_item, cache);
                                }
                                osList_fuelTypes.setRow(i, cacheitem_realmList);
                            }
                        }
                    }
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.User.class)) {
                    // The User loop follows the Vehicle pattern with two object lists, a string
                    // list and three links.
                    OsObjectSchemaInfo osObjectSchemaInfo = c2_2.f;
                    Table table = realm.getTable(br.com.dormerix.zonaazul.model.User.class);
                    long tableNativePtr = table.getNativePtr();
                    b2_2 userColumnInfo = (b2_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.User.class);
                    long pkColumnKey = userColumnInfo.a;
                    RealmModel object_user = null;
                    while (iterator.hasNext()) {
                        object_user = iterator.next();
                        if(cache.containsKey(object_user)) {
                            continue;
                        }
                        if (object_user instanceof RealmObjectProxy && !RealmObject.isFrozen(object_user) && ((RealmObjectProxy) object_user).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object_user).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object_user, ((RealmObjectProxy) object_user).realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                        long rowIndex;
                        if (((br.com.dormerix.zonaazul.model.User) object_user).realmGet$id() == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                        } else {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$id());
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$id());
                        }
                        cache.put(object_user, rowIndex);
                        String realmGet$name = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.b, rowIndex, realmGet$name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.b, rowIndex, false);
                        }
                        String realmGet$email = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$email();
                        if (realmGet$email != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.c, rowIndex, realmGet$email, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.c, rowIndex, false);
                        }
                        String realmGet$emailStatus = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$emailStatus();
                        if (realmGet$emailStatus != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.d, rowIndex, realmGet$emailStatus, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.d, rowIndex, false);
                        }
                        String realmGet$document = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$document();
                        if (realmGet$document != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.e, rowIndex, realmGet$document, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.e, rowIndex, false);
                        }
                        String realmGet$phoneNumber = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$phoneNumber();
                        if (realmGet$phoneNumber != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.f, rowIndex, realmGet$phoneNumber, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.f, rowIndex, false);
                        }
                        String realmGet$birthdate = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$birthdate();
                        if (realmGet$birthdate != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.g, rowIndex, realmGet$birthdate, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.g, rowIndex, false);
                        }
                        String realmGet$password = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$password();
                        if (realmGet$password != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.h, rowIndex, realmGet$password, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.h, rowIndex, false);
                        }
                        // vehicles is synced by the same size rule as fuelTypes: rebuilt on a size
                        // change, overwritten position by position otherwise.
                        OsList osList_vehicles = new OsList(table.getUncheckedRow(rowIndex), userColumnInfo.i);
                        RealmList<Vehicle> realmList = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$vehicles();
                        if (realmList == null || (long) realmList.size() != osList_vehicles.size()) {
                            osList_vehicles.removeAll();
                            if (realmList != null) {
                                for (Vehicle realmList_item : realmList) {
                                    Long cacheitem_realmList = cache.get(realmList_item);
                                    if (cacheitem_realmList == null) {
                                        cacheitem_realmList = f2_2.b(realm, realmList_item, cache);
                                    }
                                    osList_vehicles.addRow(cacheitem_realmList);
                                }
                            }
                        } else {
                            int size = realmList.size();
                            for (int i = 0; i < size; i++) {
                                Vehicle realmList_item = realmList.get(i);
                                Long cacheitem_realmList = cache.get(realmList_item);
                                if (cacheitem_realmList == null) {
                                    cacheitem_realmList = f2_2.b(realm, realmList_item, cache);
                                }
                                osList_vehicles.setRow(i, cacheitem_realmList);
                            }
                        }
                        // paymentMethods is synced the same way, inserting or updating each
                        // uncached method first.
                        OsList osList_paymentMethods = new OsList(table.getUncheckedRow(rowIndex), userColumnInfo.j);
                        RealmList<PaymentMethod> realmList1 = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$paymentMethods();
                        if (realmList1 == null || (long) realmList1.size() != osList_paymentMethods.size()) {
                            osList_paymentMethods.removeAll();
                            if (realmList1 != null) {
                                for (PaymentMethod realmList_item : realmList1) {
                                    Long cacheitem_realmList = cache.get(realmList_item);
                                    if (cacheitem_realmList == null) {
                                        cacheitem_realmList = b1_2.b(realm, realmList_item, cache);
                                    }
                                    osList_paymentMethods.addRow(cacheitem_realmList);
                                }
                            }
                        } else {
                            int size2 = realmList1.size();
                            for (int i2 = 0; i2 < size2; i2++) {
                                PaymentMethod realmList_item = realmList1.get(i2);
                                Long cacheitem_realmList = cache.get(realmList_item);
                                if (cacheitem_realmList == null) {
                                    cacheitem_realmList = b1_2.b(realm, realmList_item, cache);
                                }
                                osList_paymentMethods.setRow(i2, cacheitem_realmList);
                            }
                        }
                        // Funds is linked when present and unlinked when null, so a reused row
                        // cannot keep a stale funds link.
                        br.com.dormerix.zonaazul.model.Funds fundsObj = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$funds();
                        if (fundsObj != null) {
                            Long cacheFunds = cache.get(fundsObj);
                            if (cacheFunds == null) {
                                cacheFunds = s0_2.b(realm, fundsObj, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, userColumnInfo.k, rowIndex, cacheFunds, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr, userColumnInfo.k, rowIndex);
                        }
                        Boolean realmGet$acceptTermsOfUse = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$acceptTermsOfUse();
                        if (realmGet$acceptTermsOfUse != null) {
                            Table.nativeSetBoolean(tableNativePtr, userColumnInfo.l, rowIndex, realmGet$acceptTermsOfUse, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.l, rowIndex, false);
                        }
                        String realmGet$tfaHash = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$tfaHash();
                        if (realmGet$tfaHash != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.m, rowIndex, realmGet$tfaHash, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.m, rowIndex, false);
                        }
                        String realmGet$pin = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$pin();
                        if (realmGet$pin != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.n, rowIndex, realmGet$pin, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.n, rowIndex, false);
                        }
                        br.com.dormerix.zonaazul.model.Order pendingOrderObj = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$pendingOrder();
                        if (pendingOrderObj != null) {
                            Long cachePendingOrder = cache.get(pendingOrderObj);
                            if (cachePendingOrder == null) {
                                cachePendingOrder = y0_2.b(realm, pendingOrderObj, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, userColumnInfo.o, rowIndex, cachePendingOrder, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr, userColumnInfo.o, rowIndex);
                        }
                        String realmGet$publicKey = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$publicKey();
                        if (realmGet$publicKey != null) {
                            Table.nativeSetString(tableNativePtr, userColumnInfo.p, rowIndex, realmGet$publicKey, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, userColumnInfo.p, rowIndex, false);
                        }
                        // roles is always emptied first and rebuilt, whatever its size, with null
                        // entries kept as nulls.
                        OsList osList_roles = new OsList(table.getUncheckedRow(rowIndex), userColumnInfo.q);
                        osList_roles.removeAll();
                        RealmList<String> realmGet$roles = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$roles();
                        if (realmGet$roles != null) {
                            for (String realmList_item : realmGet$roles) {
                                if (realmList_item == null) {
                                    osList_roles.addNull();
                                } else {
                                    osList_roles.addString(realmList_item);
                                }
                            }
                        }
                        // referral is linked or unlinked by the same rule as funds and
                        // pendingOrder.
                        br.com.dormerix.zonaazul.model.Referral referralObj = ((br.com.dormerix.zonaazul.model.User) object_user).realmGet$referral();
                        if (referralObj != null) {
                            Long cacheReferral = cache.get(referralObj);
                            if (cacheReferral == null) {
                                cacheReferral = n1.b(realm, referralObj, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, userColumnInfo.r, rowIndex, cacheReferral, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr, userColumnInfo.r, rowIndex);
                        }
                    }
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class)) {
                    // TrafficRestrictionToday has no key, so even insertOrUpdate creates a new row
                    // for each element; two equal objects give two rows.
                    OsObjectSchemaInfo osObjectSchemaInfo = z1_2.c;
                    Table table = realm.getTable(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class);
                    long tableNativePtr = table.getNativePtr();
                    y1_2 trafficRestrictionTodayColumnInfo = (y1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.TrafficRestrictionToday.class);
                    RealmModel object_trafficrestrictiontoday = null;
                    while (iterator.hasNext()) {
                        object_trafficrestrictiontoday = iterator.next();
                        if(cache.containsKey(object_trafficrestrictiontoday)) {
                            continue;
                        }
                        if (object_trafficrestrictiontoday instanceof RealmObjectProxy && !RealmObject.isFrozen(object_trafficrestrictiontoday) && ((RealmObjectProxy) object_trafficrestrictiontoday).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object_trafficrestrictiontoday).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object_trafficrestrictiontoday, ((RealmObjectProxy) object_trafficrestrictiontoday).realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object_trafficrestrictiontoday, rowIndex);
                        String realmGet$status = ((br.com.dormerix.zonaazul.model.TrafficRestrictionToday) object_trafficrestrictiontoday).realmGet$status();
                        if (realmGet$status != null) {
                            Table.nativeSetString(tableNativePtr, trafficRestrictionTodayColumnInfo.a, rowIndex, realmGet$status, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, trafficRestrictionTodayColumnInfo.a, rowIndex, false);
                        }
                        String realmGet$description = ((br.com.dormerix.zonaazul.model.TrafficRestrictionToday) object_trafficrestrictiontoday).realmGet$description();
                        if (realmGet$description != null) {
                            Table.nativeSetString(tableNativePtr, trafficRestrictionTodayColumnInfo.b, rowIndex, realmGet$description, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, trafficRestrictionTodayColumnInfo.b, rowIndex, false);
                        }
                        Date realmGet$createdAt = ((br.com.dormerix.zonaazul.model.TrafficRestrictionToday) object_trafficrestrictiontoday).realmGet$createdAt();
                        if (realmGet$createdAt != null) {
                            Table.nativeSetTimestamp(tableNativePtr, trafficRestrictionTodayColumnInfo.c, rowIndex, realmGet$createdAt.getTime(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, trafficRestrictionTodayColumnInfo.c, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.ThemeColor.class)) {
                    // ThemeColor rows are always new, with null strings written as explicit nulls.
                    OsObjectSchemaInfo osObjectSchemaInfo = w1.c;
                    Table table = realm.getTable(br.com.dormerix.zonaazul.model.ThemeColor.class);
                    long tableNativePtr = table.getNativePtr();
                    v1 themeColorColumnInfo = (v1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.ThemeColor.class);
                    RealmModel object_themecolor = null;
                    while (iterator.hasNext()) {
                        object_themecolor = iterator.next();
                        if(cache.containsKey(object_themecolor)) {
                            continue;
                        }
                        if (object_themecolor instanceof RealmObjectProxy && !RealmObject.isFrozen(object_themecolor) && ((RealmObjectProxy) object_themecolor).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object_themecolor).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object_themecolor, ((RealmObjectProxy) object_themecolor).realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object_themecolor, rowIndex);
                        String realmGet$dark = ((br.com.dormerix.zonaazul.model.ThemeColor) object_themecolor).realmGet$dark();
                        if (realmGet$dark != null) {
                            Table.nativeSetString(tableNativePtr, themeColorColumnInfo.a, rowIndex, realmGet$dark, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, themeColorColumnInfo.a, rowIndex, false);
                        }
                        String realmGet$light = ((br.com.dormerix.zonaazul.model.ThemeColor) object_themecolor).realmGet$light();
                        if (realmGet$light != null) {
                            Table.nativeSetString(tableNativePtr, themeColorColumnInfo.b, rowIndex, realmGet$light, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, themeColorColumnInfo.b, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.StatusLabel.class)) {
                    // StatusLabel rows are always new; each color link is set or explicitly
                    // nullified.
                    OsObjectSchemaInfo osObjectSchemaInfo = t1.c;
                    Table table = realm.getTable(br.com.dormerix.zonaazul.model.StatusLabel.class);
                    long tableNativePtr = table.getNativePtr();
                    s1 statusLabelColumnInfo = (s1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.StatusLabel.class);
                    RealmModel object_statuslabel = null;
                    while (iterator.hasNext()) {
                        object_statuslabel = iterator.next();
                        if(cache.containsKey(object_statuslabel)) {
                            continue;
                        }
                        if (object_statuslabel instanceof RealmObjectProxy && !RealmObject.isFrozen(object_statuslabel) && ((RealmObjectProxy) object_statuslabel).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object_statuslabel).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object_statuslabel, ((RealmObjectProxy) object_statuslabel).realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object_statuslabel, rowIndex);
                        String realmGet$title = ((br.com.dormerix.zonaazul.model.StatusLabel) object_statuslabel).realmGet$title();
                        if (realmGet$title != null) {
                            Table.nativeSetString(tableNativePtr, statusLabelColumnInfo.a, rowIndex, realmGet$title, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, statusLabelColumnInfo.a, rowIndex, false);
                        }
                        br.com.dormerix.zonaazul.model.ThemeColor titleColorObj = ((br.com.dormerix.zonaazul.model.StatusLabel) object_statuslabel).realmGet$titleColor();
                        if (titleColorObj != null) {
                            Long cacheTitleColor = cache.get(titleColorObj);
                            if (cacheTitleColor == null) {
                                cacheTitleColor = w1.b(realm, titleColorObj, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, statusLabelColumnInfo.b, rowIndex, cacheTitleColor, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr, statusLabelColumnInfo.b, rowIndex);
                        }
                        br.com.dormerix.zonaazul.model.ThemeColor backgroundColorObj = ((br.com.dormerix.zonaazul.model.StatusLabel) object_statuslabel).realmGet$backgroundColor();
                        if (backgroundColorObj != null) {
                            Long cacheBackgroundColor = cache.get(backgroundColorObj);
                            if (cacheBackgroundColor == null) {
                                cacheBackgroundColor = w1.b(realm, backgroundColorObj, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, statusLabelColumnInfo.c, rowIndex, cacheBackgroundColor, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr, statusLabelColumnInfo.c, rowIndex);
                        }
                    }
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.Snooze.class)) {
                    // Snooze rows are found by activationId or created; the snoozed flag is set or
                    // nulled.
                    OsObjectSchemaInfo osObjectSchemaInfo = q1.c;
                    Table table = realm.getTable(br.com.dormerix.zonaazul.model.Snooze.class);
                    long tableNativePtr = table.getNativePtr();
                    p1_2 snoozeColumnInfo = (p1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Snooze.class);
                    long pkColumnKey = snoozeColumnInfo.a;
                    RealmModel object_snooze = null;
                    while (iterator.hasNext()) {
                        object_snooze = iterator.next();
                        if(cache.containsKey(object_snooze)) {
                            continue;
                        }
                        if (object_snooze instanceof RealmObjectProxy && !RealmObject.isFrozen(object_snooze) && ((RealmObjectProxy) object_snooze).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object_snooze).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object_snooze, ((RealmObjectProxy) object_snooze).realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                        long rowIndex;
                        if (((br.com.dormerix.zonaazul.model.Snooze) object_snooze).realmGet$activationId() == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                        } else {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((br.com.dormerix.zonaazul.model.Snooze) object_snooze).realmGet$activationId());
                        }
                        if (rowIndex == Table.NO_MATCH) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((br.com.dormerix.zonaazul.model.Snooze) object_snooze).realmGet$activationId());
                        }
                        cache.put(object_snooze, rowIndex);
                        Boolean realmGet$snoozed = ((br.com.dormerix.zonaazul.model.Snooze) object_snooze).realmGet$snoozed();
                        if (realmGet$snoozed != null) {
                            Table.nativeSetBoolean(tableNativePtr, snoozeColumnInfo.b, rowIndex, realmGet$snoozed, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, snoozeColumnInfo.b, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.Referral.class)) {
                    // Referral rows are always new, with each of the four strings set or nulled.
                    OsObjectSchemaInfo osObjectSchemaInfo = n1.c;
                    Table table = realm.getTable(br.com.dormerix.zonaazul.model.Referral.class);
                    long tableNativePtr = table.getNativePtr();
                    m1 referralColumnInfo = (m1) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.Referral.class);
                    RealmModel object_referral = null;
                    while (iterator.hasNext()) {
                        object_referral = iterator.next();
                        if(cache.containsKey(object_referral)) {
                            continue;
                        }
                        if (object_referral instanceof RealmObjectProxy && !RealmObject.isFrozen(object_referral) && ((RealmObjectProxy) object_referral).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object_referral).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object_referral, ((RealmObjectProxy) object_referral).realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object_referral, rowIndex);
                        String realmGet$title = ((br.com.dormerix.zonaazul.model.Referral) object_referral).realmGet$title();
                        if (realmGet$title != null) {
                            Table.nativeSetString(tableNativePtr, referralColumnInfo.a, rowIndex, realmGet$title, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, referralColumnInfo.a, rowIndex, false);
                        }
                        String realmGet$code = ((br.com.dormerix.zonaazul.model.Referral) object_referral).realmGet$code();
                        if (realmGet$code != null) {
                            Table.nativeSetString(tableNativePtr, referralColumnInfo.b, rowIndex, realmGet$code, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, referralColumnInfo.b, rowIndex, false);
                        }
                        String realmGet$shareUrl = ((br.com.dormerix.zonaazul.model.Referral) object_referral).realmGet$shareUrl();
                        if (realmGet$shareUrl != null) {
                            Table.nativeSetString(tableNativePtr, referralColumnInfo.c, rowIndex, realmGet$shareUrl, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, referralColumnInfo.c, rowIndex, false);
                        }
                        String realmGet$campaign = ((br.com.dormerix.zonaazul.model.Referral) object_referral).realmGet$campaign();
                        if (realmGet$campaign != null) {
                            Table.nativeSetString(tableNativePtr, referralColumnInfo.d, rowIndex, realmGet$campaign, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, referralColumnInfo.d, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.PublicParkingConfig.class)) {
                    // PublicParkingConfig hands the rest of the iterator to k1_2.a and returns at
                    // once.
                    k1_2.a(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class)) {
                    // ProfileDataRequirement rows are always new, with the eight strings set or
                    // nulled.
                    OsObjectSchemaInfo osObjectSchemaInfo = h1.c;
                    Table table = realm.getTable(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class);
                    long tableNativePtr = table.getNativePtr();
                    g1_2 profileDataRequirementColumnInfo = (g1_2) realm.getSchema().getColumnInfo(br.com.dormerix.zonaazul.model.ProfileDataRequirement.class);
                    RealmModel object_profiledatarequirement = null;
                    while (iterator.hasNext()) {
                        object_profiledatarequirement = iterator.next();
                        if(cache.containsKey(object_profiledatarequirement)) {
                            continue;
                        }
                        if (object_profiledatarequirement instanceof RealmObjectProxy && !RealmObject.isFrozen(object_profiledatarequirement) && ((RealmObjectProxy) object_profiledatarequirement).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object_profiledatarequirement).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object_profiledatarequirement, ((RealmObjectProxy) object_profiledatarequirement).realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                        long rowIndex = OsObject.createRow(table);
                        cache.put(object_profiledatarequirement, rowIndex);
                        String realmGet$type = ((br.com.dormerix.zonaazul.model.ProfileDataRequirement) object_profiledatarequirement).realmGet$type();
                        if (realmGet$type != null) {
                            Table.nativeSetString(tableNativePtr, profileDataRequirementColumnInfo.a, rowIndex, realmGet$type, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, profileDataRequirementColumnInfo.a, rowIndex, false);
                        }
                        String realmGet$text = ((br.com.dormerix.zonaazul.model.ProfileDataRequirement) object_profiledatarequirement).realmGet$text();
                        if (realmGet$text != null) {
                            Table.nativeSetString(tableNativePtr, profileDataRequirementColumnInfo.b, rowIndex, realmGet$text, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, profileDataRequirementColumnInfo.b, rowIndex, false);
                        }
                        String realmGet$actionLabel = ((br.com.dormerix.zonaazul.model.ProfileDataRequirement) object_profiledatarequirement).realmGet$actionLabel();
                        if (realmGet$actionLabel != null) {
                            Table.nativeSetString(tableNativePtr, profileDataRequirementColumnInfo.c, rowIndex, realmGet$actionLabel, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, profileDataRequirementColumnInfo.c, rowIndex, false);
                        }
                        String realmGet$title = ((br.com.dormerix.zonaazul.model.ProfileDataRequirement) object_profiledatarequirement).realmGet$title();
                        if (realmGet$title != null) {
                            Table.nativeSetString(tableNativePtr, profileDataRequirementColumnInfo.d, rowIndex, realmGet$title, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, profileDataRequirementColumnInfo.d, rowIndex, false);
                        }
                        String realmGet$subtitle = ((br.com.dormerix.zonaazul.model.ProfileDataRequirement) object_profiledatarequirement).realmGet$subtitle();
                        if (realmGet$subtitle != null) {
                            Table.nativeSetString(tableNativePtr, profileDataRequirementColumnInfo.e, rowIndex, realmGet$subtitle, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, profileDataRequirementColumnInfo.e, rowIndex, false);
                        }
                        String realmGet$imageUrl = ((br.com.dormerix.zonaazul.model.ProfileDataRequirement) object_profiledatarequirement).realmGet$imageUrl();
                        if (realmGet$imageUrl != null) {
                            Table.nativeSetString(tableNativePtr, profileDataRequirementColumnInfo.f, rowIndex, realmGet$imageUrl, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, profileDataRequirementColumnInfo.f, rowIndex, false);
                        }
                        String realmGet$helpLink = ((br.com.dormerix.zonaazul.model.ProfileDataRequirement) object_profiledatarequirement).realmGet$helpLink();
                        if (realmGet$helpLink != null) {
                            Table.nativeSetString(tableNativePtr, profileDataRequirementColumnInfo.g, rowIndex, realmGet$helpLink, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, profileDataRequirementColumnInfo.g, rowIndex, false);
                        }
                        String realmGet$helpLabel = ((br.com.dormerix.zonaazul.model.ProfileDataRequirement) object_profiledatarequirement).realmGet$helpLabel();
                        if (realmGet$helpLabel != null) {
                            Table.nativeSetString(tableNativePtr, profileDataRequirementColumnInfo.h, rowIndex, realmGet$helpLabel, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, profileDataRequirementColumnInfo.h, rowIndex, false);
                        }
                    }
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.Processor.class)) {
                    // Processor and the classes after it hand the remaining iterator to their
                    // helper and return.
                    e1_2.a(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.PaymentMethod.class)) {
                    b1_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.Order.class)) {
                    y0_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.InterfaceStyleImage.class)) {
                    v0_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.FundsExtra.class)) {
                    p0_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.Funds.class)) {
                    s0_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.FuelType.class)) {
                    m0_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardVehicle.class)) {
                    j0_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo.class)) {
                    d0_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStackWidget.class)) {
                    g0_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.DashboardStack.class)) {
                    a0_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.Dashboard.class)) {
                    x_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.City.class)) {
                    u_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.CallToAction.class)) {
                    q_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.BankIssuer.class)) {
                    n_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.BankAccount.class)) {
                    k_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.Alarm.class)) {
                    h_2.b(realm, iterator, cache);
                    return;
                } else if (clazz.equals(br.com.dormerix.zonaazul.model.Activation.class)) {
                    e_2.b(realm, iterator, cache);
                    return;
                } else {
                    // A class matched for the first element but missing here throws.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Always answers true.
     */
    @Override
    public final boolean transformerApplied() {
        return true;
    }
}
