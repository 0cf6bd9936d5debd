/*
 * Builds a MappDialogData with a title, a banner, a null subtitle and image widget data with two
 * items, the second having a null image. It writes the data to a Parcel, rewinds, and reads it
 * back through the object's creator. The copy must equal the original, keep both nulls and the
 * second item's label, and still be valid.
 */
package com.fentatro.dorlavia.entity.mapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The promo dialog's data travels to its screen as parcelled segment arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class MappDialogDataParcelTest {

    private static MappWidgetItem item(String text, String image) {
        return MappWidgetItem.builder().setText(text).setTextColor("#ffffff").setDeeplink("app://" + text)
                .setAlternateDeeplink("https://example.org/" + text).setGaLabel("ga-" + text).setImage(image).build();
    }

    @Test
    public void dialogDataComesBackWholeFromAParcel() {
        MappWidgetData widgets = MappWidgetData.builder().setType(MappWidgetData.MappWidgetType.IMAGE)
                .setWidgets(Arrays.asList(item("one", "https://example.org/1.png"), item("two", null))).build();
        MappDialogData data = MappDialogData.builder().setTitle("Title").setBannerImage("https://example.org/b.png")
                .setSubTitle(null).setWidgetData(widgets).build();

        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed because writing leaves the position at the end, where
        // reading would find nothing.
        parcel.setDataPosition(0);
        // The creator is cast to Parcelable.Creator so createFromParcel can be called on it.
        MappDialogData read = (MappDialogData) ((Parcelable.Creator<?>) data.creator()).createFromParcel(parcel);
        parcel.recycle();

        // equals compares field values, so this checks that every field survived the round trip.
        assertEquals(data, read);
        assertNull(read.getSubTitle());
        assertEquals("ga-two", read.getWidgetData().getWidgets().get(1).getGaLabel());
        assertNull(read.getWidgetData().getWidgets().get(1).getImage());
        // The copy counts as valid even with a null subtitle and an item that has a null image.
        assertTrue(read.isValid());
    }
}
