/*
 * Declares one Retrofit call that redeems a gift card code and returns the raw, unparsed response
 * body.
 */
package api;

import br.com.dormerix.zonaazul.model.RedeemCodeBody;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftCardApi {
    @POST("giftcard/redeem")
    Call<ResponseBody> redeemGiftCard(@Body RedeemCodeBody redeemCodeBody);
}
