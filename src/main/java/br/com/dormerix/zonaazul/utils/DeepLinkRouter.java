/*
 * Turns an incoming link into navigation inside the app, and offers helpers that parse its query,
 * pick a vehicle and pack its parts into bundles. handleDeepLink reads host, path and query from
 * the Uri, saves a selected vehicle and city in preferences, and then branches on the host. When
 * the caller is MainActivity or MainPlusActivity it opens each target directly on that activity.
 * From any other activity it gathers Intents in a list, usually with a fresh home task first, and
 * launches them together at the end. Links that arrive before login, at start or without a host
 * are saved under ROUTE_WHEN_LOGIN and lead to the welcome, home or change-success screen instead.
 */
package br.com.dormerix.zonaazul.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import br.com.dormerix.zonaazul.activity.ChangeEmailSuccessActivity;
import br.com.dormerix.zonaazul.activity.DealershipsActivity;
import br.com.dormerix.zonaazul.activity.FineAppealDashboardActivity;
import br.com.dormerix.zonaazul.activity.HistoryActivity;
import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity;
import br.com.dormerix.zonaazul.activity.MainActivity;
import br.com.dormerix.zonaazul.activity.MainPlusActivity;
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity;
import br.com.dormerix.zonaazul.activity.SubMenuProductActivity;
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity;
import br.com.dormerix.zonaazul.activity.UploadGalleryDashboardActivity;
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity;
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity;
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity;
import br.com.dormerix.zonaazul.activity.WelcomeActivity;
import br.com.dormerix.zonaazul.activity.clube.ClubeDashboardActivity;
import br.com.dormerix.zonaazul.activity.dialog.ShareDialog;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity;
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;

