/*
 * Declares a key-addressed binary cache: storeData writes bytes under a key, and
 * observeCachedBinaryDataLoad reads them back by that same key.
 */
package com.fentatro.dorlavia.gateway.store.Location;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface CachedBinaryDataStore {
    Observable<ResponseModel<byte[]>> observeCachedBinaryDataLoad(String cacheKey);
    Observable<Boolean> storeData(String cacheKey, byte[] data);
}
