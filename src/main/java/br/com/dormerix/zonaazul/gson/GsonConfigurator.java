/*
 * Wires every custom Gson behaviour into a builder: a preprocessing hook for each listed model
 * class, UTC date handling, an adapter for the ColorSpec type and an exclusion strategy. Each hook
 * factory matches only its exact class, and it rewrites the parsed JSON tree before the normal
 * reflective adapter reads the object. Mode 0 copies density-specific image URLs into flat
 * properties, and mode 1 turns coordinate pairs into JSON strings. registerAdapters must run
 * before GsonBuilder.create, because a Gson that is already built does not see later
 * registrations.
 */
package br.com.dormerix.zonaazul.gson;

import br.com.dormerix.zonaazul.model.Automaker;
import br.com.dormerix.zonaazul.model.BankIssuer;
import br.com.dormerix.zonaazul.model.Banner;
import br.com.dormerix.zonaazul.model.BookingItem;
import br.com.dormerix.zonaazul.model.Bullets;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo;
import br.com.dormerix.zonaazul.model.DeviceSummary;
import br.com.dormerix.zonaazul.model.FipeVehicleModel;
import br.com.dormerix.zonaazul.model.FuelControlDashboard;
import br.com.dormerix.zonaazul.model.GasStationBrand;
import br.com.dormerix.zonaazul.model.HeaderTaxes;
import br.com.dormerix.zonaazul.model.HeatMap;
import br.com.dormerix.zonaazul.model.InboxType;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.InsurerDashboardItem;
import br.com.dormerix.zonaazul.model.InterfaceStyleImage;
import br.com.dormerix.zonaazul.model.MagazineArticle;
import br.com.dormerix.zonaazul.model.MagazineEditorial;
import br.com.dormerix.zonaazul.model.MagazineFeaturedMedia;
import br.com.dormerix.zonaazul.model.MagazineFeed;
import br.com.dormerix.zonaazul.model.ParkingSpaceBoard;
import br.com.dormerix.zonaazul.model.PaymentProfile;
import br.com.dormerix.zonaazul.model.PreferredBank;
import br.com.dormerix.zonaazul.model.Processor;
import br.com.dormerix.zonaazul.model.ProfileDataRequirement;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.dormerix.zonaazul.model.UserPaymentInfo;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleModelDetail;
import br.com.dormerix.zonaazul.model.VehiclePicture;
import br.com.dormerix.zonaazul.model.VehiclePlate;
import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;
import br.com.dormerix.zonaazul.model.booking.Booked;
import br.com.dormerix.zonaazul.model.booking.BookedOrderRefunded;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingSoccer;
import br.com.dormerix.zonaazul.model.debits.IpvaDetail;
import br.com.dormerix.zonaazul.model.form.CreditCardIssuer;
import br.com.dormerix.zonaazul.model.form.DriverLicense;
import br.com.dormerix.zonaazul.model.form.FormFieldProperties;
import br.com.dormerix.zonaazul.model.form.FormOption;
import br.com.dormerix.zonaazul.model.form.FormPorto;
import br.com.dormerix.zonaazul.model.form.VehicleModelValue;

import com.google.gson.GsonBuilder;

import either.EitherJsonAdapter;


import java.lang.reflect.Type;
import java.util.Date;
import java.util.TimeZone;

public final class GsonConfigurator {

    /**
     * Used by UtcDateSerializer so that dates are written in UTC whatever the device time zone is;
     * the zone is looked up once here.
     */
    public static final TimeZone utcZone = TimeZone.getTimeZone("UTC");

    /**
     * Order among these factories does not matter, because each one answers only for its own class
     * and returns null for all others. A subclass of a listed class gets no hook, since the match
     * compares raw types exactly.
     */
    public static void registerAdapters(GsonBuilder builder) {
        // Mode 0: before binding, each image key of this class that holds a density map gains a
        // flat URL. For example, {"image": {"<suffix>": "u"}} also gets "imageUrl": "u", where
        // <suffix> is what AppUtils.getDensitySuffix returns.
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(BankIssuer.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(Processor.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(Vehicle.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(PaymentProfile.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(Dashboard.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(VehiclePicture.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(ProfileDataRequirement.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(Banner.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(GasStationBrand.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(FuelControlDashboard.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(SubmenuDashboard.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(InboxType.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(HeaderTaxes.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(PreferredBank.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(BookingItem.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(DeviceSummary.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(CreditCardIssuer.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(Automaker.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(VehicleModelDetail.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(Insurer.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(FormPorto.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(FormOption.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(FormFieldProperties.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(Booked.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(BookingAvailabilityItem.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(BookingSoccer.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(BookedTicket.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(BookedOrderRefunded.class, 0));

        // The same mode 0 treatment continues for these classes; a class missing from this list
        // keeps its raw image objects and receives no "<key>Url" values.
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(InterfaceStyleImage.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(MagazineEditorial.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(MagazineFeaturedMedia.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(MagazineFeed.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(MagazineArticle.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(VehicleTaxesStatusInformation.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(VehiclePlate.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(ParkingSpaceBoard.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(FipeVehicleModel.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(Bullets.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(DriverLicense.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(IpvaDetail.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(UserPaymentInfo.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(VehicleTaxes.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(VehicleModelValue.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(DashboardStackWidgetPromo.class, 0));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(InsurerDashboardItem.class, 0));

        // Mode 1 takes the coordinate branch instead: "bounds" and "coordinates" arrays of
        // [longitude, latitude] pairs become "boundsFormat" and "coordinatesFormat" strings, and
        // no image URLs are added for these two classes.
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(City.class, 1));
        builder.registerTypeAdapterFactory(new JsonFieldFlattenFactory(HeatMap.class, 1));

        // The serializer and deserializer are registered separately, and Gson tries the later
        // registration first. Each one handles only its own direction and passes the other on to
        // the next matching adapter, so writing uses UtcDateSerializer and reading uses
        // UtcDateDeserializer.
        builder.registerTypeAdapter(Date.class, new UtcDateSerializer());
        builder.registerTypeAdapter(Date.class, new UtcDateDeserializer());

        // TypeTokenHolder captures the ColorSpec type, so this adapter applies to values of
        // exactly that type.
        Type either = new TypeTokenHolder().getType();
        builder.registerTypeAdapter(either, new EitherJsonAdapter());

        // Applies the strategy to both serialization and deserialization.
        builder.setExclusionStrategies(new RealmExclusionStrategy());
    }
}