import bookingcommon.AnalyticsBundles;
import org.greenrobot.eventbus.EventBus;
import app.analytics2.DialogFactory;
import app.events.LogoutRequestedEvent;
import app.flow.FlowLauncher;
import app.location.RedeemRequest;
import app.support.CityProvider;
import session.SessionStore;
import app.ui2.BaseActivity;
import web.QueryStrings;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves a {@link Uri} deep link into concrete navigation inside the app.
 *
 * <p>When the caller is not a main activity, builds an Intent list and launches all intents
 * at once via {@link Context#startActivities(Intent[])}; when it is, each route is opened
 * directly on the activity, often through a {@link FlowLauncher}.</p>
 *
 * @see FlowLauncher
 */
public abstract class DeepLinkRouter {

    /** Routes a deep link to {@code activity}. Outside the main activities, builds an Intent list and fires it. */
    @SuppressWarnings("deprecation")
    public static void handleDeepLink(final BaseActivity activity, final Uri uri,
                                      final boolean fromStart, final boolean logged, final boolean fromPush) {
        // All three stay null for a null uri, which then takes the store-for-later branch because
        // host is null. The path drops its leading slash, so "/card/123" becomes "card/123" with
        // inner slashes kept for the contains checks below.
        String host = null, path = null, query = null;
        if (uri != null) {
            host = uri.getHost();
            if (uri.getPath() != null && !uri.getPath().isEmpty())
                path = uri.getPath().substring(1);
            if (uri.getQuery() != null && !uri.getQuery().isEmpty())
                query = uri.getQuery();
        }

        // True whenever the raw query holds "message=" anywhere; only the lending branch reads it,
        // to cut out the text after that marker.
        final boolean message = query != null && query.contains("message=");
        final List<Intent> intents = new ArrayList<>();
        // Decides the whole strategy: inside either main activity each target opens at once and
        // the list is never started, while from any other activity targets are only queued and
        // fired together at the end.
        boolean handleInApp = activity instanceof MainActivity || activity instanceof MainPlusActivity;
        boolean handled = true;
        // Beta-pro gate read once; most product hosts below fall to handled = false when it is
        // off, and createHomeIntent reads the same key to choose the home screen.
        boolean isBetaPro = AppUtils.getBooleanPref(activity, "ROLE_BETA_PRO");

        // Runs for every link, before the logged check, so a plate in the query becomes the
        // selected vehicle even when the link itself is only stored for after login. The plate is
        // upper-cased with Locale.ROOT so the lookup does not depend on the device language.
        final String registrationPlate = QueryStrings.getQueryParam(query, "registrationPlate");
        if (registrationPlate != null) {
            Vehicle vehicle = SessionStore.findVehicleByPlate(registrationPlate.toUpperCase(Locale.ROOT));
            if (vehicle != null)
                AppUtils.putLongPref(activity, "VEHICLE_SELECTED_ID", vehicle.getId());
        }

        // Like the plate, the city is saved for every link, logged or not, before any routing
        // decision.
        final String city = QueryStrings.getQueryParam(query, "city");
        if (city != null)
            AppUtils.putStringPref(activity, "PREFS_UTILS", "CITY_ROUTE_SELECTED_ID", city);

        // Real routing needs a logged user, a link not delivered at start, and a non-null host;
        // every other combination goes to the else branch that stores the link for later.
        if (logged && !fromStart && host != null) {
            Intent intent = null;
            // The home intent is created only outside the main activities, so intent stays null
            // in-app; every branch below that touches intent does so only in its not-in-app arm.
            if (!handleInApp) {
                intent = createHomeIntent(activity);
                // NEW_TASK with CLEAR_TASK replaces the current task, so home becomes the root and
                // anything queued after it opens on top with home beneath it for back navigation.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intents.add(intent);
            }
            // Matches both http and https links. Either way handled is set to false, which later
            // makes ROUTE_TO_STORE true when the list is launched.
            if (uri.toString().startsWith("http")) {
                if (handleInApp) {
                    User user = SessionStore.getCurrentUser();
                    if (user != null) {
                        // In-app, the link text itself is not passed on, only the current user id,
                        // and nothing opens when there is no current user.
                        activity.openSchemeLauncherUrl(user.getId());
                    }
                } else {
                    intent.putExtra("SCHEME_LAUNCHER_URL", uri.toString());
                }
                handled = false;
            } else if (uri.toString().startsWith("intent://")) {
                final PackageManager pm = activity.getPackageManager();
                try {
                    // Adding CATEGORY_BROWSABLE and clearing component and selector limits the
                    // parsed intent to activities that accept browsable links, rather than a
                    // component named inside the link.
                    Intent intentChrome = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                    intentChrome.addCategory(Intent.CATEGORY_BROWSABLE);
                    intentChrome.setComponent(null);
                    intentChrome.setSelector(null);
                    if (intentChrome.resolveActivity(pm) != null) {
                        activity.startActivity(intentChrome);
                    } else if (intentChrome.getPackage() != null) {
                        Intent getBrowser = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("market://details?id=" + intentChrome.getPackage()));
                        if (getBrowser.resolveActivity(pm) != null) {
                            activity.startActivity(getBrowser);
                        }
                    }
                } catch (URISyntaxException ignored) {
                }
                handled = false;
            } else {
                // host is non-null here, as checked above. Many hosts come as a camelCase and
                // kebab-case pair that share one branch.
                switch (host) {
                    case "inbox":
                        // The inbox id is the last path segment, so "inbox/abc/42" gives "42"; an
                        // empty or missing segment opens nothing and counts as unhandled.
                        final String id = uri.getLastPathSegment();
                        if (id == null || id.isEmpty()) {
                            handled = false;
                        } else if (handleInApp) {
                            activity.openInboxWebView(id, fromPush, false);
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_INBOX", id);
                        }
                        break;

                    case "https":
                        // Takes the first http or https URL found anywhere in the link text, up to
                        // the first whitespace, so an address nested after a custom scheme can be
                        // opened in the web view; no match counts as unhandled.
                        Matcher matcher = Pattern.compile("(https?://\\S+)").matcher(uri.toString());
                        if (matcher.find()) {
                            String url = matcher.group(1);
                            if (handleInApp) {
                                activity.openWebView(null, url, null, null, false);
                            } else {
                                intent.putExtra("SCHEME_LAUNCHER_HTTP", url);
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "shareApp":
                    case "share-app":
                        if (handleInApp) {
                            activity.startActivity(new Intent(activity, ShareDialog.class));
                        } else {
                            // Outside the main activities, dialog-style hosts are passed as the
                            // host name on the home intent, and the home screen decides which
                            // dialog to show.
                            intent.putExtra("SCHEME_LAUNCHER_DIALOG", host);
                        }
                        break;

                    case "order":
                        // toRouteBundle splits the path into path, deepPath and idPath, plus the
                        // full segment list and raw query, for the product list.
                        Bundle routeNotification = toRouteBundle(uri);
                        if (handleInApp) {
                            activity.openProductList(routeNotification, true);
                        } else {
                            intent.putExtra("routeNotification", routeNotification);
                        }
                        break;

                    case "fuel":
                        // Product routes guarded by isBetaPro open nothing and set handled to
                        // false when the flag is off.
                        if (isBetaPro) {
                            Bundle fuel = toRouteBundle(uri);
                            if (handleInApp) {
                                activity.openFuelDashboard(fuel);
                            } else {
                                intent.putExtra("SCHEME_LAUNCHER_FUEL", fuel);
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "clube-zul-mais":
                        String content = QueryStrings.getQueryParam(query, "content");
                        if (content == null || content.isEmpty()) {
                            // A missing or empty content parameter falls back to this fixed value.
                            content = "FAKE_DOOR_A";
                        }
                        Intent clube = new Intent(activity, ClubeDashboardActivity.class);
                        clube.putExtra("content", content);
                        // CLEAR_TOP closes any screens above an existing club screen in the task
                        // instead of stacking a second one.
                        clube.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Inside a main activity the list is never started, so the club opens here.
                        if (handleInApp) activity.startActivity(clube); else intents.add(clube);
                        break;

                    case "toll":
                        if (isBetaPro) {
                            if (handleInApp) {
                                new FlowLauncher(activity, "TOLL").launch(202);
                            } else {
                                intent.putExtra("SCHEME_LAUNCHER_TOLL", true);
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "maintenance":
                        if (isBetaPro) {
                            if (handleInApp) {
                                new FlowLauncher(activity, "MAINTENANCE").launch(0);
                            } else {
                                intents.add(new Intent(activity, MaintenanceDashboardActivity.class));
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "carValuation":
                    case "car-valuation":
                        if (isBetaPro) {
                            // Only a path containing "typeformCallback" goes to the gallery upload
                            // screen with that flag; any other carValuation path opens the market
                            // value screen.
                            if (path != null && path.contains("typeformCallback")) {
                                if (handleInApp) {
                                    Intent carValuation = new Intent(activity, UploadGalleryDashboardActivity.class);
                                    carValuation.putExtra("typeformCallback", true);
                                    activity.startActivityForResult(carValuation, 223);
                                    activity.transitionFromRight();
                                } else {
                                    Intent carValuation = new Intent(activity, UploadGalleryDashboardActivity.class);
                                    carValuation.putExtra("typeformCallback", true);
                                    intents.add(carValuation);
                                }
                            } else {
                                if (handleInApp) {
                                    // null here means no typeform message, unlike the lending
                                    // branch, which can pass one.
                                    activity.openVehicleMarketValue(null);
                                } else {
                                    intents.add(new Intent(activity, VehicleMarketValueActivity.class));
                                }
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "lending":
                        if (isBetaPro) {
                            String valuationLending = null;
                            // Without "typeformCallback" in the path this case opens nothing, yet
                            // handled stays true.
                            if (path != null && path.contains("typeformCallback")) {
                                if (message) {
                                    // The -1 limit keeps empty parts, and [1] is the text between
                                    // the first and any second "message=". For
                                    // "id=3&message=ok&x=1" it yields "ok&x=1", so other
                                    // parameters after the marker become part of the message; a
                                    // query ending in "message=" yields "".
                                    valuationLending = query.split("message=", -1)[1];
                                }
                                if (handleInApp) {
                                    activity.openVehicleMarketValue(valuationLending);
                                } else {
                                    Intent valuationLendingIntent = new Intent(activity, VehicleMarketValueActivity.class);
                                    if (message) {
                                        valuationLendingIntent.putExtra("typeformMessageCallback", valuationLending);
                                    }
                                    // CLEAR_TOP reuses an existing market value screen in the task
                                    // rather than stacking another copy on it.
                                    valuationLendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intents.add(valuationLendingIntent);
                                }
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    // All these tax and debt hosts share one dashboard; the host itself travels as
                    // "route" so the dashboard can pick its view, with the raw path alongside.
                    case "fines":
                    case "ipva":
                    case "ipva-benefits":
                    case "total-debits":
                    case "taxes":
                    case "ipva-calculator":
                    case "licensing":
                    case "vehicle-consultation":
                        if (isBetaPro) {
                            if (handleInApp) {
                                Intent taxesIntent = new Intent(activity, VehicleTaxesDashboardActivity.class);
                                taxesIntent.putExtra("route", host);
                                taxesIntent.putExtra("path", path);
                                activity.startActivityForResult(taxesIntent, 0);
                                activity.transitionFromRight();
                            } else {
                                Intent taxesIntent = new Intent(activity, VehicleTaxesDashboardActivity.class);
                                taxesIntent.putExtra("route", host);
                                taxesIntent.putExtra("path", path);
                                // Stored as the string "true" or "false", and only on the queued
                                // intent, not on the in-app one.
                                taxesIntent.putExtra("externalwebvalidation", (query != null && query.contains("externalWebValidation=true")) + "");
                                intents.add(taxesIntent);
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "insurer":
                        if (isBetaPro) {
                            // Set when the path mentions typeformCallback; in-app only the path
                            // and this flag reach the dashboard, while the queued intent also
                            // carries the raw query.
                            boolean insurance = path != null && path.contains("typeformCallback");
                            if (handleInApp) {
                                activity.openInsurerDashboard(path, insurance);
                            } else {
                                Intent insurerIntent = new Intent(activity, InsurerDashboardActivity.class);
                                insurerIntent.putExtra("typeformCallback", insurance);
                                insurerIntent.putExtra("query", query);
                                insurerIntent.putExtra("path", path);
                                insurerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intents.add(insurerIntent);
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "evaluateApp":
                    case "evaluate-app":
                        if (handleInApp) {
                            activity.openNps("PUSH", false, false);
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_DIALOG", host);
                        }
                        break;

                    case "evaluateOnStore":
                    case "evaluate-on-store":
                        if (handleInApp) {
                            activity.showSurvey("PUSH", false);
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_DIALOG", host);
                        }
                        break;

                    case "activationDetail":
                    case "activation-detail":
                        Vehicle activationDetail = resolveVehicle(activity, uri);
                        if (handleInApp) {
                            activity.openActivationDetail(activationDetail);
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_ACTIVATION_DETAIL", activationDetail);
                        }
                        break;

                    case "activation":
                        Vehicle activation = resolveVehicle(activity, uri);
                        if (handleInApp) {
                            activity.openActivation(activation);
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_ACTIVATION", activation);
                        }
                        break;

                    case "editProfile":
                    case "edit-profile":
                        if (handleInApp) {
                            new FlowLauncher(activity, "USER_EDIT").launch(-1);
                        } else {
                            intents.add(new Intent(activity, AccountUserEditActivity.class));
                            // The extra lands on the home intent already in the list; the list
                            // holds that same object, so the extra still reaches it when the list
                            // is launched.
                            intent.putExtra("SCHEME_LAUNCHER_EDIT_PROFILE", true);
                        }
                        break;

                    case "history":
                        if (handleInApp) {
                            new FlowLauncher(activity, "history").launch(-1);
                        } else {
                            intents.add(new Intent(activity, HistoryActivity.class));
                        }
                        break;

                    case "fineAppeal":
                    case "fine-appeal":
                        if (isBetaPro) {
                            if (handleInApp) {
                                new FlowLauncher(activity, "FINE_APPEAL").launch(0);
                            } else {
                                intents.add(new Intent(activity, FineAppealDashboardActivity.class));
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "insuranceQuotation":
                    case "insurance-quotation":
                        if (isBetaPro) {
                            // Parsed here but used only in the non-insurer, not-in-app arm, where
                            // it travels as a serializable map in a bundle; it is null when the
                            // query is empty or has no '='.
                            HashMap<String, String> parameters = parseQuery(query);
                            boolean insuranceQuotation = path != null && path.contains("typeformCallback");
                            SharedPreferences prefs = AppUtils.getPrefs(activity, "PREFS_UTILS");
                            // Unlike ROLE_BETA_PRO, this flag is read straight from the
                            // PREFS_UTILS file, defaulting to false. Users with it get the insurer
                            // dashboard, with forceQuotation on the queued intent; the rest get
                            // the request-quote screen.
                            boolean isInsurer = prefs.getBoolean("ROLE_INSURER_QUOTATION", false);
                            if (isInsurer) {
                                if (handleInApp) {
                                    activity.openInsurerDashboard(path, insuranceQuotation);
                                } else {
                                    Intent insurerIntent = new Intent(activity, InsurerDashboardActivity.class);
                                    insurerIntent.putExtra("typeformCallback", insuranceQuotation);
                                    insurerIntent.putExtra("forceQuotation", true);
                                    insurerIntent.putExtra("query", query);
                                    insurerIntent.putExtra("path", path);
                                    insurerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intents.add(insurerIntent);
                                }
                            } else {
                                if (handleInApp) {
                                    activity.startActivityForResult(new Intent(activity, InsurerRequestQuoteActivity.class), 381);
                                    activity.transitionFromRight();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("hashMap", parameters);
                                    intent.putExtra("SCHEME_LAUNCHER_INSURANCE_QUOTATION", bundle);
                                }
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "microInsurance":
                    case "micro-insurance":
                        if (handleInApp) {
                            FlowLauncher fl = new FlowLauncher(activity, "MICRO_INSURANCE");
                            fl.mode = -1;
                            fl.launch(0);
                        } else {
                            intents.add(new Intent(activity, MicroInsuranceActivity.class));
                        }
                        break;

                    case "notification":
                        if (handleInApp) {
                            // getQueryParameter returns decoded values, unlike the raw query
                            // string used elsewhere in this method.
                            String typeNotification = uri.getQueryParameter("type");
                            String titleNotification = uri.getQueryParameter("title");
                            String messageNotification = uri.getQueryParameter("body");
                            // The timed overlay message appears only when a title is present; a
                            // missing body becomes an empty string and a missing type is passed on
                            // as null.
                            if (titleNotification != null) {
                                DialogFactory.createOverlayView(activity, null).showTimedMessage(titleNotification, messageNotification != null ? messageNotification : "", 1000L, typeNotification);
                            }
                        } else {
                            // Out of app the whole Uri is passed on, so the home screen can read
                            // the same type, title and body parameters.
                            intent.putExtra("SCHEME_LAUNCHER_NOTIFICATION", uri);
                        }
                        break;

                    case "addVehicle":
                    case "add-vehicle":
                        if (handleInApp) {
                            activity.openVehicleRegister();
                        } else {
                            intents.add(new Intent(activity, VehicleRegisterActivity.class));
                        }
                        break;

                    case "vehicle":
                        // resolveVehicle may fall back to the session default vehicle, so a link
                        // without a usable id or plate can still open an edit screen.
                        Vehicle vehicle = resolveVehicle(activity, uri);
                        if (handleInApp) {
                            activity.openVehicleEdit(vehicle);
                        } else {
                            Intent vehicleIntent = new Intent(activity, VehicleEditRegisterActivity.class);
                            vehicleIntent.putExtra("VEHICLE_EXTRA", vehicle);
                            intents.add(vehicleIntent);
                        }
                        break;

                    case "crlv":
                        if (isBetaPro) {
                            if (handleInApp) {
                                new FlowLauncher(activity, "CRLV_DASHBOARD").launch(0);
                            } else {
                                intents.add(new Intent(activity, VehicleCRLVActivity.class));
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "dealerships":
                        if (isBetaPro) {
                            if (handleInApp) {
                                new FlowLauncher(activity, "DEALERSHIPS").launch(0);
                            } else {
                                intents.add(new Intent(activity, DealershipsActivity.class));
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "logout":
                        // Posts the logout event and returns at once, skipping the launch block:
                        // nothing queued is started and ROUTE_TO_STORE keeps its previous value.
                        EventBus.getDefault().post(new LogoutRequestedEvent());
                        return;

                    case "trafficRestriction":
                    case "traffic-restriction":
                        if (isBetaPro) {
                            if (handleInApp) {
                                new FlowLauncher(activity, "TRAFFIC_RESTRICTION").launch(0);
                            } else {
                                intents.add(new Intent(activity, TrafficRestrictionActivity.class));
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "quatrorodas":
                        Bundle quatrorodas = toRouteBundle(uri);
                        if (handleInApp) {
                            FlowLauncher fl = new FlowLauncher(activity, "QUATRO_RODAS");
                            // extras is set on the launcher before launch so the route bundle goes
                            // with the flow.
                            fl.extras = quatrorodas;
                            fl.launch(-1);
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_EDITORIAL_CONTENT", quatrorodas);
                        }
                        break;

                    case "estapar":
                        if (isBetaPro) {
                            Bundle estapar = toRouteBundle(uri);
                            if (handleInApp) {
                                FlowLauncher fl = new FlowLauncher(activity, "ESTAPAR");
                                fl.extras = estapar;
                                fl.launch(-1);
                            } else {
                                intent.putExtra("SCHEME_LAUNCHER_ESTAPAR", estapar);
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "payment":
                        Bundle payment = toRouteBundle(uri);
                        if (handleInApp) {
                            FlowLauncher fl = new FlowLauncher(activity, "SUB_MENU_PAYMENT");
                            fl.extras = payment;
                            fl.launch(-1);
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_PAYMENT", payment);
                        }
                        break;

                    case "helpCenter":
                    case "help-center":
                        Bundle helpCenter = toRouteBundle(uri);
                        if (handleInApp) {
                            Intent helpCenterIntent = new Intent(activity, HelpCenterActivity.class);
                            helpCenterIntent.putExtra("bundle", helpCenter);
                            activity.startActivity(helpCenterIntent);
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_HELP_CENTER", helpCenter);
                        }
                        break;

                    case "credits":
                        if (isBetaPro) {
                            if (handleInApp) {
                                new FlowLauncher(activity, "SUB_MENU_PRODUCT").launch(232);
                            } else {
                                intents.add(new Intent(activity, SubMenuProductActivity.class));
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "zonaAzul":
                    case "zona-azul":
                        if (isBetaPro) {
                            Bundle zonaAzul = toRouteBundle(uri);
                            if (handleInApp) {
                                activity.openZulParking(zonaAzul);
                            } else {
                                intent.putExtra("SCHEME_LAUNCHER_ZUL_PARKING", zonaAzul);
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "form":
                        Bundle form = toRouteBundle(uri);
                        if (handleInApp) {
                            // In-app the form opens from the raw path and the parsed query map;
                            // the route bundle built above is used only by the queued variant.
                            AppUtils.openValtaNex(activity, path, parseQuery(query));
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_ZUL_FORM", form);
                        }
                        break;

                    case "tag":
                        if (isBetaPro) {
                            // toHostBundle keeps the host and the full path, such as "activate/5",
                            // without the split segment keys.
                            Bundle tag = toHostBundle(uri);
                            if (handleInApp) {
                                activity.openTagDashboard(tag);
                            } else {
                                intent.putExtra("SCHEME_LAUNCHER_TAG", tag);
                            }
                        } else {
                            handled = false;
                        }
                        break;

                    case "redeem":
                        String code = uri.getQueryParameter("code");
                        if (handleInApp) {
                            // The redeem request is scheduled with a delay value of 1000 instead
                            // of running at once; code is null when the link has no code
                            // parameter.
                            DelayUtils.runDelayed(activity, new RedeemRequest(activity, code, true, 3), 1000, false);
                        } else {
                            intent.putExtra("SCHEME_LAUNCHER_REDEEM", code);
                        }
                        break;

                    case "referral":
                        if (handleInApp) {
                            activity.openReferralCode(true, false);
                        } else {
                            // The referral link is passed as its full text so the home screen can
                            // parse it later.
                            intent.putExtra("SCHEME_LAUNCHER_REFERRAL", uri.toString());
                        }
                        break;

                    default:
                        // Unknown hosts open nothing extra; outside the main activities the home
                        // intent still launches and ROUTE_TO_STORE becomes true.
                        handled = false;
                }
            }
        } else {
            if (uri != null) {
                // The link is kept under ROUTE_WHEN_LOGIN so it can be used after login; a logged
                // start run that reaches the home intent below clears it again.
                AppUtils.putStringPref(activity, "PREFS_UTILS", "ROUTE_WHEN_LOGIN", uri.toString());
            }
            // Email and phone changes confirmed through a link get their own success screen,
            // whether or not the user is logged in.
            boolean changeEmail = host != null && host.equals("change-email");
            boolean changePhoneNumber = host != null && host.equals("change-phone-number");
            // Inside a main activity only a logged-out user is sent to welcome; a logged user
            // arriving at start stays where they are.
            if (handleInApp) {
                if (!logged)
                    activity.openWelcome(false);
            } else if ((fromStart || !changeEmail) && !changePhoneNumber) {
                Intent welcomeIntent;
                if (logged) {
                    // Logged but routed here by fromStart or a null host, so the route just saved
                    // is cleared and home opens at once.
                    AppUtils.putStringPref(activity, "PREFS_UTILS", "ROUTE_WHEN_LOGIN", null);
                    welcomeIntent = createHomeIntent(activity);
                } else {
                    welcomeIntent = new Intent(activity, WelcomeActivity.class);
                }
                welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intents.add(welcomeIntent);
            } else {
                Intent welcomeIntent;
                // With a current city the base screen is home in a fresh task; without one it is
                // welcome, added without task flags.
                if (CityProvider.getCurrentCity() != null) {
                    welcomeIntent = createHomeIntent(activity);
                    welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                } else {
                    welcomeIntent = new Intent(activity, WelcomeActivity.class);
                }
                intents.add(welcomeIntent);
                // The extra key names which change succeeded, so "change-phone-number" sets
                // changePhoneNumber to true on the success screen.
                final String email = changeEmail ? "changeEmail" : "changePhoneNumber";
                final Intent emailIntent = new Intent(activity, ChangeEmailSuccessActivity.class);
                emailIntent.putExtra(email, true);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intents.add(emailIntent);
            }
        }

        // The list is never empty here: the logged branch always adds the home intent first
        // outside the main activities, and the other branch adds one or two intents.
        if (!handleInApp) {
            Intent[] intentsArray = intents.toArray(new Intent[intents.size()]);
            // ROUTE_TO_STORE becomes true for an updateAvailable host in any case, a null or empty
            // host, or any branch that set handled to false, such as an http link or an unknown
            // host; otherwise it is false.
            final boolean storePrompted = "updateAvailable".equalsIgnoreCase(host) || host == null || host.isEmpty() || !handled;
            AppUtils.putBooleanPref(activity, "ROUTE_TO_STORE", storePrompted);
            // startActivities opens the intents in list order with the last one shown on top, so
            // the home or welcome intent sits under the target screen.
            activity.startActivities(intentsArray);
            activity.routeForwarded = true;
        }
    }

    // ── Intent factory helpers ─────────────────────────────────────────────────

    /** Creates the appropriate home intent based on beta mode. */
    public static Intent createHomeIntent(final Context context) {
        // Reads the same ROLE_BETA_PRO preference as handleDeepLink, so beta users land on
        // MainPlusActivity and the rest on MainActivity; callers set any task flags themselves.
        boolean isBeta = AppUtils.getBooleanPref(context, "ROLE_BETA_PRO");
        return isBeta ? new Intent(context, MainPlusActivity.class) : new Intent(context, MainActivity.class);
    }

    /** Parses a "key=value&key2=value2" query string into a map; returns {@code null} if blank or without '='. */
    public static HashMap<String, String> parseQuery(final String query) {
        // Returns null, not an empty map, for a null or empty query or one without '=', so callers
        // must allow a null result.
        HashMap<String, String> map = null;
        if (query != null && !query.isEmpty()) {
            // "a=1&b=2" gives {a=1, b=2}; a piece without '=', such as "b" in "a=1&b", maps to an
            // empty string, and a later duplicate key overwrites the earlier value.
            if (query.contains("&") && query.contains("=")) {
                String[] keyValue = query.split("&");
                map = new HashMap<>();
                for (String item : keyValue) {
                    // String.split drops trailing empty parts, so "a=" gives one element and an
                    // empty value, and "a=b=c" keeps only "b" as the value. Nothing is
                    // URL-decoded.
                    String[] pair = item.split("=");
                    map.put(pair[0], pair.length > 1 ? pair[1] : "");
                }
            } else if (query.contains("=")) {
                map = new HashMap<>();
                String[] pair = query.split("=");
                map.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        return map;
    }

    /**
     * Resolves a {@link Vehicle} from a deep link {@link Uri}: the query param
     * {@code vehicleServerId} first, then the last path segment (a plate when it contains
     * letters, otherwise an id), then the session's default vehicle.
     *
     * @param activity used for the default vehicle when nothing else matches
     * @param uri      the parsed deep link URI
     * @return the resolved vehicle, or {@code null} if uri is null
     */
    public static Vehicle resolveVehicle(final Context activity, final Uri uri) {
        if (uri == null) return null;
        // Each later lookup that runs replaces the earlier result, so the path segment wins over
        // vehicleServerId: "?vehicleServerId=7" with path "/42" looks up 7, then 42, and keeps the
        // result for 42.
        final String vehicleServerId = uri.getQueryParameter("vehicleServerId");
        Long vehicleId = null;
        if (vehicleServerId != null && !vehicleServerId.isEmpty()) {
            // A non-empty vehicleServerId that does not parse as a long is ignored.
            try {
                vehicleId = Long.parseLong(vehicleServerId);
            } catch (NumberFormatException ignored) {
            }
        }
        Vehicle vehicle = null;
        if (vehicleId != null) {
            vehicle = SessionStore.findVehicleBy(vehicleId, "id");
        }
        final String vehicleServerSegment = uri.getLastPathSegment();
        // A segment with any letter is treated as a plate, so "ABC1D23" is looked up by plate. A
        // segment like "42" is parsed as an id; one that does not parse is ignored.
        final boolean isPlate = vehicleServerSegment != null && Pattern.matches(".*[a-zA-Z].*", vehicleServerSegment);
        if (isPlate) {
            // The plate lookup result replaces any vehicle found through vehicleServerId.
            vehicle = SessionStore.findVehicleByPlate(vehicleServerSegment.toUpperCase());
        }
        // Reset so an id parsed from vehicleServerId is not looked up again when the segment is a
        // plate or not a number.
        vehicleId = null;
        if (vehicleServerSegment != null && !vehicleServerSegment.isEmpty() && !isPlate) {
            try {
                vehicleId = Long.parseLong(vehicleServerSegment);
            } catch (NumberFormatException ignored) {
            }
        }
        if (vehicleId != null) {
            vehicle = SessionStore.findVehicleBy(vehicleId, "id");
        }
        // The session default applies only when every lookup left vehicle null; the Context is
        // needed only for that call.
        if (vehicle != null) return vehicle;
        return SessionStore.getDefaultVehicle(activity);
    }

    // ── Bundle factory helpers ─────────────────────────────────────────────────

    /**
     * Converts a {@link Uri} into a {@link Bundle} with path segments, query,
     * and host. Used by the scheme-launcher branches in {@link #handleDeepLink}.
     */
    public static Bundle toRouteBundle(Uri uri) {
        // Unlike handleDeepLink, this reads decoded path segments rather than the raw path string.
        String path = null, deepPath = null, idPath = null, host, query = null;
        final ArrayList<String> paths = new ArrayList<>();
        if (uri != null) {
            host = uri.getHost();
            if (uri.getPathSegments() != null && uri.getPathSegments() != null && !uri.getPathSegments().isEmpty()) {
                path = uri.getPathSegments().get(0);
                if (uri.getPathSegments().size() >= 2)
                    deepPath = uri.getPathSegments().get(1);
                if (uri.getPathSegments().size() >= 3)
                    idPath = uri.getPathSegments().get(2);
                paths.addAll(uri.getPathSegments());
            }
            if (uri.getQuery() != null && !uri.getQuery().isEmpty())
                query = uri.getQuery();
        } else {
            host = null;
        }
        // Starts from AnalyticsBundles.create with the host under "host"; every other key is added
        // only when non-empty, so readers must treat an absent key as a missing part.
        final Bundle bundle = AnalyticsBundles.create("host", host);
        if (path != null && !path.isEmpty()) bundle.putString("path", path);
        if (deepPath != null && !deepPath.isEmpty()) bundle.putString("deepPath", deepPath);
        if (idPath != null && !idPath.isEmpty()) bundle.putString("idPath", idPath);
        if (!paths.isEmpty()) bundle.putStringArrayList("paths", paths);
        if (query != null && !query.isEmpty()) bundle.putString("query", query);
        return bundle;
    }

    /**
     * Converts a {@link Uri} into a minimal {@link Bundle} (host + path without the leading slash).
     */
    public static Bundle toHostBundle(Uri uri) {
        String path = null, host, query = null;
        if (uri != null) {
            host = uri.getHost();
            // The path keeps its inner slashes: "/activate/5" gives "activate/5".
            if (uri.getPath() != null && !uri.getPath().isEmpty())
                path = uri.getPath().substring(1);
            if (uri.getQuery() != null && !uri.getQuery().isEmpty())
                query = uri.getQuery();
        } else {
            host = null;
        }
        // The result carries host and path only, without the deepPath, idPath, paths or query keys
        // that toRouteBundle adds.
        final Bundle bundle = AnalyticsBundles.create("host", host);
        if (path != null && !path.isEmpty()) bundle.putString("path", path);
        return bundle;
    }

}
