/*
 * Keeps the stored user session in step with events posted on the default EventBus. The TickEvent
 * handler wipes credentials, preferences, analytics ids and Realm data. The five user events all
 * pass through applyUser. applyUser writes tracking, token, time zone and role preferences, then
 * carries recent pending activations and the local balance from the stored data into the incoming
 * user. It then replaces the Realm contents through UserTransaction and posts a sticky
 * UserStoredEvent. clearRealm is shared by both paths, and its boolean decides whether user-level
 * data is deleted too.
 */
package app.core.tasks;

import app.intercom.AnalyticsLogger;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;

import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Alarm;
import br.com.dormerix.zonaazul.model.BankAccount;
import br.com.dormerix.zonaazul.model.BankIssuer;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.FundsExtra;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Processor;
import br.com.dormerix.zonaazul.model.Referral;
import br.com.dormerix.zonaazul.model.Snooze;
import br.com.dormerix.zonaazul.model.ThemeColor;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.utils.MetricsUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import crash.CrashReporter;

import app.auth.ViewModelDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.events.EmptyHolder;
import app.events.TickEvent;
import app.events.UserEvent;
import app.events.UserStoredEvent;
import app.events.SocialLoginUserEvent;
import app.events.UserRegisteredEvent;
import app.events.UserFetchedEvent;
import app.events.UserSelectedEvent;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

public final class UserSession {
    public static UserSession instance;
    public final App app;
    /**
     * Receives the user id on each applyUser and has it cleared on TickEvent.
     */
    public final CrashReporter crashReporter;

    /**
     * Registration makes this instance a subscriber right away, so every instance constructed
     * receives and handles each event on its own.
     */
    public UserSession(App app) {
        this.app = app;
        this.crashReporter = CrashReporter.getInstance();
        EventBus.getDefault().register(this);
    }

    /**
     * Must be called with a Realm inside a write transaction, because deleteAllFromRealm and
     * deleteFromRealm change managed data; both callers pass the transaction's Realm.
     */
    public static void clearRealm(Realm realm, boolean removeUser) {
        if (removeUser) {
            realm.where(User.class).findAll().deleteAllFromRealm();
            List<Snooze> results = realm.where(Snooze.class).findAll();
            if (results != null && results.size() > 0) {
                for (Snooze snooze : results) {
                    // The snooze check runs before activations are deleted below, so a snooze
                    // whose activation still exists at this moment survives even a full clear,
                    // while orphaned snoozes are removed.
                    if (((Activation) realm.where(Activation.class).equalTo("id", snooze.getActivationId()).findFirst()) == null) {
                        snooze.deleteFromRealm();
                    }
                }
            }
        }
        // These types are deleted whatever the flag, so a user save also drops cached vehicles,
        // activations, funds and payment data before the new user graph is written.
        realm.where(Processor.class).findAll().deleteAllFromRealm();
        realm.where(PaymentMethod.class).findAll().deleteAllFromRealm();
        realm.where(Vehicle.class).findAll().deleteAllFromRealm();
        realm.where(FuelType.class).findAll().deleteAllFromRealm();
        realm.where(Activation.class).findAll().deleteAllFromRealm();
        realm.where(Funds.class).findAll().deleteAllFromRealm();
        realm.where(FundsExtra.class).findAll().deleteAllFromRealm();
        // User-level data such as alarms, cities, dashboards and theme colors is only dropped on a
        // full clear, so saving a user keeps it.
        if (removeUser) {
            realm.where(Alarm.class).findAll().deleteAllFromRealm();
            realm.where(TrafficRestrictionToday.class).findAll().deleteAllFromRealm();
            realm.where(City.class).findAll().deleteAllFromRealm();
            realm.where(DashboardVehicle.class).findAll().deleteAllFromRealm();
            realm.where(Dashboard.class).findAll().deleteAllFromRealm();
            realm.where(ThemeColor.class).findAll().deleteAllFromRealm();
        }
        realm.where(Order.class).findAll().deleteAllFromRealm();
        realm.where(BankAccount.class).findAll().deleteAllFromRealm();
        realm.where(BankIssuer.class).findAll().deleteAllFromRealm();
        realm.where(Referral.class).findAll().deleteAllFromRealm();
    }

