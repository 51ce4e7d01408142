package br.com.dormerix.zonaazul.testutil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The call object a response callback is handed when a test answers a request itself; the callbacks do not read it. */
public final class NoCall<T> implements Call<T> {
    @Override public Response<T> execute() { throw new UnsupportedOperationException(); }
    @Override public void enqueue(Callback<T> callback) { throw new UnsupportedOperationException(); }
    @Override public boolean isExecuted() { return true; }
    @Override public void cancel() { }
    @Override public boolean isCanceled() { return false; }
    @Override public Call<T> clone() { return this; }
    @Override public okhttp3.Request request() { return new okhttp3.Request.Builder().url("https://example.org/").build(); }
    @Override public okio.Timeout timeout() { return okio.Timeout.NONE; }
}
