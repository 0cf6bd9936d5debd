/*
 * Abstract BaseListener subclass whose implementers receive a successful feed result already
 * parsed into a CmResponse.
 */
package com.ixvevel.colombia.android.service.listener;

import com.ixvevel.colombia.android.internal.listener.BaseListener;

import com.ixvevel.colombia.android.service.CmResponse;

public abstract class FeedListener extends BaseListener {
    public abstract void onFeedSuccess(CmResponse cmResponse);

}
