/*
 * Declares a fixed set of class references for byte arrays, String, HttpStatusCode,
 * ResponseOptions and ResponseBody, which Registry merges with the stream types into its allowed
 * types.
 */
package app.content;

import response.ResponseOptions;

import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import io.ktor.http.HttpStatusCode;

import body.ResponseBody;

public abstract class BinaryTypeSet {
    public static final Set binaryTypes = kotlin.collections.c_2.g0(new KClass[]{Reflection.a(byte[].class), Reflection.a(String.class), Reflection.a(HttpStatusCode.class), Reflection.a(ResponseOptions.class), Reflection.a(ResponseBody.class)});
}
