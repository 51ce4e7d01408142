/*
 * Declares a Retrofit social login call: the provider goes in the Social-Provider header and the
 * credentials go in the request body.
 */
package api;

import br.com.dormerix.zonaazul.model.SocialLoginBody;
import br.com.dormerix.zonaazul.model.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SocialLoginApi {
    @POST("social-connect/login")
    Call<User> socialLogin(@Header("Social-Provider") String provider, @Body SocialLoginBody body);
}
