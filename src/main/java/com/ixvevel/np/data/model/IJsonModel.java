package com.ixvevel.np.data.model;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;

import org.json.JSONException;

/**
 * Any Model need to implements this interface and implement its abstract method.
 */
public interface IJsonModel extends Serializable {

    /**
     * Reads one JSON value starting at the reader's current position and returns the filled model.
     */
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException;

     /**
      * These are no-op defaults, so implementations override only what they need.
      */
     default void reset() {
     }

    default void release() {
    }

}
