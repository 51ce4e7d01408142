/*
 * Picks and tints the drawables a dashboard card uses: the feature icon, the button background,
 * and icons for upload actions and vehicle types. Icons and backgrounds are chosen from the
 * feature's id, status, style, ThemeColor and vehicle. Their colors come from the running dark or
 * light theme (UploadSource), from saved preferences and status colors (AppUtils), or from a
 * parsed hex with "#757575" as fallback. The icon and background methods tint through
 * getTintedDrawable, which loads a fresh drawable and calls mutate() before setTint. The class
 * keeps no state, and all its methods are static.
 */
package br.com.dormerix.zonaazul.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import core.UploadSource;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.ThemeColor;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;

/**
 * Utility class to get drawables for dashboard features based on id and theme.
 */
public abstract class DashboardDrawables {
    /**
     * Maps the feature id to a drawable resource; a null feature, a null id or an unlisted id
     * yields null. TRAFFIC_RESTRICTION returns at once with a status color, while every other
     * listed id falls through to the white or black tint chosen below.
     */
    public static Drawable getFeatureIcon(Context context, Dashboard feature) {
        if (feature == null || feature.getId() == null) return null;

        Integer iconRes;

        switch (feature.getId()) {
            case "ZONA_AZUL": {
                iconRes = R.drawable.ic_feature_zona_azul;
                break;
            }
            case "FUEL": {
                iconRes = R.drawable.ic_feature_fueling;
                break;
            }
            case "ESTAPAR": {
                // ESTAPAR and QUATRO_RODAS pick their dark or light resource from the running
                // theme alone, though the tint applied below may still follow the feature's own
                // theme.
                iconRes = UploadSource.isRunningDarkTheme(context) ? R.drawable.ic_feature_estapar_dark : R.drawable.ic_feature_estapar_light;
                break;
            }
            case "QUATRO_RODAS": {
                iconRes = UploadSource.isRunningDarkTheme(context) ? R.drawable.ic_feature_quatrorodas_dark : R.drawable.ic_feature_quatrorodas_light;
                break;
            }
            case "TAG":
                iconRes = R.drawable.ic_tag_veloe;
                break;
            case "TOLL": {
                iconRes = R.drawable.ic_feature_toll;
                break;
            }
            case "DEALERSHIPS": {
                iconRes = R.drawable.ic_feature_dealership;
                break;
            }
            case "MAINTENANCE": {
                iconRes = R.drawable.ic_feature_maintenance;
                break;
            }
            case "INSURANCE":
            case "INSURER":
                iconRes = R.drawable.ic_feature_insurance;
                break;
            case "TAXES": {
                iconRes = R.drawable.ic_feature_taxes;
                break;
            }
            case "BATTERY": {
                iconRes = R.drawable.ic_feature_battery;
                break;
            }
            case "CAR_VALUATION": {
                iconRes = R.drawable.ic_feature_car_valuation;
                break;
            }
            case "TRAFFIC_RESTRICTION": {
                String status = feature.getStatus();
                int colorRes;

                // The base color is success when the ROLE_TRAFFIC_RESTRICTION_EXTRA preference is
                // true and textColorSecondary otherwise. A listed status then overrides it: TODAY
                // or TODAY_EARLY give warning, TODAY_ACTIVE or TODAY_ACTIVE_EARLY give error, and
                // SUSPENDED gives success. A null or unlisted status keeps the base, so with the
                // preference set it stays success.
                boolean hasRole = AppUtils.getBooleanPref(context, "ROLE_TRAFFIC_RESTRICTION_EXTRA");
                colorRes = hasRole ? R.color.success : R.color.textColorSecondary;

                if (status != null) {
                    switch (status) {
                        case "TODAY":
                        case "TODAY_EARLY":
                            colorRes = R.color.warning;
                            break;
                        case "TODAY_ACTIVE_EARLY":
                        case "TODAY_ACTIVE":
                            colorRes = R.color.error;
                            break;
                        case "SUSPENDED":
                            colorRes = R.color.success;
                            break;
                    }
                }

                // Returns here, so the white or black tint below never applies to this icon.
                return getTintedDrawable(context, R.drawable.ic_feature_traffic_restrictions, context.getColor(colorRes));
            }
            default: {
                return null;
            }
        }

        if (iconRes != null) {
            // The feature's theme counts only when it has a background color. Then "DARK" tints
            // white and any other non-null theme tints black, so a LIGHT card stays black even in
            // dark mode; otherwise the running theme decides.
            String theme = (feature.getBackgroundColor() != null) ? feature.getTheme() : null;
            boolean isDarkTheme = (theme != null) ? theme.equals("DARK") : UploadSource.isRunningDarkTheme(context);
            int tint = isDarkTheme ? Color.WHITE : Color.BLACK;
            return getTintedDrawable(context, iconRes, tint);
        }

        return null;
    }

