package api;

import br.com.dormerix.zonaazul.model.OTPAuth;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentMethodStatus;
import br.com.dormerix.zonaazul.model.ResendOtp;
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.model.UserConfig;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VerifyOtp;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * PATCH sends only the map's entries as a partial update, e.g. {"color": "red"}; the fixed
     * header labels the body as JSON.
     */
    @Headers("Content-Type: application/json")
    @PATCH("user/vehicle/{id}")
    Call<Vehicle> updateVehicle(@Path("id") long vehicleId, @Body Map<String, Object> updates);

    @DELETE("user/vehicle/{id}")
    Call<Void> deleteVehicle(@Path("id") long vehicleId);

    /**
     * Same partial-update style as updateVehicle, but every value is a Boolean flag.
     */
    @Headers("Content-Type: application/json")
    @PATCH("user/config")
    Call<Void> updateUserConfig(@Body Map<String, Boolean> updates);

    @GET("user/config-layout")
    Call<List<UserConfig>> getUserConfigLayout();

    /**
     * The referral code fills a path segment, so it is URL-encoded and must not be null.
     */
    @POST("promotion/referral-code/{referralCode}")
    Call<Void> applyReferralCode(@Path("referralCode") String referralCode);

    @FormUrlEncoded
    @POST("user/device")
    Call<Void> registerDevice(@Field("udid") String udid, @Field("platform") String platform, @Field("pushToken") String pushToken);

    /**
     * PUT on the address path, whereas saveAddress POSTs to the same path and deleteAddress sends
     * a DELETE there.
     */
    @PUT("user/address")
    Call<Void> updateAddress(@Body UserAddress userAddress);

    @GET("user")
    Call<User> get();

    @GET("user/address")
    Call<UserAddress> getAddress();

    /**
     * Form-encoded; the security code and the SDK* and messageVersion values travel in the body,
     * and any that are null are omitted.
     */
    @FormUrlEncoded
    @POST("user/payment/{id}/request-verification")
    Call<PaymentMethodStatus> requestPaymentVerification(@Path("id") Long id, @Field("securityCode") String securityCode,
                                                         @Field("deviceData") String deviceData,
                                                         @Field("SDKTransactionID") String transactionId,
                                                         @Field("SDKAppID") String appId,
                                                         @Field("SDKReferenceNumber") String referenceNumber,
                                                         @Field("SDKEphemeralPublicKey") String ephemeralPublicKey,
                                                         @Field("messageVersion") String messageVersion);

    @FormUrlEncoded
    @POST("user/email/verify")
    Call<TrustedDeviceSheet> verifyEmail(@Field("email") String email);

    @POST("user/vehicle")
    Call<Vehicle> addVehicle(@Body Vehicle vehicle);

    /**
     * Reads the verification status of the method named by id; category is left out of the URL
     * when null.
     */
    @GET("user/payment/{id}/verification-status")
    Call<PaymentMethodStatus> getPaymentVerificationStatus(@Path("id") Long id, @Query("category") String category);

    @PUT("user")
    Call<User> updateUser(@Body User user);

    /**
     * Sends verifyAmount together with the same purchase context fields that the payment method
     * lookups use.
     */
    @FormUrlEncoded
    @POST("user/payment/{id}/verify")
    Call<PaymentMethod> verifyPaymentMethod(@Path("id") Long id,
                                            @Field("verifyAmount") Float verifyAmount,
                                            @Field("productId") Long productId,
                                            @Field("category") String category,
                                            @Field("amount") Float amount,
                                            @Field("installment") Integer installments,
                                            @Field("units") BigDecimal units);

    /**
     * score is a primitive int, so it is always sent, e.g. score 9 becomes score=9.
     */
    @FormUrlEncoded
    @POST("user/nps")
    Call<Void> submitNps(@Field("score") int score);

    @FormUrlEncoded
    @POST("user/request-otp")
    Call<OTPAuth> requestOtp(@Field("phoneNumber") String phoneNumber);

    @GET("user/request-delete")
    Call<Void> requestAccountDeletion();

    @POST("user/address")
    Call<Void> saveAddress(@Body UserAddress userAddress);

    /**
     * Both values go as query parameters; with Call<Void> the outcome can be read only from the
     * HTTP status.
     */
    @GET("user/validate")
    Call<Void> validateUser(@Query("document") String document, @Query("email") String email);

    @DELETE("user/address")
    Call<Void> deleteAddress();

    @POST("user")
    Call<User> loginUser(@Header("Social-Provider") String provider, @Body User user);

    /**
     * The zip code fills a path segment, e.g. "12345678" requests user/address/form/12345678.
     */
    @GET("user/address/form/{zipcode}")
    Call<UserAddress> getAddressForm(@Path("zipcode") String zipcode);

    @POST("user/opt-in")
    Call<Void> optIn();

    /**
     * accept is a primitive boolean query, so it is always present, e.g. accept=true.
     */
    @POST("user/brand-ambassador-requested")
    Call<Void> requestBrandAmbassador(@Query("accept") boolean accept);

    /**
     * Unlike requestOtp, which form-encodes the phone number, resendOtp and verifyOtp send their
     * data as request bodies.
     */
    @POST("user/resend-otp")
    Call<OTPAuth> resendOtp(@Body ResendOtp resend);

    @FormUrlEncoded
    @POST("user/vehicle/validate")
    Call<Void> validateVehicle(@Field("registrationPlate") String registrationPlate);

    @POST("user/verify-otp")
    Call<OTPAuth> verifyOtp(@Body VerifyOtp otp);
}
