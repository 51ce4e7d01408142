/*
 * Declares Retrofit calls for vehicle tax and ticket services: tickets and their details,
 * pre-checkout and ordering, fetching, cancelling and resending documents for orders, crlv
 * downloads and imports, dashboards, benefits and terms. Many paths start with a type segment, so
 * one method serves several order kinds, e.g. type "abc" and id 5 give abc/order/5.
 */
package api;

import br.com.dormerix.zonaazul.model.Benefits;
import br.com.dormerix.zonaazul.model.CCBPreviewRequest;
import br.com.dormerix.zonaazul.model.CCBTerms;
import br.com.dormerix.zonaazul.model.CRLVDetail;
import br.com.dormerix.zonaazul.model.CheckPrice;
import br.com.dormerix.zonaazul.model.RequiredDocuments;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.TaxOrderRequest;
import br.com.dormerix.zonaazul.model.TicketsRequestBody;
import br.com.dormerix.zonaazul.model.UploadImage;
import br.com.dormerix.zonaazul.model.VehicleDebitRequest;
import br.com.dormerix.zonaazul.model.VehicleDebits;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface VehicleTaxApi {

    /**
     * PATCH on the cancel sub-path; a null type or id makes Retrofit throw, since path values may
     * not be null.
     */
    @PATCH("{type}/order/{id}/cancel")
    Call<Void> cancelTypedOrder(@Path("type") String orderType, @Path("id") Long id);

    /**
     * Returns the raw ResponseBody, as downloadCrlv does, so the caller reads the content itself.
     */
    @POST("ccb/preview")
    Call<ResponseBody> previewCcb(@Body CCBPreviewRequest request);

    /**
     * The entries of the string map become the request body of the resend call.
     */
    @POST("{type}/order/{id}/resend/receipt")
    Call<Void> resendReceipt(@Path("type") String orderType,
                             @Path("id") Long id,
                             @Body Map<String, String> body);

    @POST("crlv/download")
    Call<ResponseBody> downloadCrlv(@Body VehicleDebitRequest request);

    /**
     * Mixes a body, named queries and a QueryMap. Null named queries are dropped, but a null map,
     * key or map value makes Retrofit throw. Values are added in parameter order, e.g. payment id
     * 7, null wallet, segment "a", map {k=1} and null originId give
     * ?preferredPaymentMethodId=7&serviceFeeSegment=a&k=1.
     */
    @POST("{type}/pre-checkout")
    Call<VehicleTaxesCheckout> preCheckoutTaxes(@Path("type") String orderType,
                                                @Body VehicleDebitRequest request,
                                                @Query("preferredPaymentMethodId") Long paymentMethodId,
                                                @Query("preferredWallet") String preferredWallet,
                                                @Query("serviceFeeSegment") String feeSegment,
                                                @QueryMap Map<String, Object> params,
                                                @Query("originId") String originId);

    @POST("{type}/order")
    Call<TaxDebitOrder> createTaxOrder(@Path("type") String orderType, @Body TaxOrderRequest request);

    /**
     * The ticket ids form the request body as a list, while wallet and fee segment travel as
     * optional queries.
     */
    @POST("tickets/pre-checkout")
    Call<VehicleTaxesCheckout> preCheckoutTickets(@Body List<Long> ticketIds,
                                                  @Query("preferredWallet") String wallet,
                                                  @Query("serviceFeeSegment") String feeSegment);

    @GET("checkprice")
    Call<CheckPrice> getCheckPrice();

    /**
     * installment and year are optional queries, and null ones are left out of the URL.
     */
    @GET("{type}/order/{id}")
    Call<TaxDebitOrder> getTaxOrder(@Path("type") String orderType,
                                    @Path("id") Long id,
                                    @Query("installment") Long installment,
                                    @Query("year") String year);

    @GET("ccb/terms")
    Call<CCBTerms> getCcbTerms();

    /**
     * Offline-Cache is set per call; a null value omits the header, because Retrofit skips null
     * header values.
     */
    @POST("crlv/detail")
    Call<CRLVDetail> getCrlvDetail(@Body VehicleDebitRequest request,
                                   @Header("Offline-Cache") String cacheMode);

    @POST("crlv/file-import/add")
    Call<Void> addCrlvFileImport(@Body VehicleDebitRequest request);

    /**
     * Takes the same per-call Offline-Cache header as getCrlvDetail.
     */
    @POST("dashboard/internal")
    Call<List<SubmenuDashboard>> getInternalDashboard(@Body TicketsRequestBody request,
                                                      @Header("Offline-Cache") String cacheMode);

    @POST("documents/required")
    Call<RequiredDocuments> getRequiredDocuments(@Body TicketsRequestBody request);

    /**
     * Unlike resendReceipt, this resend sends no body.
     */
    @POST("{type}/order/{id}/resend/invoice")
    Call<Void> resendInvoice(@Path("type") String orderType, @Path("id") Long id);

    @POST("tickets/details")
    Call<List<TaxDebitInfo>> getTicketDetails(@Body TicketsRequestBody request);

    /**
     * Posts the same VehicleDebitRequest used by the other crlv calls and returns an UploadImage.
     */
    @POST("crlv/file-import/prepare-upload")
    Call<UploadImage> prepareCrlvUpload(@Body VehicleDebitRequest request);

    @GET("promotions/origin/{origin}")
    Call<Benefits> getBenefits(@Path("origin") String origin);

    @POST("tickets")
    Call<VehicleDebits> getTickets(@Body TicketsRequestBody request);
}
