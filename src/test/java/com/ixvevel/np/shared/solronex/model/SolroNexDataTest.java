/*
 * Checks the Moshi-generated JSON adapter for SolroNexData. Absent fields fall back to defaults
 * and unknown keys such as "other" are skipped. Values survive a Parcel round trip, and a null
 * apiUrl raises JsonDataException.
 */
package com.ixvevel.np.shared.solronex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolroNexDataTest {

    /**
     * The adapter is built on a plain Moshi with no extra adapters registered.
     */
    private final SolroNexDataJsonAdapter adapter = new SolroNexDataJsonAdapter(new Moshi.Builder().build());

    @Test
    public void missingFieldsTakeTheirDefaults() throws Exception {
        SolroNexData data = adapter.fromJson("{\"apiUrl\":\"https://a/b\",\"other\":{\"x\":1}}");
        assertEquals("https://a/b", data.getApiUrl());
        // With swipeTime and swipeCancelable absent from the JSON, the object carries 7 and false.
        assertEquals(7, data.getSwipeTime());
        assertFalse(data.getSwipeCancelable());
    }

    @Test
    public void givenFieldsAreReadAndSurviveAParcel() throws Exception {
        SolroNexData data = adapter.fromJson("{\"apiUrl\":\"u\",\"swipeTime\":3,\"swipeCancelable\":true}");
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets CREATOR read from where writeToParcel began writing.
        parcel.setDataPosition(0);
        SolroNexData copy = SolroNexData.CREATOR.createFromParcel(parcel);
        assertEquals(data, copy);
        assertEquals(3, copy.getSwipeTime());
        assertTrue(copy.getSwipeCancelable());
    }

    @Test(expected = JsonDataException.class)
    public void nullUrlIsRefused() throws Exception {
        adapter.fromJson("{\"apiUrl\":null}");
    }
}