    // Clears the web cookies when a different document logs in than the one saved at logout
    public final void clearCookiesIfDocumentChanged(String uid) {
        Context context = this.app;
        // A missing saved document leaves cookies untouched. Example: saved "A" and incoming "B"
        // clears them, incoming "A" keeps them, and a null uid with a saved value also clears them
        // because equals(null) is false. flush persists the removal.
        if (context.getApplicationContext().getSharedPreferences("LOGOUT_PREFS_DOCUMENT", 0).getString("DOCUMENT_LOGOUT_SAVED", null) != null && !context.getApplicationContext().getSharedPreferences("LOGOUT_PREFS_DOCUMENT", 0).getString("DOCUMENT_LOGOUT_SAVED", null).equals(uid)) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Priority 1 puts this handler ahead of default-priority subscribers in the same thread mode.
     * With the default POSTING mode it runs on the thread that posted the TickEvent.
     */
    @Subscribe(priority = 1)
    public void onEvent(TickEvent tickEvent) {
        Log.e("ApiClient", "[DataBaseManager] UserLoggedOutEvent!!");
        EventBus eventBus = EventBus.getDefault();
        // Dropping every sticky event, UserStoredEvent included, keeps subscribers that register
        // later from receiving the old user.
        eventBus.removeAllStickyEvents();
        AppUtils.putSecureValue(this.app, null, "KEY_FINGERPRINT_CODE_VALUE");
        this.crashReporter.core.setUserId(null);
        Realm realm = Realm.getDefaultInstance();
        // The user is read before the transaction below deletes it, so its id can be passed to
        // saveUserValue; with no stored user, 0 is used.
        User user = (User) realm.where(User.class).findFirst();
        long userId = 0;
        if (user != null) {
            userId = user.getId().longValue();
        }
        AppUtils.saveUserValue(this.app, userId, null);
        this.app.getSharedPreferences("AUTH_UTILS_SHARED_KEY", 0).edit().putString("AUTH_UTILS_TOKEN_KEY_NEW", null).apply();
        AppUtils.updateSession(this.app, null);
        AppUtils.putBooleanPref(this.app, "ROLE_CHARGEBACK", false);
        FirebaseAnalytics.getInstance(this.app).setUserId(null);
        try {
            // The finally block closes the instance opened above even if the transaction throws.
            realm.executeTransaction(transactionRealm -> clearRealm(transactionRealm, true));
        } finally {
            realm.close();
        }
    }

    /**
     * BACKGROUND mode keeps the Realm and preference work in applyUser off the main thread: a post
     * from the main thread runs on a bus background thread, and a post from another thread runs on
     * that thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UserSelectedEvent event) {
        User user = event.user;
        applyUser(event.request, user);
        AnalyticsLogger.updateUser(null, user);
    }

    /**
     * Login, social login and registration share one path: the cookie check comes before applyUser
     * so cookies from another document are gone before the new session is stored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UserEvent event) {
        User user = event.user;
        clearCookiesIfDocumentChanged(user.getDocument());
        applyUser(event.request, user);
        AnalyticsLogger.login(user);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SocialLoginUserEvent event) {
        User user = event.user;
        clearCookiesIfDocumentChanged(user.getDocument());
        applyUser(event.request, user);
        AnalyticsLogger.login(user);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UserRegisteredEvent event) {
        User user = event.user;
        clearCookiesIfDocumentChanged(user.getDocument());
        applyUser(event.request, user);
        AnalyticsLogger.login(user);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UserFetchedEvent event) {
        // A fetch only re-applies the user, with no cookie check and no login analytics.
        applyUser(event.request, event.user);
    }

    /**
     * Stores the user's tracking data, token, time zone and roles, then saves the user and posts
     * UserStoredEvent as a sticky event.
     */
    public final void applyUser(Object event, User user) {
        // A null id gives the string "null" here, and the tracking block below is skipped.
        this.crashReporter.core.setUserId(String.valueOf(user.getId()));
        if (user.getId() != null) {
            AppUtils.putStringPref(this.app, "PREFS_UTILS", "USER_ID_TRACKING", user.getId().toString());
            String document = user.getDocument();
            Locale locale = PriceFormatter.locale;
            // Only the document length decides the type. Example: an 11-character document gives
            // "CPF" and then "PF", while 14 characters, or any other length, gives "CNPJ" and then
            // "PJ".
            String documentType = document.length() == 11 ? "CPF" : "CNPJ";
            String personType = "PF";
            if (!documentType.equals("CPF")) {
                personType = "PJ";
            }
            AppUtils.putStringPref(this.app, "PREFS_UTILS", "USER_TYPE_TRACKING", personType);
        }
        if (user.getRefreshToken() != null) {
            Context context = this.app;
            String refreshToken = user.getRefreshToken();
            Log.i("ApiClient", "setRefreshToken");
            // The token is stored encoded under the same key TickEvent sets to null; a null
            // refresh token leaves the previous stored value in place.
            String encodedToken = AppUtils.encode(refreshToken);
            context.getSharedPreferences("AUTH_UTILS_SHARED_KEY", 0).edit().putString("AUTH_UTILS_TOKEN_KEY_NEW", encodedToken).apply();
        }
        String timeZone = user.getTimeZone();
        if (timeZone != null) {
            try {
                // This changes the JVM-wide default zone for all later date handling.
                // TimeZone.getTimeZone returns GMT for an unknown id rather than throwing, so a
                // bad id silently switches to GMT.
                TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        App app = this.app;
        RealmList roles = user.getRoles();
        String appRole = "ROLE_APP";
        // Each flag is false when the role list is null, so a user without roles clears every role
        // preference.
        boolean isHasRoleApp = roles != null && roles.contains("ROLE_APP");
        boolean hasRoleInbox = user.getRoles() != null && user.getRoles().contains("ROLE_INBOX");
        boolean hasRoleFines = user.getRoles() != null && user.getRoles().contains("ROLE_FINES");
        boolean hasRoleIpva = user.getRoles() != null && user.getRoles().contains("ROLE_IPVA");
        boolean hasRoleLicensing = user.getRoles() != null && user.getRoles().contains("ROLE_LICENSING");
        boolean hasRoleCRLV = user.getRoles() != null && user.getRoles().contains("ROLE_CRLV");
        boolean hasRoleToll = user.getRoles() != null && user.getRoles().contains("ROLE_TOLL");
        boolean hasRoleTag = user.getRoles() != null && user.getRoles().contains("ROLE_TAG");
        boolean hasRoleCarValuation = user.getRoles() != null && user.getRoles().contains("ROLE_CAR_VALUATION");
        boolean hasRoleParking = user.getRoles() != null && user.getRoles().contains("ROLE_PARKING");
        boolean hasRoleDealership = user.getRoles() != null && user.getRoles().contains("ROLE_DEALERSHIPS");
        boolean hasRoleInsurer = user.getRoles() != null && user.getRoles().contains("ROLE_INSURER");
        boolean hasRoleInsurerQuotation = user.getRoles() != null && user.getRoles().contains("ROLE_INSURER_QUOTATION");
        boolean hasRoleTrafficRestriction = user.getRoles() != null && user.getRoles().contains("ROLE_TRAFFIC_RESTRICTION");
        boolean hasRoleTrafficRestrictionExtra = user.getRoles() != null && user.getRoles().contains("ROLE_TRAFFIC_RESTRICTION_EXTRA");
        boolean hasRoleCorporate = user.getRoles() != null && user.getRoles().contains("ROLE_CORPORATE");
        boolean hasRoleCorporateMaster = user.getRoles() != null && user.getRoles().contains("ROLE_CORPORATE_MASTER");
        boolean hasRoleFuel = user.getRoles() != null && user.getRoles().contains("ROLE_FUEL");
        boolean hasRoleMaintenance = user.getRoles() != null && user.getRoles().contains("ROLE_MAINTENANCE");
        boolean hasRolePrebooking = user.getRoles() != null && user.getRoles().contains("ROLE_PREBOOKING");
        boolean hasRoleChargeback = user.getRoles() != null && user.getRoles().contains("ROLE_CHARGEBACK");
        boolean hasRoleBetaPro = user.getRoles() != null && user.getRoles().contains("ROLE_BETA_PRO");
        boolean hasRoleForceIntercom = user.getRoles() != null && user.getRoles().contains("ROLE_FORCE_INTERCOM");
        // Every flag is written on each call, so a role the server no longer sends is reset to
        // false instead of lingering.
        AppUtils.putBooleanPref(app, "ROLE_APP", isHasRoleApp);
        AppUtils.putBooleanPref(app, "ROLE_INBOX", hasRoleInbox);
        AppUtils.putBooleanPref(app, "ROLE_FINES", hasRoleFines);
        AppUtils.putBooleanPref(app, "ROLE_IPVA", hasRoleIpva);
        AppUtils.putBooleanPref(app, "ROLE_LICENSING", hasRoleLicensing);
        AppUtils.putBooleanPref(app, "ROLE_CRLV", hasRoleCRLV);
        AppUtils.putBooleanPref(app, "ROLE_TOLL", hasRoleToll);
        AppUtils.putBooleanPref(app, "ROLE_TAG", hasRoleTag);
        AppUtils.putBooleanPref(app, "ROLE_CAR_VALUATION", hasRoleCarValuation);
        AppUtils.putBooleanPref(app, "ROLE_PARKING", hasRoleParking);
        AppUtils.putBooleanPref(app, "ROLE_DEALERSHIPS", hasRoleDealership);
        AppUtils.putBooleanPref(app, "ROLE_INSURER", hasRoleInsurer);
        AppUtils.putBooleanPref(app, "ROLE_INSURER_QUOTATION", hasRoleInsurerQuotation);
        AppUtils.putBooleanPref(app, "ROLE_TRAFFIC_RESTRICTION", hasRoleTrafficRestriction);
        AppUtils.putBooleanPref(app, "ROLE_TRAFFIC_RESTRICTION_EXTRA", hasRoleTrafficRestrictionExtra);
        AppUtils.putBooleanPref(app, "ROLE_CORPORATE", hasRoleCorporate);
        AppUtils.putBooleanPref(app, "ROLE_CORPORATE_MASTER", hasRoleCorporateMaster);
        AppUtils.putBooleanPref(app, "ROLE_FUEL", hasRoleFuel);
        AppUtils.putBooleanPref(app, "ROLE_MAINTENANCE", hasRoleMaintenance);
        AppUtils.putBooleanPref(app, "ROLE_PREBOOKING", hasRolePrebooking);
        AppUtils.putBooleanPref(app, "ROLE_CHARGEBACK", hasRoleChargeback);
        AppUtils.putBooleanPref(app, "ROLE_BETA_PRO", hasRoleBetaPro);
        AppUtils.putBooleanPref(app, "ROLE_FORCE_INTERCOM", hasRoleForceIntercom);
        // ALL_ROLES follows this fixed order, not the user's list. Every part except ROLE_APP
        // starts with a comma. Example: roles [ROLE_FINES, ROLE_APP] give "ROLE_APP,ROLE_FINES",
        // while [ROLE_FINES] alone gives ",ROLE_FINES".
        String appPart = isHasRoleApp ? appRole : "";
        String inboxPart = hasRoleInbox ? ",ROLE_INBOX" : "";
        String finesPart = hasRoleFines ? ",ROLE_FINES" : "";
        String ipvaPart = hasRoleIpva ? ",ROLE_IPVA" : "";
        String licensingPart = hasRoleLicensing ? ",ROLE_LICENSING" : "";
        String crlvPart = hasRoleCRLV ? ",ROLE_CRLV" : "";
        String tollPart = hasRoleToll ? ",ROLE_TOLL" : "";
        String tagPart = hasRoleTag ? ",ROLE_TAG" : "";
        String carValuationPart = hasRoleCarValuation ? ",ROLE_CAR_VALUATION" : "";
        String parkingPart = hasRoleParking ? ",ROLE_PARKING" : "";
        String dealershipsPart = hasRoleDealership ? ",ROLE_DEALERSHIPS" : "";
        String insurerPart = hasRoleInsurer ? ",ROLE_INSURER" : "";
        String insurerQuotationPart = hasRoleInsurerQuotation ? ",ROLE_INSURER_QUOTATION" : "";
        String trafficRestrictionPart = hasRoleTrafficRestriction ? ",ROLE_TRAFFIC_RESTRICTION" : "";
        String trafficRestrictionExtraPart = hasRoleTrafficRestrictionExtra ? ",ROLE_TRAFFIC_RESTRICTION_EXTRA" : "";
        String corporatePart = hasRoleCorporate ? ",ROLE_CORPORATE" : "";
        String corporateMasterPart = hasRoleCorporateMaster ? ",ROLE_CORPORATE_MASTER" : "";
        String fuelPart = hasRoleFuel ? ",ROLE_FUEL" : "";
        String maintenancePart = hasRoleMaintenance ? ",ROLE_MAINTENANCE" : "";
        String prebookingPart = hasRolePrebooking ? ",ROLE_PREBOOKING" : "";
        String chargebackPart = hasRoleChargeback ? ",ROLE_CHARGEBACK" : "";
        String betaProPart = hasRoleBetaPro ? ",ROLE_BETA_PRO" : "";
        String forceIntercomPart = hasRoleForceIntercom ? ",ROLE_FORCE_INTERCOM" : "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(appPart);
        stringBuilder.append(inboxPart);
        stringBuilder.append(finesPart);
        stringBuilder.append(ipvaPart);
        stringBuilder.append(licensingPart);
        stringBuilder.append(crlvPart);
        stringBuilder.append(tollPart);
        stringBuilder.append(tagPart);
        stringBuilder.append(carValuationPart);
        stringBuilder.append(parkingPart);
        stringBuilder.append(dealershipsPart);
        stringBuilder.append(insurerPart);
        stringBuilder.append(insurerQuotationPart);
        stringBuilder.append(trafficRestrictionPart);
        stringBuilder.append(trafficRestrictionExtraPart);
        stringBuilder.append(corporatePart);
        stringBuilder.append(corporateMasterPart);
        stringBuilder.append(fuelPart);
        stringBuilder.append(maintenancePart);
        stringBuilder.append(prebookingPart);
        stringBuilder.append(chargebackPart);
        stringBuilder.append(betaProPart);
        stringBuilder.append(forceIntercomPart);
        AppUtils.putStringPref(app, "PREFS_UTILS", "ALL_ROLES", stringBuilder.toString());
        Referral referral = user.getReferral();
        // Without a referral the key is written as null, so a stale referrer code does not remain.
        AppUtils.putStringPref(app, "PREFS_UTILS", "USER_REFERRER_UID", referral != null ? referral.getCode() : null);
        Realm realm = Realm.getDefaultInstance();
        boolean restored;
        try {
            User storedUser = (User) realm.where(User.class).findFirst();
            // The cutoff is 30 seconds before now and serves both checks below. Example: at
            // 12:00:30 the cutoff is 12:00:00, so an activation started at 12:00:10 still counts
            // as recent.
            Date date = new Date(new Date().getTime() - 30000L);
            // Selects stored vehicles whose activation is still PENDING and started after the
            // cutoff.
            RealmResults results = realm.where(Vehicle.class).equalTo("activation.status", "PENDING").greaterThan("activation.startDate", date).findAll();
            // Keeps recently started pending activations that the server response does not carry yet
            boolean activationRestored = false;
            if (user.getVehicles() != null && results.size() > 0) {
                // copyFromRealm gives detached copies keyed by vehicle id. They stay readable
                // after the transaction below deletes the managed vehicles and activations.
                HashMap hashMap = new HashMap();
                Iterator pendingIterator = results.iterator();
                while (pendingIterator.hasNext()) {
                    Vehicle pendingVehicle = (Vehicle) pendingIterator.next();
                    hashMap.put(pendingVehicle.getId(), (Vehicle) realm.copyFromRealm(pendingVehicle));
                }
                Iterator vehicleIterator = user.getVehicles().iterator();
                while (vehicleIterator.hasNext()) {
                    Vehicle vehicle = (Vehicle) vehicleIterator.next();
                    // Only vehicles the server sent without an activation receive the cached one;
                    // an activation present in the response wins.
                    if (vehicle.getActivation() == null) {
                        Vehicle cachedVehicle = (Vehicle) hashMap.get(vehicle.getId());
                        if (cachedVehicle != null) {
                            vehicle.setActivation(cachedVehicle.getActivation());
                            activationRestored = true;
                        }
                    }
                }
            }
            if (user.getVehicles() != null) {
                for (Vehicle userVehicle : user.getVehicles()) {
                    Activation activation = userVehicle.getActivation();
                    // Activations without a reference date get the current time, and existing
                    // dates are kept.
                    if (!(activation == null || activation.getReferenceDate() != null)) {
                        activation.setReferenceDate(new Date());
                    }
                }
            }
            // Keeps the locally known balance while it still matches the server's and is recent
            if (storedUser != null && storedUser.getFunds() != null && storedUser.getFunds().getLastKnownCads() != null && storedUser.getFunds().getLastKnownCads().equals(user.getFunds().getCads()) && storedUser.getFunds().getLastKnownCadsTime().after(date)) {
                // Example: the stored lastKnownCads is 10, the server's cads is also 10, and the
                // stored time is 20 seconds old. The incoming funds then keep that value and
                // timestamp instead of starting without them.
                user.getFunds().setLastKnownCads(storedUser.getFunds().getLastKnownCads());
                user.getFunds().setLastKnownCadsTime(storedUser.getFunds().getLastKnownCadsTime());
                restored = true;
            } else {
                // restored is true when the balance was kept or any activation was carried over.
                // Either case schedules a later refetch.
                restored = activationRestored;
            }
            // Runs synchronously on this thread: non-user data is cleared with the flag false,
            // then the incoming user is inserted or updated.
            realm.executeTransaction(new UserTransaction(this, user));
            if (restored) {
                // The runnable sleeps five seconds and then posts UserFetchRequest, so data
                // carried over locally is checked against the server again.
                new Thread(new TaskRunnable(0)).start();
            }
        } finally {
            // Closing in finally releases this thread's Realm instance even if the transaction
            // throws.
            realm.close();
        }
        EventBus eventBus = EventBus.getDefault();
        EmptyHolder emptyHolder;
        // The bus reads its sticky map under the map's lock, as removeAllStickyEvents clears it.
        emptyHolder = eventBus.getStickyEvent(EmptyHolder.class);
        // The EmptyHolder works as a one-shot marker: it is removed as soon as it is seen, so the
        // account check runs once per marker.
        if (emptyHolder != null) {
            EventBus.getDefault().removeStickyEvent(emptyHolder);
            ViewModelDelegate viewModelDelegate = new ViewModelDelegate(this.app);
            // The user's account is stored (source "EDIT") only when the device holds none yet.
            if (viewModelDelegate.getStoredAccounts().isEmpty()) {
                viewModelDelegate.saveCredentials("EDIT", user);
            }
        }
        // Gives analytics the same user id that TickEvent later resets to null.
        FirebaseAnalytics.getInstance(this.app).setUserId(user.getId().toString());
        MetricsUtils.update(this.app);
        // Posting sticky lets subscribers that register afterwards still receive the latest stored
        // user until TickEvent removes all sticky events.
        EventBus.getDefault().postSticky(new UserStoredEvent(event, user));
        ((App) this.app.getApplicationContext()).setupMessaging();
    }
}
