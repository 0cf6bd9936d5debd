/*
 * Resolves a country code from the device location by chaining two reactive sources. Each location
 * emission is flat-mapped into a reverse-geocode lookup. A failed location response short-circuits
 * into a failed String response that carries the same exception, so the geocoder is called only
 * with coordinates from a successful response. Both collaborators are passed in at construction
 * and are never replaced afterwards.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.fetchcountry;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.location.LocationCoordinates;
import com.fentatro.dorlavia.interactor.detail.videoshow.location.LocationFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.reversegeocode.ReverseGeoCodeCountryFetchInteractor;

public class LocationBasedCountryFetchInteractor {

    private LocationFetchInteractor locationFetchInteractor;
    private ReverseGeoCodeCountryFetchInteractor reverseGeoCodeCountryFetchInteractor;
    /**
     * Fixed prefix passed unchanged into every lookup; the private methods' parameters of the same
     * name receive this value from observeCountryCodeUsingLocation.
     */
    private final static String reverseGeoCodeUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" ;


    public LocationBasedCountryFetchInteractor(LocationFetchInteractor locationFetchInteractor, ReverseGeoCodeCountryFetchInteractor reverseGeoCodeCountryFetchInteractor) {
        this.locationFetchInteractor = locationFetchInteractor;
        this.reverseGeoCodeCountryFetchInteractor = reverseGeoCodeCountryFetchInteractor;
    }

    private Observable<ResponseModel<String>> countryCodeResponseModelObservable(ResponseModel<LocationCoordinates> locationCoordinatesModel, String reverseGeoCodeUrl){
        // Failure case: success is false, data is null, and the location exception is kept so
        // subscribers can see why no country code was produced.
        if(!locationCoordinatesModel.isSuccess())
            return Observable.just(ResponseModel.createResponse(false,null,locationCoordinatesModel.getException()));

        return countryCodeResponseModelObservableWithLocationCoordinates(locationCoordinatesModel.getData(), reverseGeoCodeUrl);
    }

    /**
     * Hands the coordinates and URL prefix straight to the reverse-geocode interactor and returns
     * its observable without changes.
     */
    private Observable<ResponseModel<String>> countryCodeResponseModelObservableWithLocationCoordinates(LocationCoordinates locationCoordinates, String reverseGeoCodeUrl){
        return reverseGeoCodeCountryFetchInteractor.observeCountryCode(locationCoordinates, reverseGeoCodeUrl);
    }

    /**
     * flatMap starts a lookup for each location response, so several location emissions produce
     * several country-code responses, which may arrive interleaved.
     */
    public Observable<ResponseModel<String>> observeCountryCodeUsingLocation() {
        return locationFetchInteractor.observeLocationCoordinates().flatMap(new Function<ResponseModel<LocationCoordinates>, ObservableSource<ResponseModel<String>>>() {
            @Override
            public ObservableSource<ResponseModel<String>> apply(ResponseModel<LocationCoordinates> locationCoordinatesResponseModel) throws Exception {
                return countryCodeResponseModelObservable(locationCoordinatesResponseModel, reverseGeoCodeUrl);
            }
        });
    }



}
