package br.com.dormerix.zonaazul.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

/**
 * Keeps Realm's own bookkeeping out of JSON: fields declared by RealmObject itself are skipped, so
 * a model stored in Realm serializes like a plain one.
 */
public final class RealmExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getDeclaringClass().equals(RealmObject.class);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
