/*
 * Declares Retrofit calls for vehicle catalogue lookups (brand, model, year and version searches),
 * valuation price and detail, and reading a vehicle, managing its pictures and publishing its ad.
 */
package api;

import br.com.dormerix.zonaazul.model.UploadStatus;
import br.com.dormerix.zonaazul.model.UploadUrl;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.model.VehicleBrandModelBody;
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears;
import br.com.dormerix.zonaazul.model.VehiclePictureBody;
import br.com.dormerix.zonaazul.model.VehiclePriceBody;
import br.com.dormerix.zonaazul.model.VehicleVersion;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VehicleApi {
    /**
     * Form-encoded search; the Java parameter named search is sent under the form name query.
     */
    @FormUrlEncoded
    @POST("vehicles/models/search")
    Call<List<VehicleBrand>> searchVehicleModels(@Field("query") String search, @Field("vehicleType") String vehicleType);

    /**
     * All three values fill path segments, e.g. brand "1", model "2" and year 2020 give
     * vehicles/brand/1/model/2/years/2020/versions; none may be null.
     */
    @GET("vehicles/brand/{brandId}/model/{modelId}/years/{year}/versions")
    Call<List<VehicleVersion>> getVehicleVersions(@Path("brandId") String brandId,
                                                  @Path("modelId") String modelId,
                                                  @Path("year") Integer year);

    @POST("car-valuation/price")
    Call<VehicleBrandModel> getVehiclePrice(@Body VehiclePriceBody body);

    @GET("vehicles/years")
    Call<List<Integer>> getVehicleYears();

    /**
     * Posts the same vehicle id and VehiclePictureBody as getVehiclePictureUploadUrl, but to the
     * picture path itself, and gets back an UploadStatus.
     */
    @POST("vehicle/{id}/picture")
    Call<UploadStatus> uploadVehiclePicture(@Path("id") Long vehicleId, @Body VehiclePictureBody body);

    @GET("vehicle/{id}")
    Call<Vehicle> getVehicle(@Path("id") Long vehicleId);

    /**
     * position is a String path segment that sits after the picture path, so it must be non-null.
     */
    @DELETE("vehicle/{id}/picture/{position}")
    Call<Void> deleteVehiclePicture(@Path("id") Long vehicleId, @Path("position") String position);

    @POST("car-valuation/detail")
    Call<VehicleBrandModelYears> getVehicleValuationDetail(@Body VehicleBrandModelBody body);

    @POST("vehicle/{id}/picture/upload-url")
    Call<UploadUrl> getVehiclePictureUploadUrl(@Path("id") Long vehicleId, @Body VehiclePictureBody body);

    @FormUrlEncoded
    @POST("vehicles/brands/search")
    Call<List<VehicleBrand>> searchVehicleBrands(@Field("query") String query);

    /**
     * Returns a list of integer years for the given brand and model path segments, in the same
     * shape as getVehicleYears.
     */
    @GET("vehicles/brand/{brandId}/model/{modelId}/years")
    Call<List<Integer>> getVehicleModelYears(@Path("brandId") String brandId, @Path("modelId") String modelId);

    /**
     * Posts with no body; only the id in the path identifies the vehicle.
     */
    @POST("vehicle/{id}/ad")
    Call<Void> publishVehicleAd(@Path("id") Long vehicleId);

    @FormUrlEncoded
    @POST("car-valuation/search")
    Call<List<VehicleBrand>> searchValuationBrands(@Field("query") String query);
}
