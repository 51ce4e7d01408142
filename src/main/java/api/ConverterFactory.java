package api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;



import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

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

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        switch (factoryType) {
            case 0:
                {
                    // Wraps the next converter in the chain
                    Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
                    // Type 0 wraps the next converter in the chain, so it must not be the last
                    // factory registered or no delegate will be found.
                    return new DelegatingResponseConverter(delegate);
                }
            // types 1 and 2 were Retrofit's built-in converters and its Optional converter factory
            // (library internals); Retrofit has its own
            default:
                return null;
        }
    }
}
