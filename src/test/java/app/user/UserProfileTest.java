/*
 * Round-trips a UserProfile through fromJson and toJson, checks the id, name, email and phone
 * getters, and checks how missing fields and unparsable text are handled.
 */
package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void storedProfileReadsBack() {
        UserProfile stored = UserProfile.fromJson("{\"ssoid\":\"s1\",\"firstName\":\"Asha\",\"lastName\":\"Rao\","
                + "\"emailList\":[\"a@x.in\",\"b@x.in\"],\"mobileList\":[\"98\"]}");
        // Parsing the output of toJson must restore the fields, so both directions use the same
        // keys.
        UserProfile user = UserProfile.fromJson(stored.toJson());
        assertEquals("s1", user.getSsoId());
        // The name is the first and last names joined by a space, and the email is the first entry
        // of emailList.
        assertEquals("Asha Rao", user.getName());
        assertEquals("a@x.in", user.getEmail());
        assertEquals(1, user.getPhones().size());
    }

    @Test
    public void missingFieldsGiveNoNameOrEmailAndBadJsonNoProfile() {
        UserProfile user = UserProfile.fromJson("{\"lastName\":\"Rao\"}");
        // With only a last name, the name is that last name with no extra space, and a missing
        // emailList gives a null email.
        assertEquals("Rao", user.getName());
        assertNull(user.getEmail());
        // Unparsable text and empty text both give null rather than an exception.
        assertNull(UserProfile.fromJson("not json"));
        assertNull(UserProfile.fromJson(""));
    }
}
