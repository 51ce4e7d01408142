package io.realm;

import android.util.JsonReader;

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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Dispatches Realm operations on the app's model classes to their generated proxies.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returned as-is by getModelClasses, so callers get this same shared set instead of a copy; it
     * is not filled in here, so getModelClasses returns null until something assigns it.
     */
    public static final Set a;

    @Override
    public final RealmModel createUsingJsonStream(Class clazz, Realm realm, JsonReader reader) throws IOException{
        // Rejects an invalid class before any branch runs, so the final else only sees a non-model
        // class or a model not registered in this module.
        RealmProxyMediator.checkClass(clazz);
        // Matching uses equals on the exact class, so a proxy or other subclass falls through to
        // the missing-proxy exception rather than reaching its parent model's proxy. The same
        // model-to-proxy pairing is repeated in insert and in the schema map and must be kept in
        // step when models are added or removed.
        if (clazz.equals(Vehicle.class)) {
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
        // Reached for any class not listed above, so a new model that is left out of this chain
        // fails here at runtime rather than at compile time.
        throw getMissingProxyClassException(clazz);
    }
    }

    @Override
    public final Class<? extends RealmModel> getClazzImpl(String className){
        // Validates the name before matching, so the chain below only compares ordinary names.
        checkClassName(className);
        // Names are matched case-sensitively against the simple class name, and
        // getSimpleClassNameImpl must return exactly the same strings for a round trip to give
        // back the same class.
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
        // Any name that is not one of the 27 listed, including a fully qualified name, ends here
        // as an exception rather than a null return.
        throw getMissingProxyClassException(className);
    }
    }

    /**
     * Builds a new map on every call, so callers may change the result without affecting later
     * calls. Each entry must pair a model with the schema of the proxy that also handles it in
     * createUsingJsonStream and insert; a mismatched pairing would validate one model against
     * another model's schema.
     */
    @Override
    public final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap(){
        // The initial capacity matches the 27 models put below; with the default load factor the
        // table still resizes once, which only costs time.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(27);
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
        // Three proxies expose their schema under d and User's under f while the rest use c; the
        // field letter differs per proxy, so copy the exact one when adding or renaming a model.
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
        return map;
    }

    @Override
    public final Set getModelClasses(){
        return a;
    }

    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> clazz){
        checkClass(clazz);
        // Only exact model classes match; a proxy instance's getClass() would not match and would
        // end in the exception, so callers must pass the model class itself.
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
        throw getMissingProxyClassException(clazz);
    }
    }

    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz){
        // Unlike the other dispatchers this uses isAssignableFrom, so a proxy subclass or any
        // other subclass of these eight models counts as keyed. Any model absent from this list is
        // treated as having no primary key, so adding a keyed model means adding it here as well.
        return Vehicle.class.isAssignableFrom(clazz) || User.class.isAssignableFrom(clazz) || Snooze.class.isAssignableFrom(clazz) || PaymentMethod.class.isAssignableFrom(clazz) || Order.class.isAssignableFrom(clazz) || DashboardVehicle.class.isAssignableFrom(clazz) || Alarm.class.isAssignableFrom(clazz) || Activation.class.isAssignableFrom(clazz);
    }

    /**
     * Writes the object through its proxy and returns the value that proxy produces. The cache is
     * passed through unchanged so that all proxies in one insert share it, and each proxy decides
     * how it is used.
     */
    @Override
    public final long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache){
        // A managed object's runtime class is its generated proxy subclass, so the model class is
        // taken from its superclass; an unmanaged instance is dispatched on its own class. A
        // subclass of a model that is not itself a proxy matches no branch and ends in the
        // missing-proxy exception.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
        // Order among these branches does not matter because each test is an exact class match, so
        // at most one branch can apply.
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
        // An object whose class is not listed above is never written; the call throws instead of
        // returning a value.
        throw getMissingProxyClassException(clazz);
    }
    }

}
