package br.com.dormerix.zonaazul.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.ActivationOptions;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.model.Extend;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.model.ThemeColor;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZoneType;
import br.com.jalravo.bhz.R;
import core.UploadSource;
import either.ColorSpec;
import either.Left;
import either.Right;

/**
 * The app's own helpers, all static so Java and Kotlin callers reach them the same way:
 * preferences (the "PREFS_UTILS" file unless a file is named), the remote config values, the
 * session tokens, screen measures, dialogs, files kept for uploads and downloads, and the rules
 * that read the state of a vehicle's activation.
 */
public final class AppUtils {

    /** The preferences file most settings live in. */
    private static final String PREFS_UTILS = "PREFS_UTILS";
    /** Encrypted biometric credentials, one entry per keychain key. */
    private static final String FINGERPRINT_PREFS = "KEY_FINGERPRINT_PREFERENCES";
    /** Session tokens; the refresh token is kept Base64-encoded under AUTH_UTILS_TOKEN_KEY_NEW. */
    private static final String AUTH_PREFS = "AUTH_UTILS_SHARED_KEY";
    private static final String AUTH_REFRESH_TOKEN_KEY = "AUTH_UTILS_TOKEN_KEY_NEW";
    private static final String AUTH_ACCESS_TOKEN_KEY = "AUTH_UTILS_ACCESS_TOKEN_KEY";
    private static final String DOCUMENT_KEY = "USER_DOCUMENT";
    /** UserSession and the push links read it back from its own file. */
    private static final String DOCUMENT_LOGOUT_PREFS = "LOGOUT_PREFS_DOCUMENT";
    private static final String DOCUMENT_LOGOUT_KEY = "DOCUMENT_LOGOUT_SAVED";
    /** Remote config values are fetched again after this many seconds unless forced. */
    private static final long REMOTE_CONFIG_FETCH_INTERVAL = TimeUnit.HOURS.toSeconds(1);
    /** Default tint of app-drawn elements when no city color applies. */
    private static final String DEFAULT_COLOR = "#1565C0";
    private static final String DEFAULT_TEXT_COLOR = "#757575";

    /** Image density suffixes the API uses as keys of image maps, lowest density first. */
    public static final String[] densitySuffixes = {"@1x", "@2x", "@3x"};

    /** Set once the first screen finished its startup work in this process. */
    public static boolean initialized;
    /** The remote config instance, set by initRemoteConfig. */
    public static FirebaseRemoteConfig remoteConfig;
    /** True once remote config values were fetched and activated in this process. */
    public static boolean remoteConfigReady;
    /** Points of the current city's limits, built on first use; cleared when the city changes. */
    public static List<LatLng> cityBounds;

    private AppUtils() {
    }

