/*
 * Writes each Date as a UTC timestamp string; epoch 0, for example, becomes
 * "1970-01-01T00:00:00Z".
 */
package br.com.dormerix.zonaazul.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UtcDateSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        // A new formatter is made on each call, so none is shared between threads. The "Z" is
        // literal, so the UTC zone set below is required.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(GsonConfigurator.utcZone);

        String formattedDate = dateFormat.format(date);
        return new JsonPrimitive(formattedDate);
    }
}
