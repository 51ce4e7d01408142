/*
 * Routes a WebView's page-finish, HTTP-auth and navigation callbacks to one of three hosts chosen
 * by an integer mode: a TypeFormWebViewActivity (0), a WebViewActivity (1), or a Compose
 * MutableState (any other value). For the two activity modes it injects configured CSS into
 * matching pages, drives the loading indicator and title, and either lets a navigation proceed or
 * intercepts it. An intercepted URL either finishes the screen with a result or becomes an intent
 * for another screen. In mode 1, deep links are rewritten to the app scheme, split into host, path
 * and query, and matched against a host table gated by login state, launch-from-history and stored
 * role flags; the chosen intent goes to a delayed task. Any other mode only schedules a visibility
 * task after load and blocks every navigation except embedded YouTube pages.
 */
package app.ui2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

import br.com.dormerix.zonaazul.activity.ActivationActivity;
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity;
import br.com.dormerix.zonaazul.activity.ChangeEmailSuccessActivity;
import br.com.dormerix.zonaazul.activity.DealershipsActivity;
import br.com.dormerix.zonaazul.activity.EstaparDashboardActivity;
import br.com.dormerix.zonaazul.activity.FineAppealDashboardActivity;
import br.com.dormerix.zonaazul.activity.HistoryActivity;
import br.com.dormerix.zonaazul.activity.MainActivity;
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity;
import br.com.dormerix.zonaazul.activity.NpsActivity;
import br.com.dormerix.zonaazul.activity.RedeemCodeActivity;
import br.com.dormerix.zonaazul.activity.SubMenuProductActivity;
import br.com.dormerix.zonaazul.activity.TollPlannerActivity;
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity;
import br.com.dormerix.zonaazul.activity.TypeFormWebViewActivity;
import br.com.dormerix.zonaazul.activity.UploadGalleryDashboardActivity;
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity;
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity;
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.activity.WelcomeActivity;
import br.com.dormerix.zonaazul.activity.dialog.ShareDialog;
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity;
import br.com.dormerix.zonaazul.activity.magazine.MagazineHomeActivity;
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;
import br.com.dormerix.zonaazul.model.InboxItem;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.form.WebPaymentInfo;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DeepLinkRouter;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.jalravo.bhz.R;

import org.greenrobot.eventbus.EventBus;
import app.events.LogoutRequestedEvent;
import app.magazine.WebViewVisibilityRunnable;
import session.SessionStore;
import kotlin.text.StringsKt;

import java.net.URISyntaxException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One client class serves several unrelated screens, so every callback switches on mode and casts
 * target to the type that mode expects; a mismatched pair fails with ClassCastException at the
 * first callback.
 */
public final class ActivityWebClient extends WebViewClient {
    /**
     * Selects the behaviour in every callback: 0 and 1 are the two activity modes, and every other
     * value takes the default branches.
     */
    public final int mode;
    /**
     * Host object whose type depends on mode: TypeFormWebViewActivity for 0, WebViewActivity for
     * 1, and a MutableState for other values in onPageFinished (shouldOverrideUrlLoading's default
     * branch never reads it).
     */
    public final Object target;