    //region Preferences

    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return getPrefs(context, name);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        getPrefs(context, PREFS_UTILS).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        return getPrefs(context, PREFS_UTILS).getBoolean(key, false);
    }

    /** Reads a flag of PREFS_UTILS; an absent flag reads as false. */
    public static boolean readPref(Context context, String key) {
        return getBooleanPref(context, key);
    }

    /** The user holds the role when the ROLE_ flag saved at login is set. */
    public static boolean hasRole(Context context, String role) {
        return getBooleanPref(context, role);
    }

    public static void saveBoolean(Context context, String file, String key, boolean value) {
        getPrefs(context, file).edit().putBoolean(key, value).apply();
    }

    /** A null value removes the key. */
    public static void putStringPref(Context context, String file, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context, file).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public static String getStringPref(Context context, String key) {
        return getPrefs(context, PREFS_UTILS).getString(key, null);
    }

    /** Stores any value as its text; null removes the key. */
    public static void savePreference(Context context, String file, String key, Object value) {
        putStringPref(context, file, key, value == null ? null : String.valueOf(value));
    }

    /** A null value removes the key, so a vehicle without id clears the selection. */
    public static void putLongPref(Context context, String key, Long value) {
        SharedPreferences.Editor editor = getPrefs(context, PREFS_UTILS).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putLong(key, value);
        }
        editor.apply();
    }

    public static void savePreference(Context context, String key, Long value) {
        putLongPref(context, key, value);
    }

    public static void putPreference(Context context, String key, Long value) {
        putLongPref(context, key, value);
    }

    public static void saveValue(Context context, String key, Long value) {
        putLongPref(context, key, value);
    }

    public static void putLong(Context context, String key, Long value) {
        putLongPref(context, key, value);
    }

    /** An absent key reads as 0, which no stored id or timestamp uses. */
    public static long getLongPref(Context context, String key) {
        return getPrefs(context, PREFS_UTILS).getLong(key, 0L);
    }

    public static long getPreferenceValue(Context context, String key) {
        return getLongPref(context, key);
    }

    /**
     * Settings sent with the user on signup: whether the user lets the app notify.
     */
    public static Map<String, Boolean> getConfigs(Context context) {
        Map<String, Boolean> configs = new HashMap<>();
        configs.put("PUSH_NOTIFICATION", NotificationManagerCompat.from(context).areNotificationsEnabled());
        return configs;
    }

    //endregion

    //region Biometric credentials

    /**
     * Stores the encrypted credential under the keychain key; a null value removes it, which also
     * turns biometric login off for that key.
     */
    public static void saveFingerprintValue(Context context, String value, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FINGERPRINT_PREFS, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public static void putSecureValue(Context context, String value, String key) {
        saveFingerprintValue(context, value, key);
    }

    public static void removeCredentials(Context context, String value, String key) {
        saveFingerprintValue(context, value, key);
    }

    public static boolean hasStoredValue(Context context, String key) {
        return context.getSharedPreferences(FINGERPRINT_PREFS, Context.MODE_PRIVATE).getString(key, null) != null;
    }

    public static boolean hasFingerPrint(Context context, String key) {
        return hasStoredValue(context, key);
    }

    //endregion

    //region Session

    public static String encode(String value) {
        if (value == null) return null;
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String decode(String value) {
        if (value == null) return null;
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The refresh token saved at login, decoded. */
    public static String getRefreshToken(Context context) {
        return decode(context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE).getString(AUTH_REFRESH_TOKEN_KEY, null));
    }

    public static String defaultRefreshToken(Context context) {
        return getRefreshToken(context);
    }

    /** The token the API returned last in X-Auth-Token, sent as the Bearer authorization. */
    public static String getAuthToken(Context context) {
        return context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE).getString(AUTH_ACCESS_TOKEN_KEY, null);
    }

    public static String getAccessToken(Context context) {
        return getAuthToken(context);
    }

    /** A null token removes it. */
    public static void saveAuthToken(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE).edit();
        if (token == null) {
            editor.remove(AUTH_ACCESS_TOKEN_KEY);
        } else {
            editor.putString(AUTH_ACCESS_TOKEN_KEY, token);
        }
        editor.apply();
    }

    /** Replaces the session's access token; null ends the session. */
    public static void updateSession(Context context, String token) {
        saveAuthToken(context, token);
    }

    /**
     * A value kept for one user id (the last session's data of that user); null removes it.
     */
    public static void saveUserValue(Context context, long userId, String value) {
        putStringPref(context, PREFS_UTILS, "USER_VALUE_" + userId, value);
    }

    /** The document of the user who logged in, offered again on the next login. */
    public static void saveDocument(Context context, String document) {
        putStringPref(context, PREFS_UTILS, DOCUMENT_KEY, document);
    }

    /** The document of the user who logged out, so the login screen can offer it again. */
    public static void saveDocumentLogout(Context context, String document) {
        putStringPref(context, DOCUMENT_LOGOUT_PREFS, DOCUMENT_LOGOUT_KEY, document);
    }

    /**
     * Ends the session on this device: tokens, the selected vehicle and the biometric credential
     * of that document are removed.
     */
    public static void clearUserData(Context context, String document) {
        context.getSharedPreferences(AUTH_PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        putLongPref(context, "VEHICLE_SELECTED_ID", null);
        if (document != null) {
            saveFingerprintValue(context, null, "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_" + document);
        }
        saveDocumentLogout(context, document);
    }

    /** Puts the stored user data a web form or link page is opened with. */
    public static void fillUserData(Context context, Map<String, String> data) {
        if (data == null) return;
        SharedPreferences prefs = getPrefs(context, PREFS_UTILS);
        String userId = prefs.getString("USER_ID_TRACKING", null);
        if (userId != null) data.put("uid", userId);
        String document = prefs.getString(DOCUMENT_KEY, null);
        if (document != null) data.put("document", document);
        br.com.dormerix.zonaazul.model.User user = session.SessionStore.getUser();
        if (user != null && user.getName() != null) data.put("firstname", user.getName().trim().split(" ")[0]);
        String city = app.support.CityProvider.getCityCode();
        if (!city.isEmpty()) data.put("city", city);
        data.put("platform", "android");
        data.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        data.put("device", Build.MANUFACTURER + " " + Build.MODEL);
    }

    /** MD5 of the text as 32 lowercase hex digits. */
    public static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts the text with the user's RSA public key (Base64 X.509), returning Base64 with no
     * line breaks; the API keeps the same value to compare with, so there is no random padding and
     * the same text always gives the same value.
     */
    public static String rsaEncrypt(String text, String publicKey) throws Exception {
        if (text == null || publicKey == null) return null;
        String pem = publicKey
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Random id for one session of a screen flow. */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    //endregion

    //region Remote config

    public static void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_FETCH_INTERVAL)
                .build());
    }

    private static FirebaseRemoteConfig config() {
        if (remoteConfig == null) initRemoteConfig();
        return remoteConfig;
    }

    /**
     * Fetches and activates the remote values (forced fetches skip the minimum interval), then
     * calls back whether or not the fetch worked, so screens never wait on the network.
     */
    public static void fetchRemoteConfig(Boolean force, Refreshable callback) {
        FirebaseRemoteConfig config = config();
        long interval = Boolean.TRUE.equals(force) ? 0L : REMOTE_CONFIG_FETCH_INTERVAL;
        config.fetch(interval)
                .continueWithTask(task -> config.activate())
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) remoteConfigReady = true;
                    if (callback != null) callback.refresh();
                });
    }

    public static void fetchData(boolean force, Refreshable callback) {
        fetchRemoteConfig(force, callback);
    }

    /** Reloads the remote values that vehicle screens read ("vehicle_configs_by_state", ...). */
    public static void refreshVehicles(boolean force, Refreshable callback) {
        fetchRemoteConfig(force, callback);
    }

    public static String getConfigString(String key) {
        return config().getString(key);
    }

    public static String getRemoteString(String key) {
        return getConfigString(key);
    }

    public static String getString(String key) {
        return getConfigString(key);
    }

    public static String getLocalizedString(String key) {
        return getConfigString(key);
    }

    public static String getConfigValue(String key) {
        return getConfigString(key);
    }

    /** The value parsed as a JSON object, or null when it is empty or not an object. */
    public static JSONObject getConfigJson(String key) {
        String value = getConfigString(key);
        if (value == null || value.trim().isEmpty()) return null;
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJsonConfig(String key) {
        return getConfigJson(key);
    }

    public static JSONObject getRemoteJson(String key) {
        return getConfigJson(key);
    }

    public static long getConfigLong(String key) {
        return config().getLong(key);
    }

    public static float getRemoteFloat(String key) {
        return (float) config().getDouble(key);
    }

    public static boolean getBooleanConfig(String key) {
        return config().getBoolean(key);
    }

    public static boolean isEnabled(String key) {
        return getBooleanConfig(key);
    }

    public static boolean isFeatureEnabled(String key) {
        return getBooleanConfig(key);
    }

    public static boolean getRemoteBoolean(String key) {
        return getBooleanConfig(key);
    }

    /** Cities whose parking zones come from the API rather than from the bundled city data. */
    public static boolean isDynamicCity() {
        return getBooleanConfig("dynamic_city_enabled");
    }

    public static boolean isRemoteConfigEnabled() {
        return isDynamicCity();
    }

    /** The parking warning is shown until remote config turns it off. */
    public static boolean canShowParkingWarning() {
        return remoteConfigReady && getBooleanConfig("parking_warning_enabled");
    }

    //endregion

    //region Screen

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getStatusBarHeight() {
        return getSystemDimension(Resources.getSystem(), "status_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        if (context == null) return 0;
        return getSystemDimension(context.getResources(), "navigation_bar_height");
    }

    private static int getSystemDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The bottom system inset of the activity's window, 0 before it is attached. */
    public static int getBottomInset(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) return 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return insets.getInsets(WindowInsets.Type.systemBars()).bottom;
        }
        return insets.getSystemWindowInsetBottom();
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** "@1x", "@2x" or "@3x" for this screen's density. */
    public static String getDensitySuffix() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        if (density <= 1f) return densitySuffixes[0];
        if (density <= 2f) return densitySuffixes[1];
        return densitySuffixes[2];
    }

    public static String getScreenDensitySuffix() {
        return getDensitySuffix();
    }

    /** A dimension of the app by its resource name, in pixels; 0 when there is none. */
    public static float getDimenByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
        return id != 0 ? context.getResources().getDimension(id) : 0f;
    }

    public static float getDimension(Context context, String name) {
        return getDimenByName(context, name);
    }

    public static float dimensionByName(Context context, String name) {
        return getDimenByName(context, name);
    }

    /**
     * The running package's resource of the same name and type as resId, so a resource that the
     * app's flavor overrides wins; resId itself when there is no such override. A null type is
     * taken from resId.
     */
    public static int resolveResourceId(String type, int resId, Context context) {
        Resources resources = context.getResources();
        try {
            String name = resources.getResourceEntryName(resId);
            String resType = type != null ? type : resources.getResourceTypeName(resId);
            int id = resources.getIdentifier(name, resType, context.getPackageName());
            return id != 0 ? id : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public static int getResourceId(String type, int resId, Context context) {
        return resolveResourceId(type, resId, context);
    }

    public static int resolveResource(String type, int resId, Context context) {
        return resolveResourceId(type, resId, context);
    }

    /** Walks the wrappers of a view's context down to its Activity; null when there is none. */
    public static Activity unwrapActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** False for a missing, finishing or destroyed activity, where no UI may be shown. */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;
        Activity activity = unwrapActivity(context);
        if (activity == null) return true;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Context context) {
        return isContextValid(context);
    }

    /**
     * Fades the view out over 300 ms, leaving it invisible at the end; with animate false any
     * running fade is dropped and the view shows at full alpha again.
     */
    public static void fadeView(View view, boolean animate, boolean hideOnEnd) {
        if (view == null) return;
        if (!animate) {
            view.clearAnimation();
            return;
        }
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(300L);
        fade.setFillAfter(true);
        fade.setAnimationListener(new FadeOutListener(0f, view, hideOnEnd));
        view.startAnimation(fade);
    }

    public static AlertDialog.Builder createCancelableDialog(Context context) {
        return new AlertDialog.Builder(context).setCancelable(true);
    }

    public static AlertDialog.Builder dialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return dialogBuilder(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean hasConnection(Context context) {
        return isNetworkAvailable(context);
    }

    public static Locale getLocale() {
        return PriceFormatter.locale;
    }

    //endregion

    //region Colors and images

    /** The color of a "#RRGGBB" text, or of the fallback text when it cannot be read. */
    public static int parseColorOr(String color, String fallback) {
        try {
            if (color != null && !color.isEmpty()) return Color.parseColor(color);
        } catch (IllegalArgumentException ignored) {
        }
        return Color.parseColor(fallback);
    }

    public static int parseColorOr(String color, int fallback) {
        try {
            if (color != null && !color.isEmpty()) return Color.parseColor(color);
        } catch (IllegalArgumentException ignored) {
        }
        return fallback;
    }

    public static int parseColor(String color, String fallback) {
        return parseColorOr(color, fallback);
    }

    /**
     * A color given either as "#RRGGBB" or as the name of a color resource of the app.
     */
    public static int resolveThemeColor(Context context, String color, String fallback) {
        if (color != null && !color.startsWith("#")) {
            int id = context.getResources().getIdentifier(color, "color", context.getPackageName());
            if (id != 0) return context.getColor(id);
        }
        return parseColorOr(color, fallback);
    }

    /**
     * A color the API sent as one value (Left) or as a light and a dark value (Right, the one for
     * the running theme is used); the fallback when there is none.
     */
    public static int resolveThemeColor(Context context, ColorSpec color, String fallback) {
        String value = null;
        if (color instanceof Left) {
            Object left = ((Left) color).getValue();
            value = left != null ? left.toString() : null;
        } else if (color instanceof Right && ((Right) color).getValue() instanceof ThemeColor) {
            ThemeColor theme = (ThemeColor) ((Right) color).getValue();
            value = UploadSource.isRunningDarkTheme(context) ? theme.getDark() : theme.getLight();
        }
        return resolveThemeColor(context, value, fallback);
    }

    public static int getDefaultColor() {
        return Color.parseColor(DEFAULT_COLOR);
    }

    public static int getTextColor() {
        return Color.parseColor(DEFAULT_TEXT_COLOR);
    }

    /** Draws the drawable at its intrinsic size (1x1 when it has none). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /** Decodes the picked image turned upright by its EXIF orientation; null when unreadable. */
    public static Bitmap loadOrientedBitmap(ContentResolver resolver, Uri uri) {
        try {
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) return null;
            int rotation = 0;
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in != null) {
                    int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotation = 90;
                    else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotation = 180;
                    else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotation = 270;
                }
            }
            if (rotation == 0) return bitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    //endregion

    //region Files

    /**
     * The folder files of one kind are kept in: under the cache when temporary (uploads, picked
     * files), under the app's files otherwise (downloads the user opens again).
     */
    private static File folder(Context context, String folderName, boolean temporary) {
        File folder = new File(temporary ? context.getCacheDir() : context.getFilesDir(), folderName);
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    private static String fileName(String name, String suffix, String extension) {
        return (name == null ? "" : name) + (suffix == null || suffix.isEmpty() ? "" : "_" + suffix) + (extension == null ? "" : extension);
    }

    /** The path where a file of that name is (or would be) kept. */
    public static String getFilePath(Context context, String folderName, String name, String suffix, String extension, boolean temporary) {
        return new File(folder(context, folderName, temporary), fileName(name, suffix, extension)).getAbsolutePath();
    }

    public static String createCacheFile(Context context, String folderName, String name, String suffix, String extension, boolean temporary) {
        return getFilePath(context, folderName, name, suffix, extension, temporary);
    }

    /** A new, empty JPEG file in the cache folder of that kind. */
    public static File createCacheFile(Context context, String folderName) throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return File.createTempFile(folderName + "_" + stamp + "_", ".jpg", folder(context, folderName, true));
    }

    public static File createUploadFile(Context context, String folderName) throws IOException {
        return createCacheFile(context, folderName);
    }

    /** A new JPEG file in the app's pictures folder, which the camera app may write through the FileProvider. */
    public static File createImageFile(Context context, String prefix) throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = folder(context, prefix, true);
        return File.createTempFile(prefix + "_" + stamp + "_", ".jpg", dir);
    }

    public static File createCameraFile(Context context, String prefix) throws IOException {
        return createImageFile(context, prefix);
    }

    public static File createCameraImageFile(Context context, String prefix) throws IOException {
        return createImageFile(context, prefix);
    }

    /** The file an offline copy of that URL's response is kept in. */
    public static File createOfflineFile(Context context, String url) throws IOException {
        File file = new File(folder(context, "OFFLINE", true), md5Hex(url));
        if (!file.exists() && !file.createNewFile()) throw new IOException("Cannot create " + file);
        return file;
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Copies what the uri points to into the named file; null when it cannot be read. */
    public static File copyUriToFile(Context context, String folderName, Uri uri, String name, String suffix, String extension, boolean temporary) {
        File file = new File(getFilePath(context, folderName, name, suffix, extension, temporary));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            copy(in, file);
            return file;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static File copyToUploadFile(Context context, String folderName, Uri uri, String name, String suffix, String extension, boolean temporary) {
        return copyUriToFile(context, folderName, uri, name, suffix, extension, temporary);
    }

    /** Writes a downloaded body to the named file kept with the app's files; null on failure. */
    public static File saveStreamToFile(Context context, String folderName, InputStream stream, String name, String suffix, String extension) {
        if (stream == null) return null;
        File file = new File(getFilePath(context, folderName, name, suffix, extension, false));
        try (InputStream in = stream) {
            copy(in, file);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static File saveFile(Context context, String folderName, InputStream stream, String name, String suffix, String extension) {
        return saveStreamToFile(context, folderName, stream, name, suffix, extension);
    }

    /** Deletes the files of that name prefix from the kept (or temporary) folders. */
    public static void deleteFiles(Context context, String prefix, boolean temporary) throws IOException {
        File root = temporary ? context.getCacheDir() : context.getFilesDir();
        File[] folders = root.listFiles();
        if (folders == null) return;
        for (File dir : folders) {
            File[] files = dir.isDirectory() ? dir.listFiles() : new File[]{dir};
            if (files == null) continue;
            for (File file : files) {
                if (prefix == null || file.getName().startsWith(prefix)) {
                    if (!file.delete() && file.exists()) throw new IOException("Cannot delete " + file);
                }
            }
        }
    }

    /** Deletes the CRLV documents kept for that plate. */
    public static void removePlate(Context context, String plate, boolean temporary) throws IOException {
        File[] files = folder(context, "CRLV", temporary).listFiles();
        if (files == null || plate == null) return;
        for (File file : files) {
            if (file.getName().startsWith(plate) && !file.delete() && file.exists()) {
                throw new IOException("Cannot delete " + file);
            }
        }
    }

    /** Saves the bitmap as a JPEG upload file; null when it cannot be written. */
    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        try {
            File file = createCacheFile(context, "UPLOAD");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Re-encodes the JPEG at that path with the given quality, in place; the file on success. */
    public static File compressImageFile(int quality, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        File file = new File(path);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** True when the PDF cannot be opened without a password. */
    public static boolean isPdfEncrypted(String path) {
        if (path == null) return false;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             android.graphics.pdf.PdfRenderer ignored = new android.graphics.pdf.PdfRenderer(descriptor)) {
            return false;
        } catch (SecurityException e) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isPdfEncryptedUri(Context context, Uri uri) {
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (descriptor == null) return false;
            try (android.graphics.pdf.PdfRenderer ignored = new android.graphics.pdf.PdfRenderer(descriptor)) {
                return false;
            }
        } catch (SecurityException e) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Whether the PDF at that path opens with the password. The platform renderer opens only
     * unprotected files, so a password-protected PDF is reported as still locked.
     */
    public static boolean unlockPdf(String path, String password) {
        return path != null && !isPdfEncrypted(path);
    }

    /** Copies the PDF to the shared cache folder the viewer opens files from. */
    public static File preparePdf(File file) {
        File target = new File(file.getParentFile(), file.getName().endsWith(".pdf") ? file.getName() : file.getName() + ".pdf");
        if (target.equals(file)) return file;
        return file.renameTo(target) ? target : file;
    }

    //endregion

    //region Maps

    /** [lat, lng] pairs, as the API sends them, to points. */
    public static ArrayList<LatLng> toLatLngList(List<List<Float>> points) {
        ArrayList<LatLng> list = new ArrayList<>();
        if (points == null) return list;
        for (List<Float> point : points) {
            if (point != null && point.size() >= 2 && point.get(0) != null && point.get(1) != null) {
                list.add(new LatLng(point.get(0), point.get(1)));
            }
        }
        return list;
    }

    /** KML coordinates ("lng,lat[,alt]" each) to points. */
    public static ArrayList<LatLng> parseLatLngArray(String[] coordinates) {
        ArrayList<LatLng> list = new ArrayList<>();
        if (coordinates == null) return list;
        for (String coordinate : coordinates) {
            if (coordinate == null) continue;
            String[] parts = coordinate.trim().split(",");
            if (parts.length < 2) continue;
            try {
                list.add(new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())));
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    /** True when the location lies outside the city's limits (or there is no location). */
    public static boolean isOutsideCity(Context context, Location location) {
        if (location == null) return true;
        if (cityBounds == null) {
            int kmlResId = resolveResourceId(null, R.array.city_kml, context);
            cityBounds = parseLatLngArray(context.getResources().getStringArray(kmlResId));
        }
        if (cityBounds.size() < 3) return false;
        return !containsLocation(location.getLatitude(), location.getLongitude(), cityBounds);
    }

    /** Ray casting over the polygon's edges. */
    private static boolean containsLocation(double lat, double lng, List<LatLng> polygon) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            if ((a.latitude > lat) != (b.latitude > lat)
                    && lng < (b.longitude - a.longitude) * (lat - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Styles a traffic restriction area by its tag: "STYLE_BLOCK" for a restriction in force,
     * "STYLE_CLEAR" for one that is not.
     */
    public static void stylePolygon(Polygon polygon) {
        boolean clear = "STYLE_CLEAR".equals(polygon.getTag());
        polygon.setStrokeWidth(dpToPx(2f));
        polygon.setStrokeColor(clear ? Color.parseColor("#4CAF50") : Color.parseColor("#E53935"));
        polygon.setFillColor(clear ? Color.parseColor("#334CAF50") : Color.parseColor("#33E53935"));
    }

    /** Opens a navigation app with a route to the place. */
    public static void openNavigation(Context context, BusinessCard place) {
        if (place == null || place.getLat() == null || place.getLng() == null) return;
        Uri uri = Uri.parse("geo:0,0?q=" + place.getLat() + "," + place.getLng()
                + (place.getName() != null ? "(" + Uri.encode(place.getName()) + ")" : ""));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    //endregion

    //region Forms

    /**
     * Opens the form with that id from the form service (base_zul_form), passing the query
     * values and the user's data to it.
     */
    public static void openValtaNex(Context context, String formId, Map<String, String> extra) {
        // By name, so this helper does not pull the activity (and what it uses) into its build.
        // The form's welcome screen loads the form and opens its questions; a form that the app
        // cannot show answers with a redirect, which opens it on the web.
        Intent intent = new Intent().setClassName(context, "br.com.dormerix.zonaazul.activity.valtanex.ValtaNexWelcomeActivity");
        HashMap<String, String> data = extra == null ? new HashMap<>() : new HashMap<>(extra);
        fillUserData(context, data);
        intent.putExtra("formId", formId);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void openForm(Context context, String formId, Map<String, String> extra) {
        openValtaNex(context, formId, extra);
    }

    //endregion

    //region Dates

    private static final String[] ISO_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private static Date parseIso(String value, TimeZone zone) {
        if (value == null) return null;
        for (String pattern : ISO_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (zone != null) format.setTimeZone(zone);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Formats an ISO date-time with the pattern. The last argument is a time zone id (as a
     * booking gives it) or a locale tag; without one (or with a locale's display name, as the
     * magazine gives it) the Brazilian locale and the device's zone are used. Null when the date
     * cannot be read.
     */
    public static String formatDate(String value, String pattern, String zoneOrLocale) {
        TimeZone zone = null;
        Locale locale = PriceFormatter.locale;
        if (zoneOrLocale != null && !zoneOrLocale.isEmpty()) {
            if (zoneOrLocale.contains("/") || zoneOrLocale.startsWith("GMT") || zoneOrLocale.equals("UTC")) {
                zone = TimeZone.getTimeZone(zoneOrLocale);
            } else {
                Locale tagged = Locale.forLanguageTag(zoneOrLocale.replace('_', '-'));
                // Not a tag (the magazine passes the pt-BR display name): the Brazilian locale stays
                if (!tagged.getLanguage().isEmpty()) locale = tagged;
            }
        }
        Date date = parseIso(value, zone);
        if (date == null) return null;
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        if (zone != null) format.setTimeZone(zone);
        return format.format(date);
    }

    /** Moves an ISO date-time forward by hours (a booking's picked wall time to UTC), as UTC "yyyy-MM-dd'T'HH:mm:ss'Z'" like booking dates; null stays null. */
    public static String shiftDateTime(int hours, String value) {
        Date date = parseIso(value, null);
        if (date == null) return value;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return PriceFormatter.formatIsoUtc(calendar.getTime());
    }

    /** The time between two ISO date-times as "HH:mm" hours and minutes. */
    public static String formatDuration(String start, String end) {
        Date from = parseIso(start, null);
        Date to = parseIso(end, null);
        if (from == null || to == null) return null;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.max(0L, to.getTime() - from.getTime()));
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    //endregion

    //region Activations

    /** An activation that ran out is still stored; it counts only within its extension tolerance. */
    private static long toleranceMillis(Activation activation) {
        Long tolerance = activation.getExtensionToleranceTime();
        return tolerance == null || tolerance < 0 ? 0L : tolerance * 1000L;
    }

    /**
     * The vehicle's activation while it still matters: pending and scheduled ones always, an
     * ACTIVATED one until its time plus extension tolerance ran out, an EXPIRED one never.
     */
    public static Activation getActivation(Vehicle vehicle) {
        if (vehicle == null || vehicle.getActivation() == null) return null;
        Activation activation = vehicle.getActivation();
        if ("EXPIRED".equalsIgnoreCase(activation.getStatus())) return null;
        if ("ACTIVATED".equalsIgnoreCase(activation.getStatus())
                && activation.getLiveRemainingTime() + toleranceMillis(activation) <= 0L) {
            return null;
        }
        return activation;
    }

    /** Parked now: ACTIVATED with time left. */
    public static boolean isActiveActivation(Vehicle vehicle) {
        Activation activation = getActivation(vehicle);
        return activation != null && "ACTIVATED".equalsIgnoreCase(activation.getStatus()) && activation.getLiveRemainingTime() > 0L;
    }

    /**
     * Time ran out but the extension tolerance has not, or a scheduled one has time left: the card
     * stays, with no parking time running.
     */
    public static boolean isSilentActivation(Vehicle vehicle) {
        Activation activation = getActivation(vehicle);
        return activation != null && ("ACTIVATED".equalsIgnoreCase(activation.getStatus()) && activation.getLiveRemainingTime() <= 0L
                || "SCHEDULED".equalsIgnoreCase(activation.getStatus()) && activation.getLiveRemainingTime() > 0L);
    }

    /** The activation was asked for and the API has not confirmed it yet. */
    public static boolean isPendingActivation(Vehicle vehicle) {
        Activation activation = getActivation(vehicle);
        return activation != null && "PENDING".equalsIgnoreCase(activation.getStatus());
    }

    /** Any activation that is shown on the vehicle's card: active, ending, scheduled or pending. */
    public static boolean isVehicleRunning(Vehicle vehicle) {
        return getActivation(vehicle) != null;
    }

    /** Active or within tolerance, and the API allows extending it. */
    public static boolean isExtendable(Vehicle vehicle) {
        Activation activation = getActivation(vehicle);
        return activation != null && Boolean.TRUE.equals(activation.getCanExtend())
                && (isActiveActivation(vehicle) || isSilentActivation(vehicle));
    }

    /**
     * 0 no activation, 1 scheduled, 2 active, 3 active with under 10 minutes left, 4 ran out
     * within tolerance, 5 pending. With ignoreEnding the last minutes count as active.
     */
    public static int getVehicleStatusCode(Vehicle vehicle, boolean ignoreEnding) {
        Activation activation = getActivation(vehicle);
        if (activation == null) return 0;
        if (isPendingActivation(vehicle)) return 5;
        if ("SCHEDULED".equalsIgnoreCase(activation.getStatus())) return 1;
        if (isSilentActivation(vehicle)) return 4;
        if (!ignoreEnding && activation.getLiveRemainingTime() < TimeUnit.MINUTES.toMillis(10)) return 3;
        return 2;
    }

    /** The card color for the status code; a background takes the color at 20% alpha. */
    public static int getVehicleStatusColor(Context context, Vehicle vehicle, boolean background) {
        int color;
        switch (getVehicleStatusCode(vehicle, false)) {
            case 2:
                color = context.getColor(R.color.success);
                break;
            case 3:
                color = context.getColor(R.color.warning);
                break;
            case 4:
                color = context.getColor(R.color.error);
                break;
            default:
                color = getDefaultColor();
                break;
        }
        return background ? (color & 0x00FFFFFF) | 0x33000000 : color;
    }

    /** Time left as "HH:mm:ss" ("HH:mm" when short); empty without a running activation. */
    public static String formatRemainingTime(Vehicle vehicle, boolean shortFormat) {
        Activation activation = getActivation(vehicle);
        if (activation == null) return "";
        long seconds = Math.max(0L, activation.getLiveRemainingTime() / 1000L);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (shortFormat) return String.format(Locale.US, "%02d:%02d", hours, minutes);
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60);
    }

    /**
     * The option of the zone type for the chosen quantity (index + 1 credits), or null when the
     * options have none for that zone type.
     */
    public static Extend findZoneExtend(ZoneType zoneType, ActivationOptions options, int index) {
        if (zoneType == null || options == null || options.getOptions() == null) return null;
        Long id = zoneType.getId();
        for (Extend extend : options.getOptions()) {
            Map<Long, Extend> map = extend.getZoneTypeMap();
            Integer quantity = extend.getQuantity();
            if (map != null && map.containsKey(id) && quantity != null && quantity == index + 1) {
                return map.get(id);
            }
        }
        return null;
    }

    /** The parking time bought with the chosen quantity of credits in that zone type. */
    public static String formatZoneDuration(Context context, ZoneType zoneType, ActivationOptions options, int index) {
        if (zoneType == null) return "";
        Extend extend = findZoneExtend(zoneType, options, index);
        Integer quantity = extend != null && extend.getQuantity() != null ? extend.getQuantity() : index + 1;
        return PriceFormatter.describeZoneTypeTime(context, zoneType, quantity);
    }

    //endregion

    //region Statuses

    /** A checkout with nothing to pay. */
    public static boolean isFree(ParkingCheckout checkout) {
        return checkout != null && checkout.getTotal() != null && checkout.getTotal() <= 0f;
    }

    /** True when the order of the tax debit is in that status. */
    public static boolean isTaxOrderStatus(TaxDebitInfo info, String status) {
        return info != null && info.getOrder() != null && status.equals(info.getOrder().getStatus());
    }

    public static boolean hasVehicle(Vehicle vehicle) {
        return vehicle != null && vehicle.getRegistrationPlate() != null;
    }

    /** The payment sheet's footer description is its debit category (fines, fine_appeal): its fee row shows the info icon. */
    public static boolean hasTypeName(String description) {
        return description != null;
    }

    /** The fee row's label of a debit category (fines, ipva, ...): Remote Config's "<category>_service_fee_label". */
    public static String getTypeName(String description) {
        return description == null ? null : getConfigString(description + "_service_fee_label");
    }

    /**
     * The footer label of a checkout total. The payment option could name a label of its own;
     * with none (null) the plain "Total" label is used, which is also the one every option shares.
     */
    public static int getTotalLabelRes(String paymentOption) {
        return R.string.total_label;
    }

    /** The text of a tag status for the tag card. */
    public static String labelTagStatus(Context context, String status) {
        return getZalreLorStatusLabel(context, status);
    }

    /** The badge text of a tag status; an unknown status is shown as it came. */
    public static String getZalreLorStatusLabel(Context context, String status) {
        if (status == null) return "";
        switch (status) {
            case "MISSING":
                return "Solicite sua tag";
            case "PENDING":
            case "PAYMENT_PENDING":
                return "Pagamento pendente";
            case "OPEN":
                return "Pedido em andamento";
            case "SHIPPED":
                return "A caminho";
            case "DELIVERED":
                return "Entregue";
            case "UNBLOCKED":
                return "Ativa";
            case "BLOCKED":
                return "Bloqueada";
            case "NEEDS_REVIEW":
                return "Em análise";
            case "REJECTED":
                return "Recusada";
            case "CANCELED":
                return "Cancelada";
            default:
                return status;
        }
    }

    //endregion
}
