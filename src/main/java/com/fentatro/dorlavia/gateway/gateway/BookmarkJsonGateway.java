/*
 * Contract for fetching the bookmark JSON for a URL, as a ResponseModel of String.
 */
package com.fentatro.dorlavia.gateway.gateway;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface BookmarkJsonGateway {

    Observable<ResponseModel<String>> getBookmarkJsonForUrl(String url);
}
