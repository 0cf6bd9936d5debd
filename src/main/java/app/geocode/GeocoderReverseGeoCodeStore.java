/*
 * Reverse-geocodes coordinates with Android's Geocoder on the injected scheduler and reports the
 * outcome through an Rx stream. Each observeReverseGeoCodeResponse() call schedules one lookup and
 * returns the same PublishSubject, so a subscriber sees the results of every lookup started on
 * this instance. The first address found becomes a success response carrying only the country
 * code. An empty result or an IOException becomes a failure response.
 */
package app.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.location.LocationCoordinates;
import com.fentatro.dorlavia.entity.location.ReverseGeoCodeResponse;
import com.fentatro.dorlavia.gateway.store.ReverseGeoCodeDataStore;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocoderReverseGeoCodeStore implements ReverseGeoCodeDataStore {
    private final Scheduler scheduler;
    private Disposable disposable;
    /**
     * PublishSubject does not replay, so a subscriber that attaches after a lookup emits misses
     * that response; nothing here completes or errors it.
     */
    private final PublishSubject<ResponseModel<ReverseGeoCodeResponse>> subject;
    private final Context context;

    public GeocoderReverseGeoCodeStore(@DetailBackgroundThreadScheduler Scheduler scheduler, Context context) {
        this.scheduler = scheduler;
        this.subject = PublishSubject.create();
        this.context = context;
    }

    @Override
    public Observable<ResponseModel<ReverseGeoCodeResponse>> observeReverseGeoCodeResponse(final LocationCoordinates coordinates) {
        // A one-element array lets the anonymous Runnable read the handle that is only assigned
        // after scheduling, since captured locals must be effectively final.
        final Disposable[] handle = new Disposable[1];
        Runnable reverseGeoCode = new Runnable() {
            @Override
            public void run() {
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(coordinates.getLatitude());
                location.setLongitude(coordinates.getLongitude());
                Geocoder gcd = new Geocoder(GeocoderReverseGeoCodeStore.this.context, Locale.getDefault());
                ResponseModel<ReverseGeoCodeResponse> geoCodeResponse = null;
                try {
                    // Asks for at most one address.
                    List<Address> addressList = gcd.getFromLocation(location.getLatitude(),
                            location.getLongitude(), 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        geoCodeResponse = createAddressResponse(address);
                    } else {
                        // A null or empty list yields a failure with no exception attached.
                        geoCodeResponse = createErrorResponse(null);
                    }

                } catch (IOException io) {
                    // Only IOException is turned into a failure; other exceptions escape run() and
                    // nothing is emitted.
                    geoCodeResponse = createErrorResponse(io);
                }
                subject.onNext(geoCodeResponse);
                // The handle can still be null if the scheduler ran the task before scheduleDirect
                // returned; disposal is then skipped.
                Disposable own = handle[0];
                if (own != null) {
                    own.dispose();
                }
            }
        };
        handle[0] = scheduler.scheduleDirect(reverseGeoCode);
        disposable = handle[0];
        return subject;
    }

    private ResponseModel<ReverseGeoCodeResponse> createErrorResponse(Exception e) {
        return ResponseModel.createResponse(false, null, e);
    }

    private ResponseModel<ReverseGeoCodeResponse> createAddressResponse(Address address) {
        // A missing country code becomes an empty string; city and state are always empty.
        String countryCode = address.getCountryCode() == null ? "" : address.getCountryCode();
        ReverseGeoCodeResponse geoCodeResponse = ReverseGeoCodeResponse.builder().
                setCountryCode(countryCode)
                .setCity("")
                .setState("")
                .build();
        return ResponseModel.createResponse(true, geoCodeResponse, null);
    }


}