    /**
     * Checks run in order and the first match wins. A style containing "OUTLINED" (so
     * "OUTLINED_COMPACT" too) gets the untinted stroke background. A feature with a background
     * color gets a tinted curved_button_feature, or a status background for a running ZONA_AZUL
     * vehicle. A ZONA_AZUL feature without a background color gets the default color. Anything
     * else, null included, gets curved_button_feature untinted.
     */
    public static Drawable getButtonBackground(Context context, Dashboard feature) {
        if (feature != null && feature.getStyle() != null && feature.getStyle().contains("OUTLINED")) {
            return context.getDrawable(R.drawable.curved_stroke_button_highlight);
        }

        if (feature != null && feature.getBackgroundColor() != null) {
            if (feature.getId() != null && feature.getId().equals("ZONA_AZUL")) {
                Vehicle vehicle = feature.getVehicle();

                if (AppUtils.isVehicleRunning(vehicle)) {
                    int colorInt = AppUtils.getVehicleStatusColor(context, vehicle, false);

                    int drawableID = R.drawable.curved_button_default;
                    // Status codes 2, 3 and 4 use curved_button_status, and any other code keeps
                    // curved_button_default; both are tinted with the vehicle status color.
                    int state = AppUtils.getVehicleStatusCode(vehicle, false);
                    switch (state) {
                        case 2:
                        case 3:
                        case 4:
                            drawableID = R.drawable.curved_button_status;
                            break;
                        default:
                            break;
                    }

                    return getTintedDrawable(context, drawableID, colorInt);
                }
            }

            // Takes the ThemeColor's dark or light hex by the running theme; parseColorOr then
            // turns it into a color, with "#757575" as the fallback.
            boolean isDarkTheme = UploadSource.isRunningDarkTheme(context);
            ThemeColor themeColor = feature.getBackgroundColor();
            String colorHex = isDarkTheme ? themeColor.getDark() : themeColor.getLight();

            int tint = AppUtils.parseColorOr(colorHex, "#757575");
            return getTintedDrawable(context, R.drawable.curved_button_feature, tint);
        }

        if (feature != null && feature.getId() != null && feature.getId().equals("ZONA_AZUL")) {
            return getTintedDrawable(context, R.drawable.curved_button_feature, AppUtils.getDefaultColor());
        }


        return context.getDrawable(R.drawable.curved_button_feature);
    }

    /**
     * A card with no badge text and no vehicle shows nothing under its image, so it needs no
     * bottom padding. A null feature counts as such a card.
     */
    public static boolean hasNoBottomPadding(Dashboard feature) {
        return feature == null || (feature.getBadgeText() == null && feature.getVehicle() == null);
    }

    public static boolean isCompactStyle(Dashboard feature) {
        if (feature != null && feature.getStyle() != null) {
            // An explicit style decides alone: any style other than these two means not compact,
            // even for the ids below.
            return feature.getStyle().equals("COMPACT") || feature.getStyle().equals("OUTLINED_COMPACT");
        }

        // With no style, only these two ids default to compact; a null feature or a null id gives
        // false.
        if (feature != null && feature.getId() != null) {
            return feature.getId().equals("TRAFFIC_RESTRICTION") || feature.getId().equals("MAINTENANCE");
        }

        return false;
    }

