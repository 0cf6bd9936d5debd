package app.injection;

import com.seldelix.entity.keys.ProfileProperties;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The profile fields that are personal data, dropped from the profile of a GDPR user: name,
 * gender, birth date, age, address, pin code, email and mobile number.
 */
public class GdprProfileFields {
    private final Set<String> keys;

    public GdprProfileFields() {
        Set<String> set = new HashSet<>();
        for (ProfileProperties property : new ProfileProperties[]{ProfileProperties.FIRST_NAME,
                ProfileProperties.LAST_NAME, ProfileProperties.GENDER, ProfileProperties.DATE_OF_BIRTH,
                ProfileProperties.AGE, ProfileProperties.ADDRESS, ProfileProperties.PIN_CODE,
                ProfileProperties.EMAIL_ID, ProfileProperties.MOBILE_NUMBER}) {
            set.add(property.getKey());
        }
        keys = Collections.unmodifiableSet(set);
    }

    public Set<String> getKeys() {
        return keys;
    }
}
