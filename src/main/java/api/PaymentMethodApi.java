/*
 * Declares Retrofit calls to look up, add, delete and restore a user's payment methods, with
 * balance and wallet variants. Lookups and creation carry the same purchase context (productId,
 * category, amount, installment, units), and Retrofit leaves any null value out of the request.
 */
package api;

import br.com.dormerix.zonaazul.model.PaymentMethod;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentMethodApi {

    /**
     * Looks up one stored method by id; the query values describe the intended purchase, e.g.
     * amount 10.5, installment 2 and a null units give ?amount=10.5&installment=2.
     */
    @GET("user/payment/{id}")
    Call<PaymentMethod> getPaymentMethod(@Path("id") Long id,
                                         @Query("productId") Long productId,
                                         @Query("category") String category,
                                         @Query("amount") Float amount,
                                         @Query("installment") Integer installmentNumber,
                                         @Query("units") BigDecimal units);

    /**
     * Restores a deleted method with a PUT on the undelete sub-path; no response body is read.
     */
    @PUT("user/payment/{id}/undelete")
    Call<Void> undeletePaymentMethod(@Path("id") Long id);

    /**
     * Takes the same purchase context as getPaymentMethod but without installment or units, and
     * needs no id.
     */
    @GET("user/payment/balance")
    Call<PaymentMethod> getBalancePaymentMethod(@Query("productId") Long productId,
                                                @Query("category") String category,
                                                @Query("amount") Float amount);

    @DELETE("user/payment/{id}")
    Call<Void> deletePaymentMethod(@Path("id") Long id);

    /**
     * Form-encoded POST whose type segment selects the kind of method being added. allowOverride
     * is a primitive boolean, so it is always sent, e.g. allowOverride=false. Every boxed or
     * String field is dropped when null, so a caller without verification data can pass nulls for
     * the SDK* and messageVersion fields.
     */
    @FormUrlEncoded
    @POST("user/payment/{type}")
    Call<PaymentMethod> addPaymentMethod(@Path("type") String type,
                                         @Field("token") String token,
                                         @Field("gateway") String gateway,
                                         @Field("allowOverride") boolean allowOverride,
                                         @Field("productId") Long productId,
                                         @Field("category") String category,
                                         @Field("amount") Float amount,
                                         @Field("installment") Integer installmentNumber,
                                         @Field("bin") String bin,
                                         @Field("cardNumberLength") Integer cardNumberLength,
                                         @Field("cardHolderName") String cardHolderName,
                                         @Field("cardHolderDocument") String cardHolderDocument,
                                         @Field("requestVerification") Boolean requestVerification,
                                         @Field("units") BigDecimal units,
                                         @Field("deviceData") String deviceData,
                                         @Field("SDKTransactionID") String transactionId,
                                         @Field("SDKAppID") String appId,
                                         @Field("SDKReferenceNumber") String referenceNumber,
                                         @Field("SDKEphemeralPublicKey") String ephemeralPublicKey,
                                         @Field("messageVersion") String messageVersion);

    /**
     * The wallet name fills a path segment, so it must be non-null, or Retrofit throws; the query
     * values follow getPaymentMethod.
     */
    @GET("user/payment/wallet/{wallet}")
    Call<PaymentMethod> getWalletPaymentMethod(@Path("wallet") String wallet,
                                               @Query("productId") Long productId,
                                               @Query("category") String category,
                                               @Query("amount") Float amount,
                                               @Query("installment") Integer installmentNumber,
                                               @Query("units") BigDecimal units);
}
