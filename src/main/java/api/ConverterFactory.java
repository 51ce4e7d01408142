package api;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import kotlin.Unit;

import adapters.OptionalValueConverter;
import converters.DelegatingResponseConverter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

/**
 * One Retrofit converter factory whose behaviour depends on factoryType; each instance serves only
 * the converters of its type.
 */
public final class ConverterFactory extends Converter.Factory {
    // Selects which set of converters this factory provides
    public final int factoryType;

    /**
     * The value is fixed at construction, so an instance never changes which converters it offers.
     */
    public ConverterFactory(int factoryType) {
        this.factoryType = factoryType;
    }

    /** Whether kotlin.Unit can be loaded, so that Unit bodies get their own converter. */
    private static final boolean KOTLIN_UNIT_PRESENT = isKotlinUnitPresent();

    private static boolean isKotlinUnitPresent() {
        try {
            Class.forName("kotlin.Unit");
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return false;
        }
    }

    /** Whether one of the method's annotations is of the given type. */
    private static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        switch (factoryType) {
            case 1:
                // Type 1 only handles parameters whose raw type is already a RequestBody;
                // returning null lets Retrofit try the next factory.
                return RequestBody.class.isAssignableFrom(getRawType(type)) ? oz.a_2.d : null;
            default:
                // Other types defer to the base factory for request bodies.
                return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        switch (factoryType) {
            case 0:
                {
                    // Wraps the next converter in the chain
                    Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
                    // Type 0 wraps the next converter in the chain, so it must not be the last
                    // factory registered or no delegate will be found.
                    return new DelegatingResponseConverter(delegate, 28);
                }
            case 1:
                // Type 1 picks a converter by exact body type: ResponseBody (with a separate one
                // under @Streaming), Void, or Unit when Utils.b holds; anything else returns null.
                return type == ResponseBody.class ? isAnnotationPresent(annotations, Streaming.class) ? oz.a_2.e : oz.a_2.c
                        : type == Void.class ? oz.a_2.g : KOTLIN_UNIT_PRESENT && type == Unit.class ? oz.a_2.f : null;
            default:
                {
                    // Handles Optional<T> bodies by converting the inner type
                    Class rawType = getRawType(type);
                    OptionalValueConverter converter = null;
                    if (rawType == Optional.class) {
                        // The cast assumes Optional is always declared with a type argument; the
                        // lookup is for the inner type, not for Optional itself.
                        Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(null, getParameterUpperBound(0, (ParameterizedType) type), annotations);
                        converter = new OptionalValueConverter(delegate, 21);
                    }
                    return converter;
                }
        }
    }
}
