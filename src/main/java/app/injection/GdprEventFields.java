package app.injection;

import com.seldelix.entity.keys.EventProperties;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The event properties that are personal data, dropped from the events of a GDPR user: the
 * device's position and its advertising id.
 */
public class GdprEventFields {
    private final Set<String> keys = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            EventProperties.LATITUDE.getKey(),
            EventProperties.LONGITUDE.getKey(),
            EventProperties.ADVERTISING_ID.getKey())));

    public Set<String> getKeys() {
        return keys;
    }
}
