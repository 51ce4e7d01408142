/*
 * Declares Retrofit calls for logging in, logging out, refreshing a token, password reset and a
 * plate-based public parking login. Each method returns an unexecuted Call that the caller must
 * execute or enqueue.
 */
package api;

import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.model.PublicParkingLogin;
import br.com.dormerix.zonaazul.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApi {
    @GET("auth/logout")
    Call<Void> logout();

    /**
     * Shares its path with sendPasswordReset but is a GET, so document and email travel as URL
     * query values instead of form fields.
     */
    @GET("auth/password/resend")
    Call<Message> resendPasswordReset(@Query("document") String document, @Query("email") String email);

    /**
     * Form-encoded POST, so the refresh token travels in the request body and not in the URL.
     */
    @FormUrlEncoded
    @POST("auth/refreshToken")
    Call<Void> refreshToken(@Field("refreshToken") String refreshToken);

    @FormUrlEncoded
    @POST("auth/password/resend")
    Call<Message> sendPasswordReset(@Field("document") String document, @Field("email") String email);

    /**
     * One call covers every login mode; Retrofit omits null fields and a null Social-Provider
     * header, so callers fill only the values their mode needs.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<User> login(@Header("Social-Provider") String provider,
                     @Field("token") String token,
                     @Field("email") String email,
                     @Field("document") String document,
                     @Field("password") String password,
                     @Field("refreshToken") String refreshToken,
                     @Field("phoneNumber") String phoneNumber,
                     @Field("otp") String otp);

    @GET("public-parking/login")
    Call<PublicParkingLogin> getPublicParkingLogin(@Query("registrationPlate") String registrationPlate);
}
