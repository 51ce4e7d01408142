/*
 * Converts a ColorSpec to and from JSON with Gson. A JSON primitive is read as a String in Left,
 * and any other element as a ThemeColor in Right. Serializing writes whichever side's value is
 * held.
 */
package either

import br.com.dormerix.zonaazul.model.ThemeColor
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class EitherJsonAdapter : JsonDeserializer<ColorSpec>, JsonSerializer<ColorSpec> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ColorSpec? {
        // Without an element or a context there is nothing to read, so the result is null.
        if (json == null || context == null) return null

        // Any exception from the nested deserialize, such as an object that does not fit
        // ThemeColor, yields null instead of propagating.
        val result: ColorSpec? = try {
            if (json.isJsonPrimitive) {
                Left(context.deserialize(json, String::class.java))
            } else {
                Right(context.deserialize(json, ThemeColor::class.java))
            }
        } catch (e: Exception) {
            null
        }

        return result
    }

    override fun serialize(src: ColorSpec?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // A null src, or a ColorSpec that is neither Left nor Right, is written as JSON null.
        return when(src) {
            is Left -> context.serialize(src.value)
            is Right -> context.serialize(src.value)
            else -> JsonNull.INSTANCE
        }
    }
}
