package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mediator for the default module. Each method maps a model class to its generated proxy by exact
 * class equality, so every model class must appear in all four methods. Adding a model to one
 * chain but not the others makes the missing path throw the missing-proxy exception at runtime.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes obj through the matching proxy and returns the long value that the proxy's
     * insertOrUpdate produces. The cache is passed straight through unchanged, so the proxy shares
     * it across nested objects within one call tree.
     */
    @Override
    @SuppressWarnings({"cast", "rawtypes", "unchecked"})
    public final long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // Managed objects are instances of a generated proxy that extends the model class, so the
        // superclass is the model class. Unmanaged objects are plain model instances and are used
        // as they are. A user subclass of a model that is not a proxy matches no branch below and
        // ends in the exception at the bottom.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();
        
        // Matching uses equals, not isAssignableFrom, so the order of these checks has no effect
        // on the result. Each branch matches exactly one class.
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
        
        // Reached for any class not listed above, including one resolved from an unexpected
        // subclass.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Every listed model is reported as not embedded. This must stay consistent with
     * updateEmbeddedObject, which rejects the same classes as not embedded. An unlisted class
     * throws rather than returning false.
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
        
        // Unknown classes fail loudly here instead of being treated as non-embedded.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds an empty proxy for clazz that is bound to the given realm, row and column info. The
     * binding data is not passed to the constructor. It is placed in the per-thread object context
     * first, and the proxy is expected to pick it up while it is being constructed.
     */
    @Override
    @SuppressWarnings("cast")
    public final <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is obtained once per thread, so nested or repeated calls on the same thread
        // reuse the same object. That is why it must be cleared after every construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // This must run before any proxy constructor below. If the order were swapped, the new
            // proxy would see whatever the context held before, which may be empty or left over
            // from an earlier call.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validates clazz before any proxy is created. It runs after set, so the finally block
            // still clears the context if this throws.
            checkClass(clazz);
            
            if (clazz.equals(br.com.dormerix.zonaazul.model.Vehicle.class)) {
                // The cast cannot fail, because the proxy extends the model class that was just
                // matched.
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
            
            // An unknown class reaches this point with the context already set. The finally block
            // below still clears it.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally ensures that row and realm references are dropped even when
            // construction or the class check throws. This keeps stale state from leaking into the
            // next newInstance on this thread.
            objectContext.clear();
        }
    }

    /**
     * Only reachable for embedded classes. None are listed, so every call ends in an exception: a
     * not-embedded exception for a known class, or a missing-proxy exception otherwise. No fields
     * are copied, and the cache and ignoreFields are never read.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void updateEmbeddedObject(Realm realm, RealmModel unmanagedSource, RealmModel managedTarget, Map cache, Set ignoreFields) {
        // None of the model classes is embedded, so every known class is rejected here.
        Class clazz = managedTarget.getClass().getSuperclass();

        
        // The message carries the fully qualified model name as a string literal. It must be
        // updated by hand if the class is renamed or moved, because nothing ties the literal to
        // the class.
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
        
        // managedTarget resolved to a class that is not one of the models listed above.
        throw getMissingProxyClassException(clazz);
    }
}
