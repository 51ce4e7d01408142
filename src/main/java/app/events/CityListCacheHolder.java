package app.events;

/**
 * Request for the fuel-control questions of one fuel type, posted by FuelControlRegisterActivity; the fueling handler sends it to FuelingApi.getFuelQuestions and ResponseCallback4 kind 21 answers with a ReceiptsEvent or a FuelQuestionsFailure carrying this request.
 */
public final class CityListCacheHolder {
    public final String fuelType;

    public CityListCacheHolder(String fuelType) {
        this.fuelType = fuelType;
    }
}
