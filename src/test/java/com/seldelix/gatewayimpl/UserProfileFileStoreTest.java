/*
 * Checks that UserProfileFileStore writes a SeldeLixUserProfile for each project id through
 * SeldeLixUserProfileCodec and reads it back as a builder. Standard fields and typed custom
 * properties survive the round trip. Three things do not come back as stored: an age of 0, a
 * custom property named like a standard key, and a Double value. A project that was never saved
 * loads as a failed, empty response.
 */
package com.seldelix.gatewayimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seldelix.entity.keys.Gender;
import com.seldelix.entity.tracker.SeldeLixUserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

import app.info.Response2;
import codec.SeldeLixUserProfileCodec;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class UserProfileFileStoreTest {

    /**
     * The trampoline scheduler runs the store's work on the calling thread, so save and load
     * return their results synchronously.
     */
    private final UserProfileFileStore store = new UserProfileFileStore(
            RuntimeEnvironment.getApplication(), new SeldeLixUserProfileCodec(), Schedulers.trampoline());

    @Test
    public void savedProfileLoadsBackThroughTheFlatBufferCodec() {
        SeldeLixUserProfile profile = SeldeLixUserProfile.builder()
                .setEmailId("a@b.in").setMobileNumber("98100").setFcmId("tok").setAge(0)
                .setSessionCount(4).setPushEnabled(true).setSmsEnabled(false)
                .putString("city", "Pune").putInt("visits", 7).putBoolean("premium", true)
                .putStringList("topics", Arrays.asList("sport", "tech"))
                .putString("first_name", "custom copy of a standard key")
                .build();
        // The Double is added to the built profile's map directly, after build(), so the save sees
        // a value type that none of the builder calls above produce.
        profile.getCustomPropertiesMap().put("ratio", 3.5);
        assertTrue(store.saveUserProfile("p1", profile));

        // A load yields a builder rather than a profile, so build() has to be called before fields
        // can be read.
        Response2<SeldeLixUserProfile.Builder> loaded = store.loadUserProfile("p1");
        assertTrue(loaded.isSuccess());
        SeldeLixUserProfile back = loaded.getData().build();
        assertEquals("a@b.in", back.getEmailId());
        assertEquals("98100", back.getMobileNumber());
        assertEquals("tok", back.getFcmId());
        assertEquals(Integer.valueOf(4), back.getSessionCount());
        assertEquals(Boolean.TRUE, back.getPushEnabled());
        assertEquals(Boolean.FALSE, back.getSmsEnabled());
        // An age of 0 is not restored, and a standard key among the custom properties is dropped.
        assertNull(back.getAge());
        assertNull(back.getFirstName());

        // Equality compares the whole map. The expected map holds every custom key except
        // first_name, so any extra or missing key fails the test.
        HashMap<String, Object> expected = new HashMap<>();
        expected.put("city", "Pune");
        expected.put("visits", 7);
        expected.put("premium", true);
        expected.put("topics", Arrays.asList("sport", "tech"));
        // A Double has no value type of its own: it comes back as a null string.
        expected.put("ratio", null);
        assertEquals(expected, back.getCustomPropertiesMap());
    }

    @Test
    public void genderAndEmailFlagLoadBack() {
        assertTrue(store.saveUserProfile("p2", SeldeLixUserProfile.builder()
                .setGender(Gender.FEMALE).setEmailEnabled(true).build()));

        SeldeLixUserProfile back = store.loadUserProfile("p2").getData().build();
        // Gender.FEMALE is stored and read back as the string "F".
        assertEquals("F", back.getGender());
        assertEquals(Boolean.TRUE, back.getEmailEnabled());
    }

    @Test
    public void aProjectWithoutASavedProfileLoadsNothing() {
        // Nothing was written for this id, so the load reports failure and carries no builder.
        Response2<SeldeLixUserProfile.Builder> loaded = store.loadUserProfile("never-saved");
        assertFalse(loaded.isSuccess());
        assertNull(loaded.getData());
    }
}
