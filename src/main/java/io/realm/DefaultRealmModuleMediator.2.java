package io.realm;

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

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    @Override
    public final ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Rejects a null or unsupported class before the branches run, so an unknown model fails
        // here instead of falling through.
        checkClass(clazz);

        // Each branch reads the proxy's expected schema first so that the proxy class is initialised.
        if (clazz.equals(Vehicle.class)) {
            OsObjectSchemaInfo expectedInfo = f2_2.expectedObjectSchemaInfo;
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
        // Reached only for a class that passed checkClass but has no branch here.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public final <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Most types hand off to their proxy's own copy routine at depth 0. User,
        // TrafficRestrictionToday, Snooze, DashboardVehicle, City and Alarm are copied inline in
        // this method with the same cache and depth rules.
        if (clazz.equals(Vehicle.class)) {
            return (E) clazz.cast(f2_2.createDetachedCopy((Vehicle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            // The User branch casts to the d2_2 proxy to reach the realmGet$ accessors, so
            // realmObject must be a managed proxy here.
            d2_2 source = (d2_2) realmObject;
            OsObjectSchemaInfo expectedInfo = c2_2.expectedObjectSchemaInfo;
            User copy = null;
            // Nothing is copied when maxDepth is negative, so the method returns null rather than
            // an object.
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(realmObject);
                User user;
                // The cache maps each managed object to its detached copy, so an object reached
                // twice, or through a cycle, yields one shared copy instead of endless recursion.
                if (cachedData == null) {
                    user = new User();
                    // The new copy is cached before its fields are filled, so a reference cycle
                    // back to this object finds it in the cache instead of recursing again.
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, user));
                } else {
                    // A cached copy made at depth 0 or shallower already holds at least as much of
                    // the graph as this call would, so it is returned as is.
                    if (cachedData.minDepth <= 0) {
                        return (E) clazz.cast((User) cachedData.object);
                    }
                    user = (User) cachedData.object;
                    // The cached copy was made deeper in the graph and may have cut-off links; it
                    // is filled again from depth 0 and its recorded depth lowered to match.
                    cachedData.minDepth = 0;
                }
                // This lookup only reads the proxy state, and its result is not used afterwards in
                // this branch.
                Realm realm = (Realm) ((RealmObjectProxy) source).realmGet$proxyState().getRealm$realm();
                user.realmSet$id(source.realmGet$id());
                user.realmSet$name(source.realmGet$name());
                user.realmSet$email(source.realmGet$email());
                user.realmSet$emailStatus(source.realmGet$emailStatus());
                user.realmSet$document(source.realmGet$document());
                user.realmSet$phoneNumber(source.realmGet$phoneNumber());
                user.realmSet$birthdate(source.realmGet$birthdate());
                user.realmSet$password(source.realmGet$password());
                // At maxDepth 0 the list links are set to null rather than to empty lists, so a
                // caller can tell "not copied" from "no elements".
                if (maxDepth == 0) {
                    user.realmSet$vehicles(null);
                } else {
                    RealmList sourceVehicles = source.realmGet$vehicles();
                    RealmList copyVehicles = new RealmList<>();
                    user.realmSet$vehicles(copyVehicles);
                    int size = sourceVehicles.size();
                    for (int index = 0; index < size; index++) {
                        // Each element is copied at depth 1; the callee compares that depth with
                        // maxDepth to decide how far below it to follow links.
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
                // Single links are copied at depth 1 as well, and the callee applies the maxDepth
                // limit, so no maxDepth == 0 check is needed here.
                user.realmSet$funds(s0_2.createDetachedCopy(source.realmGet$funds(), 1, maxDepth, cache));
                user.realmSet$acceptTermsOfUse(source.realmGet$acceptTermsOfUse());
                user.realmSet$tfaHash(source.realmGet$tfaHash());
                user.realmSet$pin(source.realmGet$pin());
                user.realmSet$pendingOrder(y0_2.createDetachedCopy(source.realmGet$pendingOrder(), 1, maxDepth, cache));
                user.realmSet$publicKey(source.realmGet$publicKey());
                // Roles get a fresh list with the same elements, so changes to the copy's list do
                // not reach the managed source.
                user.realmSet$roles(new RealmList<>());
                user.realmGet$roles().addAll(source.realmGet$roles());
                user.realmSet$referral(n1.createDetachedCopy(source.realmGet$referral(), 1, maxDepth, cache));
                copy = user;
            }
            // This is null when maxDepth is negative.
            return (E) clazz.cast(copy);
        } else if (clazz.equals(TrafficRestrictionToday.class)) {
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
                // Setting copy before the fields are filled is safe because copy and today refer
                // to the same object.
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
                // As with User, the dashboards list is null at maxDepth 0 and a new list of
                // depth-1 copies otherwise.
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
                // The parking config is copied at depth 1 and follows the same cache and depth
                // rules as the top-level object.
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
            // Reached for any class that has no branch here, including the superclass of an object
            // that is already unmanaged.
            throw getMissingProxyClassException(clazz);
        }
    }

}
