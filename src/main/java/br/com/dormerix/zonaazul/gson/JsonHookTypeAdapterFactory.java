/*
 * Base for factories that edit the JSON tree of one exact class before normal binding; subclasses
 * supply preprocess.
 */
package br.com.dormerix.zonaazul.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public abstract class JsonHookTypeAdapterFactory implements TypeAdapterFactory {
    public final Class targetType;

    public JsonHookTypeAdapterFactory(Class targetType) {
        this.targetType = targetType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if(type.getRawType() != this.targetType)
            return null;

        // getDelegateAdapter skips this factory, so the wrapped adapter is the next one for the
        // type and the hook never wraps itself.
        return (TypeAdapter<T>) new JsonHookTypeAdapter(this, gson.getDelegateAdapter(this, type), gson.getAdapter(JsonElement.class));
    }

    public abstract void preprocess(JsonElement element);
}
