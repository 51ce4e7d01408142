/*
 * Declares Retrofit calls to fetch, cancel and create corporate orders and to list corporate
 * products.
 */
package api;

import br.com.dormerix.zonaazul.model.Corporate;
import br.com.dormerix.zonaazul.model.CorporateBody;
import br.com.dormerix.zonaazul.model.Order;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CorporateOrderApi {
    @GET("order/{id}")
    Call<Order> getOrder(@Path("id") Long id);

    @DELETE("order/{id}")
    Call<Order> cancelOrder(@Path("id") Long id);

    /**
     * The type segment picks the endpoint, e.g. type "abc" posts the body to order/abc; a null
     * type or body makes Retrofit throw.
     */
    @POST("order/{type}")
    Call<Order> createCorporateOrder(@Path("type") String type, @Body CorporateBody body);

    @GET("order/products")
    Call<Corporate> getCorporateProducts();
}
