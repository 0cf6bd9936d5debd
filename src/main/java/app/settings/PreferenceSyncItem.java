/*
 * Base for rows that follow SharedPreferences changes. It keeps the set of keys given at
 * construction; a change to one of them calls the subclass hook and then asks the base adapter to
 * refresh.
 */
package app.settings;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.recycler2.EmptyStateAdapter;

public abstract class PreferenceSyncItem extends EmptyStateAdapter implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Set<String> observedKeys;
    public PreferenceSyncItem(int layoutId, String... keys) {
        super(layoutId);
        observedKeys = new HashSet<>(Arrays.asList(keys));
    }


    public abstract void applyPreferenceChange(SharedPreferences preferences, String key);


    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to keys outside the set are ignored.
        if(observedKeys.contains(key)) {
            applyPreferenceChange(sharedPreferences, key);
            refreshWhenReady();
        }
    }

}
