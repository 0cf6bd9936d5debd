/*
 * Checks that Profile.createFrom copies a SeldeLixUserProfile's id and flags, takes the project id
 * it is given and writes the custom properties as a JSON object string.
 */
package analytics.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelix.entity.tracker.SeldeLixUserProfile;

import org.junit.Test;

import java.util.Arrays;

public class ProfileTest {

    @Test
    public void profileSentToTheServerCarriesTheUserFlagsAndCustomPropertiesAsJson() {
        SeldeLixUserProfile user = SeldeLixUserProfile.builder()
                .setUserId("u-42")
                .setBackgroundEvent(true)
                .setAutoCollected(true)
                .putString("city", "Pune")
                .putInt("visits", 3)
                .putStringList("topics", Arrays.asList("sports", "tech"))
                .build();

        // "P1" is the project id, passed apart from the user's data.
        Profile profile = Profile.Companion.createFrom(user, "P1");

        assertEquals("P1", profile.getProjectId());
        assertEquals("u-42", profile.getUserId());
        assertTrue(profile.isBackGroundEvent());
        assertTrue(profile.isAutoCollected());
        // Parsing proves the string is valid JSON; the int stays a number and the string list
        // becomes a two-element array.
        JsonObject custom = JsonParser.parseString(profile.getCustomPropertiesMap()).getAsJsonObject();
        assertEquals("Pune", custom.get("city").getAsString());
        assertEquals(3, custom.get("visits").getAsInt());
        assertEquals(2, custom.getAsJsonArray("topics").size());
    }
}
