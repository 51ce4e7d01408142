package app.location;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import br.com.dormerix.zonaazul.model.AddressSearchResult;
import location.AddressSearchEvent;

/**
 * Answer of the Places autocomplete search started by BookingDashboardPresenter.scheduleSearch:
 * the predictions become AddressSearchResults posted in an AddressSearchEvent for the address
 * search screens; a failed search posts an empty list, so the screens stop their progress.
 */
public final class PredictionsCallback implements OnSuccessListener<FindAutocompletePredictionsResponse>, OnFailureListener {

    @Override
    public void onSuccess(FindAutocompletePredictionsResponse response) {
        ArrayList<AddressSearchResult> results = new ArrayList<>();
        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            // Full text "Rua X, 10 - Bairro, Cidade - SP, Brasil": the street is the primary text,
            // the rest of the address the secondary text.
            results.add(new AddressSearchResult(prediction.getPlaceId(), prediction.getFullText(null),
                    prediction.getPrimaryText(null), prediction.getSecondaryText(null), null, null, null));
        }
        EventBus.getDefault().post(new AddressSearchEvent(results));
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("SEARCH>>", "autocomplete failed", e);
        EventBus.getDefault().post(new AddressSearchEvent(new ArrayList<>()));
    }
}
