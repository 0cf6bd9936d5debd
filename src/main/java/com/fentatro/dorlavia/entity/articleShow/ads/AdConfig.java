/*
 * Immutable pairing of an on/off switch with the AdObject that describes the ad for that slot.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdConfig {

    public abstract boolean isAdEnabled();

    public abstract AdObject getAdObject();

    @AutoValue.Builder
                          public static abstract class Builder {

                              public abstract Builder setAdEnabled(boolean isEnabled);

                              public abstract Builder setAdObject(AdObject adObject);

                              public abstract AdConfig build();
    }

    public static Builder builder(){
        return new AutoValue_AdConfig.Builder();
    }

    /**
     * Shortcut that sets both required properties in one call; the generated setter refuses a null
     * adObject, so a disabled slot still needs an AdObject.
     */
    public static AdConfig createObject(boolean isEnabled, AdObject adObject){
        return builder()
                .setAdEnabled(isEnabled)
                .setAdObject(adObject)
                .build();
    }
}
