package com.google.ads.interactivemedia.v3.api.player;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: the volume of a player, from 0 to 100. */
public interface VolumeProvider {
    int getVolume();
}