    /**
     * Tints the given drawable itself with AppUtils' default color, without calling mutate()
     * first.
     */
    public static void applyDefaultTint(Drawable drawable) {
        int defaultColor = AppUtils.getDefaultColor();
        drawable.setTint(defaultColor);
    }

    public static Drawable tintDrawable(Context context, Drawable drawable, String colorStr) {
        if (drawable != null) {
            // A null colorStr gives textColorSecondary; otherwise the hex is parsed with "#757575"
            // as fallback. mutate() gives the drawable its own state, so the tint does not carry
            // over to others loaded from the same resource.
            int color = colorStr != null
                    ? AppUtils.parseColorOr(colorStr, "#757575")
                    : context.getColor(R.color.textColorSecondary);
            drawable.mutate().setTint(color);
            return drawable;
        }

        return null;
    }

    /**
     * Arguments come in the order color, resource id, context. A null colorStr tints white in dark
     * theme and black otherwise. Any exception is logged at info level and whatever was loaded is
     * returned, which is null if getDrawable itself failed.
     */
    public static Drawable getTintedDrawableWithColor(String colorStr, int drawable, Context context) {
        Drawable tinted = null;
        try {
            tinted = context.getDrawable(drawable);
            if (tinted != null) {
                int colorInt = colorStr == null
                        ? UploadSource.isRunningDarkTheme(context) ? Color.WHITE : Color.BLACK
                        : AppUtils.parseColorOr(colorStr, "#757575");
                tinted.mutate().setTint(colorInt);
            }
            return tinted;
        } catch (Exception e) {
            Log.i("TINT drawable", "getTinted: " + e);
        }
        return tinted;
    }

    /**
     * Same loading, mutate and failure handling as above, but with a ready color int instead of a
     * hex string.
     */
    public static Drawable getTintedDrawable(Context context, int drawable, int tint) {
        Drawable tinted = null;
        try {
            tinted = context.getDrawable(drawable);
            if (tinted != null) {
                tinted.mutate().setTint(tint);
            }

            return tinted;
        } catch (Exception e) {
            Log.i("TINT drawable", "getTinted: " +  e);
        }

        return tinted;
    }

    /**
     * GALLERY and PHOTO_VIDEO share the image icon, and any unlisted type falls back to the
     * archive icon. A null uploadType throws NullPointerException, as switching on a null String
     * does.
     */
    public static Drawable getUploadIcon(Context context, String uploadType) {
        int icon;

        switch (uploadType) {
            case "GALLERY":
            case "PHOTO_VIDEO":
                icon = R.drawable.ic_typeform_upload_image;
                break;
            case "MAPS":
                icon = R.drawable.google_maps;
                break;
            case "REMOVE":
                icon = R.drawable.ic_typeform_upload_remove;
                break;
            case "WAZE":
                icon = R.drawable.waze;
                break;
            case "CAMERA":
                icon = R.drawable.ic_typeform_upload_camera;
                break;
            case "VISUALIZER":
                icon = R.drawable.ic_typeform_upload_visualizer;
                break;
            case "CHANGE":
                icon = R.drawable.ic_typeform_upload_change;
                break;
            default:
                icon = R.drawable.ic_typeform_upload_archive;
                break;
        }

        return context.getDrawable(icon);
    }

    public static Drawable getVehicleIcon(Context context, String type) {
        int icon;

        // CAR and any unlisted type get the car icon; placing default beside CAR does not catch
        // the labels after it. A null type throws NullPointerException.
        switch (type) {
            case "CAR":
            default: {
                icon = R.drawable.car;
                break;
            }
            case "MOTORCYCLE":
            case "MOTORCYCLE_COURIER": {
                icon = R.drawable.motorcycle;
                break;
            }
            case "TRUCK": {
                icon = R.drawable.truck;
                break;
            }
        }

        return context.getDrawable(icon);
    }
}
