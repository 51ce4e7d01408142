/*
 * Sits in front of the reflective adapter for one class. Reading parses the input into a
 * JsonElement tree, lets the factory rewrite it, and then builds the object from the edited tree.
 * Writing only passes through the tree and skips the hook.
 */
package br.com.dormerix.zonaazul.gson;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class JsonHookTypeAdapter extends TypeAdapter<Object> {
    public final JsonHookTypeAdapterFactory factory;
    public final TypeAdapter delegateAdapter;
    public final TypeAdapter elementAdapter;

    public JsonHookTypeAdapter(JsonHookTypeAdapterFactory factory, TypeAdapter delegateAdapter, TypeAdapter elementAdapter) {
        this.factory = factory;
        this.delegateAdapter = delegateAdapter;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        JsonElement tree = this.delegateAdapter.toJsonTree(value);
        this.elementAdapter.write(out, tree);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonElement tree = (JsonElement) this.elementAdapter.read(in);
        // A JSON null skips the hook and goes straight to the delegate.
        if (tree != null && !tree.isJsonNull()) {
            this.factory.preprocess(tree);
        }
        return this.delegateAdapter.fromJsonTree(tree);
    }
}
