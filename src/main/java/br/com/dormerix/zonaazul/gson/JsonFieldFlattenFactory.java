/*
 * A preprocessing hook that rewrites a parsed JSON object in place before Gson binds it, in one of
 * two ways chosen by mode. Mode 0 copies density-specific image URLs to flat "<key>Url" string
 * properties, and any other mode turns coordinate arrays into "<key>Format" JSON strings. Only
 * keys present in the object are touched, and the original keys stay.
 */
package br.com.dormerix.zonaazul.gson;

import kotlin.jvm.internal.Intrinsics;

import br.com.dormerix.zonaazul.utils.AppUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldFlattenFactory extends JsonHookTypeAdapterFactory {

    /**
     * Each of these keys, when present, must hold a JSON object keyed by density suffix; otherwise
     * getAsJsonObject throws.
     */
    public static final String[] imageKeys = {"image", "brandImage", "banner", "cardImage", "paymentTypeImage", "dark", "light", "src", "icon", "statusIcon"};
    public static final String[] geoKeys = {"bounds", "coordinates"};
    /**
     * 0 selects the image branch; any other value falls to the default coordinate branch.
     */
    public final int mode;

    public JsonFieldFlattenFactory(Class targetType, int mode) {
        super(targetType);
        this.mode = mode;
    }

    @Override
    public void preprocess(JsonElement element) {
        switch (mode) {
            default:
                // Turns [longitude, latitude] pairs into a JSON string stored under "<key>Format"
                JsonObject object = element.getAsJsonObject();
                // This array is recreated for each key, so each "<key>Format" holds only its own
                // points.
                JSONArray array = new JSONArray();

                for (int i = 0; i < geoKeys.length; i ++) {
                    String key = geoKeys[i];
                    if (!object.has(key)) {
                        continue;
                    }

                    array = new JSONArray();
                    JsonArray array1 = object.get(key).getAsJsonArray();
                    for (JsonElement element1: array1) {
                        array1 = element1.getAsJsonArray();

                        JSONObject any;

                        // Pairs are [longitude, latitude], so [-46.5, -23.25] becomes {"latitude":
                        // -23.25, "longitude": -46.5}. Each inner element must be an array of at
                        // least two numbers.
                        float f = array1.get(1).getAsFloat();
                        float f1 = array1.get(0).getAsFloat();

                        try {
                            any = new JSONObject();
                            any.put("latitude", f).put("longitude", f1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A failed pair is still appended, as null, so the output keeps one
                            // entry per input pair.
                            any = null;
                        }

                        array.put(any);
                    }

                    // Stored as a string rather than an array, for example "coordinatesFormat":
                    // "[{\"latitude\":...}]"; an existing property of that name is overwritten.
                    object.addProperty(Intrinsics.stringPlus(key, "Format"), array.toString());
                }
                break;
            case 0:
                // Copies the URL for the device density of each image object into "<key>Url"
                object = element.getAsJsonObject();

                for (int i = 0; i < imageKeys.length; i ++) {
                    String key = imageKeys[i];
                    if (!object.has(key)) {
                        continue;
                    }

                    JsonElement property = object.get(key);
                    String density = AppUtils.getDensitySuffix();
                    JsonObject propertyJsonObject = property.getAsJsonObject();
                    // Keys without a variant for this density get no "<key>Url" property.
                    if (propertyJsonObject.has(density)) {
                        JsonElement propertyVal = propertyJsonObject.get(density);
                        String propertyUrl = propertyVal.getAsString();
                        object.addProperty(key + "Url", propertyUrl);
                    }
                }
                break;
        }
    }
}
