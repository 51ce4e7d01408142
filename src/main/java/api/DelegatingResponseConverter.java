package api;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Converter of ConverterFactory type 0: an empty response body (content length 0, as some
 * endpoints answer with no content) gives a null body instead of a parse error; any other body
 * goes to the next converter of the chain.
 */
public final class DelegatingResponseConverter implements Converter<ResponseBody, Object> {
    public final Converter<ResponseBody, ?> delegate;

    public DelegatingResponseConverter(Converter<ResponseBody, ?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object convert(ResponseBody body) throws IOException {
        if (body.contentLength() == 0) {
            return null;
        }
        return delegate.convert(body);
    }
}
