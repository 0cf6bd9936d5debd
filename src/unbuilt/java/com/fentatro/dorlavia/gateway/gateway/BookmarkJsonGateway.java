package com.fentatro.dorlavia.gateway.gateway;

import Lc.e_2;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface BookmarkJsonGateway {

    /**
     * Yields bookmark data for the url as a raw JSON string inside ResponseModel.
     */
    e_2<ResponseModel<String>> getBookmarkJsonForUrl(String url);
}