    /**
     * Both values are final and set once, so a client instance stays bound to one host and one
     * mode for its whole life.
     */
    public ActivityWebClient(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs after each page load in the WebView. Both activity modes apply CSS injection first,
     * then update loading and title state, so the injected styles are in place before any title or
     * indicator change.
     */
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                final TypeFormWebViewActivity typeFormWebViewActivity = (TypeFormWebViewActivity) target;
                // The config value is expected to be a JSON object mapping URL substrings to CSS
                // text; a null or empty value skips injection entirely.
                String configString = AppUtils.getConfigString("css_app_injection");
                if (configString != null && !configString.isEmpty()) {
                    try {
                        JSONObject configJson = new JSONObject(configString);
                        Iterator<String> keys = configJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Matching is a plain substring test, so every key found in the URL
                            // injects its own style element; two keys that both match append two
                            // styles in the object's key order.
                            if (url.contains(key)) {
                                // The CSS text is put inside a single-quoted JavaScript string
                                // literal and appended to the page head as a new style element;
                                // the result callback is null, so nothing waits for the script.
                                typeFormWebViewActivity.binding.webView.evaluateJavascript("var style = document.createElement('style'); style.innerHTML = '" + ((String) configJson.get(key)) + "'; document.head.appendChild(style);", null);
                            }
                        }
                    } catch (JSONException e) {
                        // A config that is not valid JSON is only printed; the rest of the method
                        // still runs, so the page loads without injected styles.
                        e.printStackTrace();
                    }
                }
                // The indicator is stopped only for pages outside the webview_url resource string
                // and not on the zul-digital scheme; pages on that URL keep the indicator running.
                if (!url.contains(typeFormWebViewActivity.getString(R.string.webview_url)) && !url.startsWith("zul-digital")) {
                    typeFormWebViewActivity.jsInterface.stopLoading();
                }
                CharSequence title = typeFormWebViewActivity.binding.titleText.getText();
                // The page title is used only while the title view is empty, so the first loaded
                // page's title stays for later pages in this mode.
                if (title == null || title.toString().isEmpty()) {
                    typeFormWebViewActivity.binding.titleText.setText(webView.getTitle());
                    return;
                }
                return;
            }
            case 1: {
                // Same CSS injection as mode 0, followed by payment script injection, scroll
                // listener, indicator, title and inbox read-marking, in that order.
                final WebViewActivity webViewActivity = (WebViewActivity) target;
                String configString = AppUtils.getConfigString("css_app_injection");
                if (configString != null && !configString.isEmpty()) {
                    try {
                        JSONObject configJson = new JSONObject(configString);
                        Iterator<String> keys = configJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (url.contains(key)) {
                                webViewActivity.binding.webView.evaluateJavascript("var style = document.createElement('style'); style.innerHTML = '" + ((String) configJson.get(key)) + "'; document.head.appendChild(style);", null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                WebPaymentInfo webPaymentInfo = webViewActivity.webPaymentInfo;
                // The payment script is Base64 text; flag 0 is Base64.DEFAULT. It runs again on
                // every finished page while webPaymentInfo is set.
                if (webPaymentInfo != null) {
                    String jsInjection = webPaymentInfo.getJsInjection();
                    if (jsInjection != null && !jsInjection.isEmpty()) {
                        try {
                            webView.evaluateJavascript(new String(Base64.decode(jsInjection, 0)), null);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A new scroll listener wrapping the activity is set after every page load,
                // replacing whatever listener the view held before.
                webViewActivity.binding.webView.setOnScrollChangeListener(new WebViewScrollListener(webViewActivity));
                if (!url.contains(webViewActivity.getString(R.string.webview_url)) && !url.startsWith("zul-digital") && !url.startsWith("intent://")) {
                    webViewActivity.loadingIndicator.stopLoading();
                }
                CharSequence text = webViewActivity.binding.appBar.getTitleView().getText();
                // An empty title, or updateTitleOnLoad, applies the page title.
                if (text == null || text.toString().isEmpty() || webViewActivity.updateTitleOnLoad) {
                    webViewActivity.binding.appBar.setTitleText(webView.getTitle());
                }
                InboxItem inboxItem = webViewActivity.inboxItem;
                // Only an item whose status equals UNREAD, ignoring case, is marked; a missing
                // item or status, or any other status, ends the method here.
                if (inboxItem == null || inboxItem.getStatus() == null || !webViewActivity.inboxItem.getStatus().equalsIgnoreCase("UNREAD")) {
                    return;
                }
                // The item is marked read under the INBOX source and then cleared, so later page
                // loads in the same screen never mark it again.
                webViewActivity.markInboxRead(webViewActivity.inboxItem.getId(), "INBOX");
                Log.i("INBOX>>", "onInboxActionClicked: " + webViewActivity.inboxItem.getId() + " = " + webViewActivity.inboxItem.getStatus());
                webViewActivity.inboxItem = null;
                return;
            }
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new WebViewVisibilityRunnable(webView, (MutableState) target, 1), 3000L);
                return;
        }
    }

    /**
     * The HttpAuthHandler must be answered by either cancel or proceed; cancelling leaves the page
     * without credentials and the server's failure response is what loads.
     */
    @Override // android.webkit.WebViewClient
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        // Modes 0 and 1 cancel the auth request on the handler. Other modes use the default
        // behaviour.
        switch (this.mode) {
            case 0:
            case 1:
                httpAuthHandler.cancel();
                return;
            default:
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String targetUrl = url;
        switch (this.mode) {
            case 0: {
                TypeFormWebViewActivity typeFormWebViewActivity = (TypeFormWebViewActivity) this.target;
                // A zul-digital URL signals that the form is done: it is returned to the caller
                // under the url extra with result -1 (RESULT_OK) and the screen closes.
                if (url != null && url.startsWith("zul-digital")) {
                    // Setting formLoaded before finishing makes every later navigation in this
                    // screen return true, so no further page loads once the form has completed.
                    typeFormWebViewActivity.formLoaded = true;
                    typeFormWebViewActivity.getIntent().putExtra("url", url);
                    typeFormWebViewActivity.setResult(-1, typeFormWebViewActivity.getIntent());
                    typeFormWebViewActivity.finish();
                    typeFormWebViewActivity.applyCloseTransition();
                    return true;
                }
                // Before completion, each navigation starts the indicator and loads normally;
                // onPageFinished stops it again for pages outside webview_url.
                if (!typeFormWebViewActivity.formLoaded) {
                    typeFormWebViewActivity.jsInterface.startLoading();
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                return true;
            }
            case 1: {
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                // Only an occurrence after index 0 counts as a deep link, so a URL that begins
                // with deep-link is not treated as one.
                int deepLinkIndex = url != null ? url.indexOf("deep-link") : -1;
                String callbackUrl = webViewActivity.callbackUrl;
                // The caller's callback URL is checked first, so a URL containing it ends the
                // screen with a result even if it also uses the zul-digital scheme or holds a deep
                // link.
                if (callbackUrl != null && url != null && url.contains(callbackUrl)) {
                    if (url.startsWith("zul-digital")) {
                        webViewActivity.getIntent().putExtra("urlScheme", url);
                    }
                    // success is true when the URL contains success=true anywhere; for example, a
                    // callback URL ending in ?status=ok&success=true gives true, and one with
                    // success=false gives false.
                    webViewActivity.getIntent().putExtra("success", url.contains("success=true"));
                    webViewActivity.setResult(-1, webViewActivity.getIntent());
                    webViewActivity.finish();
                    webViewActivity.applyCloseTransition();
                } else if (url != null && (url.startsWith("zul-digital") || url.startsWith("intent://") || deepLinkIndex > 0)) {
                    // 0x100000: the activity was relaunched from the recents list
                    boolean launchedFromHistory = (webViewActivity.getIntent().getFlags() & 1048576) > 0;
                    if (deepLinkIndex > 0) {
                        // A deep link carrying typeform_response is returned whole to the caller
                        // with RESULT_OK instead of being routed.
                        if (url.contains("typeform_response")) {
                            webViewActivity.getIntent().putExtra("typeform_response", url);
                            webViewActivity.setResult(-1, webViewActivity.getIntent());
                            webViewActivity.finish();
                            webViewActivity.applyCloseTransition();
                            return true;
                        }
                        // When the URL holds an escaped slash after index 0, its final character
                        // is dropped from the rewritten link.
                        boolean hasEscapedSlash = url.lastIndexOf("\\/") > 0;
                        StringBuilder sb = new StringBuilder().append(webViewActivity.getString(R.string.scheme)).append(":/");
                        targetUrl = sb.append(url, deepLinkIndex + 9, hasEscapedSlash ? url.length() - 1 : url.length()).toString();
                    }
                    Uri uri = Uri.parse(targetUrl);
                    // The assignment also refreshes the activity's currentUser from the session
                    // store as a side effect; a null user means not logged in.
                    boolean loggedIn = (webViewActivity.currentUser = SessionStore.getUser()) != null;
                    String host;
                    String path;
                    String query;
                    if (uri != null) {
                        host = uri.getHost();
                        // The leading slash is removed from the path, so /typeformCallback/x
                        // becomes typeformCallback/x; an empty or absent path becomes null.
                        if (uri.getPath() != null && !uri.getPath().isEmpty()) {
                            path = uri.getPath().substring(1);
                        } else {
                            path = null;
                        }
                        // An empty query is normalised to null, so later checks only need a null
                        // test.
                        query = (uri.getQuery() == null || uri.getQuery().isEmpty()) ? null : uri.getQuery();
                    } else {
                        host = null;
                        path = null;
                        query = null;
                    }
                    Intent intent;
                    // Each branch leaves resolve with intent assigned. Within noIntent, a plain
                    // break from a case exits the switch and then break resolve keeps the intent;
                    // break noIntent falls through to intent = null.
                    resolve: {
                        // The host table is used only for a logged-in user, an activity not
                        // relaunched from recents, and a parsed host; every other case takes the
                        // else branch and opens a start screen.
                        if (loggedIn && !launchedFromHistory && host != null) {
                            // Most feature hosts are opened only when this role flag is stored;
                            // without it they reach noIntent and nothing opens, while the WebView
                            // still stays on its current page.
                            final boolean ROLE_BETA_PRO = AppUtils.getBooleanPref(webViewActivity, "ROLE_BETA_PRO");
                            // hasMessage is true only when the query contains message=; the text
                            // after it is passed on to the callback screens.
                            final boolean hasMessage = !(query == null || query.isEmpty()) && query.contains("message=");
                            noIntent: {
                                if (!uri.toString().startsWith("http") && !uri.toString().startsWith("intent://")) {
                                    switch (host) {
                                        case "addVehicle":
                                        case "add-vehicle":
                                            intent = new Intent(webViewActivity, VehicleRegisterActivity.class);
                                            break;
                                        case "insurance-quotation":
                                        case "insuranceQuotation":
                                            if (ROLE_BETA_PRO) {
                                                if (AppUtils.getPrefs(webViewActivity, "PREFS_UTILS").getBoolean("ROLE_INSURER_QUOTATION", false)) {
                                                    // The callback flag is computed before the message
                                                    // check but is used only by the dashboard intent
                                                    // below.
                                                    boolean typeformCallback = path != null && path.contains("typeformCallback");
                                                    if (hasMessage) {
                                                        // split with limit -1 keeps trailing empties, and
                                                        // index 1 is everything after the first message=, so
                                                        // a=1&message=Hi&b=2 yields Hi&b=2 including later
                                                        // parameters.
                                                        String message = query.split("message=", -1)[1];
                                                        intent = new Intent(webViewActivity, VehicleMarketValueActivity.class);
                                                        intent.putExtra("typeformMessageCallback", message);
                                                        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP: an
                                                        // existing instance of the target screen is brought
                                                        // forward and the screens above it are closed.
                                                        intent.setFlags(67108864);
                                                        break;
                                                    }
                                                    intent = new Intent(webViewActivity, InsurerDashboardActivity.class);
                                                    intent.putExtra("typeformCallback", typeformCallback);
                                                    intent.putExtra("query", query);
                                                    // The path extra is fixed to quotation here, whereas
                                                    // the insurer host below passes the parsed path
                                                    // through.
                                                    intent.putExtra("path", "quotation");
                                                    intent.setFlags(67108864);
                                                    break;
                                                }
                                                // The beta role is present but the quotation role is
                                                // not, so this opens home with the (empty) quotation
                                                // bundle that the home reads, instead of the dashboard.
                                                intent = DeepLinkRouter.createHomeIntent(webViewActivity);
                                                intent.putExtra("SCHEME_LAUNCHER_INSURANCE_QUOTATION", new android.os.Bundle());
                                                break;
                                            }
                                            break noIntent;
                                        case "activation-detail":
                                        case "activationDetail": {
                                            Vehicle vehicle = DeepLinkRouter.resolveVehicle(webViewActivity, uri);
                                            intent = new Intent(webViewActivity, ActivationDetailActivity.class);
                                            // activationId and the selected-vehicle preference are
                                            // set only when a vehicle with an activation is
                                            // resolved; otherwise the detail screen opens with no
                                            // id.
                                            if (vehicle != null && vehicle.getActivation() != null) {
                                                intent.putExtra("activationId", vehicle.getActivation().getId());
                                                AppUtils.putLongPref(webViewActivity, "VEHICLE_SELECTED_ID", vehicle.getId());
                                            }
                                            break;
                                        }
                                        case "share-app":
                                        case "shareApp":
                                            intent = new Intent(webViewActivity, ShareDialog.class);
                                            break;
                                        case "estapar":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, EstaparDashboardActivity.class);
                                                intent.putExtra("routeNotification", DeepLinkRouter.toRouteBundle(uri));
                                                break;
                                            }
                                            break noIntent;
                                        case "microInsurance":
                                        case "micro-insurance":
                                            intent = new Intent(webViewActivity, MicroInsuranceActivity.class);
                                            break;
                                        case "vehicle-consultation":
                                        // All eight tax and debit hosts open one dashboard; the
                                        // host itself is passed as route so the dashboard can tell
                                        // them apart.
                                        case "total-debits":
                                        case "ipva-benefits":
                                        case "ipva":
                                        case "fines":
                                        case "taxes":
                                        case "licensing":
                                        case "ipva-calculator":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, VehicleTaxesDashboardActivity.class);
                                                intent.putExtra("route", host);
                                                intent.putExtra("path", path);
                                                // This extra is a String, "true" or "false", built
                                                // by concatenation rather than a boolean, so readers
                                                // must compare text.
                                                intent.putExtra("externalwebvalidation", "" + (query != null && query.contains("externalWebValidation=true")));
                                                break;
                                            }
                                            break noIntent;
                                        case "logout":
                                            // Logout only posts an event and opens nothing here;
                                            // whatever subscribes to LogoutRequestedEvent carries
                                            // out the logout.
                                            EventBus.getDefault().post(new LogoutRequestedEvent());
                                            break noIntent;
                                        case "edit-profile":
                                        case "editProfile":
                                            intent = new Intent(webViewActivity, AccountUserEditActivity.class);
                                            break;
                                        case "redeem": {
                                            // getQueryParameter returns null when the code
                                            // parameter is absent, so the redeem screen can
                                            // receive a null extra.
                                            String queryParameter = uri.getQueryParameter("code");
                                            intent = new Intent(webViewActivity, RedeemCodeActivity.class);
                                            intent.putExtra("SCHEME_LAUNCHER_REDEEM", queryParameter);
                                            break;
                                        }
                                        case "traffic-restriction":
                                        case "trafficRestriction":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, TrafficRestrictionActivity.class);
                                                break;
                                            }
                                            break noIntent;
                                        case "help-center":
                                        case "helpCenter":
                                            intent = new Intent(webViewActivity, HelpCenterActivity.class);
                                            intent.putExtra("bundle", DeepLinkRouter.toRouteBundle(uri));
                                            break;
                                        case "quatrorodas":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, MagazineHomeActivity.class);
                                                intent.putExtra("routeNotification", DeepLinkRouter.toRouteBundle(uri));
                                                break;
                                            }
                                            break noIntent;
                                        case "tag":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, TagDashboardActivity.class);
                                                intent.putExtra("SCHEME_LAUNCHER_TAG", DeepLinkRouter.toHostBundle(uri));
                                                break;
                                            }
                                            break noIntent;
                                        case "crlv":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, VehicleCRLVActivity.class);
                                                break;
                                            }
                                            break noIntent;
                                        case "form":
                                            // Forms are opened directly by AppUtils.openForm with
                                            // the path and parsed query, so no intent is returned
                                            // from this host.
                                            AppUtils.openForm(webViewActivity, path, DeepLinkRouter.parseQuery(query));
                                            break noIntent;
                                        case "fuel":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, FuelingHomeActivity.class);
                                                intent.putExtra("SCHEME_LAUNCHER_FUEL", DeepLinkRouter.toRouteBundle(uri));
                                                break;
                                            }
                                            break noIntent;
                                        case "toll":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, TollPlannerActivity.class);
                                                intent.putExtra("SCHEME_LAUNCHER_TOLL", true);
                                                break;
                                            }
                                            break noIntent;
                                        case "lending":
                                            if (ROLE_BETA_PRO) {
                                                // A typeformCallback path reuses an existing
                                                // market-value screen via CLEAR_TOP and forwards any
                                                // message text; without it a plain new instance is
                                                // opened.
                                                if (path != null && path.contains("typeformCallback")) {
                                                    intent = new Intent(webViewActivity, VehicleMarketValueActivity.class);
                                                    intent.setFlags(67108864);
                                                    if (hasMessage) {
                                                        intent.putExtra("typeformMessageCallback", query.split("message=", -1)[1]);
                                                    }
                                                    break;
                                                }
                                                intent = new Intent(webViewActivity, VehicleMarketValueActivity.class);
                                                break;
                                            }
                                            break noIntent;
                                        case "inbox": {
                                            String lastPathSegment = uri.getLastPathSegment();
                                            // The last path segment is the inbox id; for
                                            // <scheme>://inbox/42 a new WebViewActivity opens for
                                            // item 42 as a non-push inbox entry, and a bare inbox
                                            // link opens nothing.
                                            if (lastPathSegment != null && !lastPathSegment.isEmpty()) {
                                                intent = new Intent(webViewActivity, WebViewActivity.class);
                                                intent.putExtra("inbox_id", lastPathSegment);
                                                intent.putExtra("isInboxPush", false);
                                                break;
                                            }
                                            break noIntent;
                                        }
                                        case "order":
                                            intent = DeepLinkRouter.createHomeIntent(webViewActivity);
                                            // 270565376 is FLAG_ACTIVITY_NEW_TASK,
                                            // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and
                                            // FLAG_ACTIVITY_CLEAR_TASK combined, so the home
                                            // screen becomes the root of a fresh task.
                                            intent.setFlags(270565376);
                                            intent.putExtra("routeNotification", DeepLinkRouter.toRouteBundle(uri));
                                            break;
                                        case "evaluateOnStore":
                                        case "evaluate-on-store":
                                            intent = DeepLinkRouter.createHomeIntent(webViewActivity);
                                            // The host name itself is passed as
                                            // SCHEME_LAUNCHER_DIALOG, so both spellings reach the
                                            // home screen as distinct values.
                                            intent.putExtra("SCHEME_LAUNCHER_DIALOG", host);
                                            break;
                                        case "maintenance":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, MaintenanceDashboardActivity.class);
                                                break;
                                            }
                                            break noIntent;
                                        case "vehicle": {
                                            Vehicle vehicle = DeepLinkRouter.resolveVehicle(webViewActivity, uri);
                                            intent = new Intent(webViewActivity, VehicleEditRegisterActivity.class);
                                            // The resolved vehicle is passed even when null, so
                                            // the edit screen must cope with a missing vehicle.
                                            intent.putExtra("VEHICLE_EXTRA", vehicle);
                                            break;
                                        }
                                        case "zona-azul":
                                        case "zonaAzul":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, MainActivity.class);
                                                break;
                                            }
                                            break noIntent;
                                        case "evaluate-app":
                                        case "evaluateApp":
                                            intent = new Intent(webViewActivity, NpsActivity.class);
                                            break;
                                        case "fineAppeal":
                                        case "fine-appeal":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, FineAppealDashboardActivity.class);
                                                break;
                                            }
                                            break noIntent;
                                        case "dealerships":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, DealershipsActivity.class);
                                                break;
                                            }
                                            break noIntent;
                                        case "history":
                                            intent = new Intent(webViewActivity, HistoryActivity.class);
                                            break;
                                        case "car-valuation":
                                        case "carValuation":
                                            if (ROLE_BETA_PRO) {
                                                // With a typeformCallback path the upload gallery
                                                // opens flagged as a callback; otherwise the plain
                                                // market-value screen opens.
                                                if (path != null && path.contains("typeformCallback")) {
                                                    intent = new Intent(webViewActivity, UploadGalleryDashboardActivity.class);
                                                    intent.putExtra("typeformCallback", true);
                                                    break;
                                                }
                                                intent = new Intent(webViewActivity, VehicleMarketValueActivity.class);
                                                break;
                                            }
                                            break noIntent;
                                        case "credits":
                                            if (ROLE_BETA_PRO) {
                                                intent = new Intent(webViewActivity, SubMenuProductActivity.class);
                                                break;
                                            }
                                            break noIntent;
                                        case "insurer":
                                            // Same routing as the quotation branch, but without
                                            // the ROLE_INSURER_QUOTATION check and with the parsed
                                            // path passed through.
                                            if (ROLE_BETA_PRO) {
                                                boolean typeformCallback = path != null && path.contains("typeformCallback");
                                                if (hasMessage) {
                                                    String message = query.split("message=", -1)[1];
                                                    intent = new Intent(webViewActivity, VehicleMarketValueActivity.class);
                                                    intent.putExtra("typeformMessageCallback", message);
                                                    intent.setFlags(67108864);
                                                    break;
                                                }
                                                intent = new Intent(webViewActivity, InsurerDashboardActivity.class);
                                                intent.putExtra("typeformCallback", typeformCallback);
                                                intent.putExtra("query", query);
                                                intent.putExtra("path", path);
                                                intent.setFlags(67108864);
                                                break;
                                            }
                                            break noIntent;
                                        case "activation": {
                                            Vehicle vehicle = DeepLinkRouter.resolveVehicle(webViewActivity, uri);
                                            intent = new Intent(webViewActivity, ActivationActivity.class);
                                            intent.putExtra("VEHICLE_EXTRA", vehicle);
                                            if (vehicle != null) {
                                                // The vehicle is stored as the selected one only
                                                // when resolved; the activation screen still opens,
                                                // with a possibly null vehicle extra.
                                                AppUtils.putLongPref(webViewActivity, "VEHICLE_SELECTED_ID", vehicle.getId());
                                            }
                                            break;
                                        }
                                        default:
                                            // Unknown hosts open nothing, and the URL is still
                                            // consumed by the final return true.
                                            break noIntent;
                                    }
                                    break resolve;
                                }
                                if (!uri.toString().startsWith("http") && uri.toString().startsWith("intent://")) {
                                    PackageManager packageManager = webViewActivity.getPackageManager();
                                    try {
                                        intent = Intent.parseUri(uri.toString(), 1);
                                        // Adding BROWSABLE and clearing the component and selector
                                        // limits resolution to activities that accept browsable
                                        // implicit intents, so the link cannot address a specific
                                        // component directly.
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.setComponent(null);
                                        intent.setSelector(null);
                                        if (intent.resolveActivity(packageManager) == null) {
                                            if (intent.getPackage() == null) {
                                                break noIntent;
                                            }
                                            // fall back to the store page of the target app
                                            intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id=" + intent.getPackage()));
                                            if (intent.resolveActivity(packageManager) == null) {
                                                break noIntent;
                                            }
                                        }
                                        break resolve;
                                    } catch (URISyntaxException e) {
                                    }
                                }
                            }
                            intent = null;
                        } else {
                            // Reached when logged out, relaunched from recents, or the host is
                            // null. Logged-in users go home; logged-out users reach the
                            // change-email success screen only for change-email or
                            // change-phone-number hosts, and the welcome screen otherwise.
                            boolean changeEmail = host != null && host.equals("change-email");
                            boolean changePhoneNumber = host != null && host.equals("change-phone-number");
                            if (loggedIn) {
                                intent = DeepLinkRouter.createHomeIntent(webViewActivity);
                            } else if (!changeEmail && !changePhoneNumber) {
                                intent = new Intent(webViewActivity, WelcomeActivity.class);
                            } else {
                                // The success screen gets a single true flag whose key names which
                                // change finished.
                                String extraKey = changeEmail ? "changeEmail" : "changePhoneNumber";
                                intent = new Intent(webViewActivity, ChangeEmailSuccessActivity.class);
                                intent.putExtra(extraKey, true);
                            }
                            // All three start screens clear the task, so back navigation does not
                            // return to this web screen.
                            intent.setFlags(270565376);
                        }
                    }
                    if (intent != null) {
                        // The resolved intent is handed to a TaskRunnable built with this client
                        // and argument 0, run through DelayUtils after 300 ms instead of being
                        // started here.
                        DelayUtils.runDelayed(webViewActivity, new TaskRunnable(0, this, intent), 300L, false);
                    }
                } else if (url != null && url.startsWith("https://api.whatsapp")) {
                    // WhatsApp API links are passed to openWhatsApp and not loaded in the WebView.
                    webViewActivity.openWhatsApp(url, null);
                } else {
                    if (url == null || !url.startsWith("market://")) {
                        webViewActivity.loadingIndicator.startLoading();
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                    try {
                        webViewActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        webViewActivity.loadingIndicator.startLoading();
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                }
                return true;
            }
            default:
                // Outside the activity modes only null URLs and URLs containing youtube.com/embed,
                // matched case-sensitively, are left to WebView; every other navigation is
                // blocked.
                if (url == null || StringsKt.contains(url, "youtube.com/embed", false)) {
                    return false;
                }
                return true;
        }
    }

    private final void handleAuthChallenge(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
    }

    private final void handleAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
    }
}
