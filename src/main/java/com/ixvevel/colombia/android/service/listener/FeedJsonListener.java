/*
 * Abstract BaseListener subclass whose implementers receive a successful feed result as a raw
 * JSONObject.
 */
package com.ixvevel.colombia.android.service.listener;

import com.ixvevel.colombia.android.internal.listener.BaseListener;

import org.json.JSONObject;

public abstract class FeedJsonListener extends BaseListener {
    public abstract void onFeedSuccess(JSONObject jsonObject);
}
