package in.slike.player.v3core;

import in.slike.player.v3core.mdos.AdObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a collection of advertisements, organized into slots.
 */
public final class Ads implements Serializable {
    private String key = "";
    /**
     * One list per ad slot; the constructor always creates seven, for slots 1 to 7.
     */
    private ArrayList<ArrayList<AdObject>> slots = new ArrayList<ArrayList<AdObject>>();

    /**
     * Constructs a new Ads instance with the given key.
     *
     * @param key The key associated with the collection of advertisements.
     */
    public Ads(String key) {
        // Exactly seven lists are added so that every index slotIndex can return (0 to 6) exists.
        this.key = key;
        slots.add(new ArrayList<AdObject>());
        slots.add(new ArrayList<AdObject>());
        slots.add(new ArrayList<AdObject>());
        slots.add(new ArrayList<AdObject>());
        slots.add(new ArrayList<AdObject>());
        slots.add(new ArrayList<AdObject>());
        slots.add(new ArrayList<AdObject>());
    }

    // Slots 1 to 7 map to indexes 0 to 6, anything else to 0
    private int slotIndex(int slot) {
        // Out-of-range slots such as 0, 8 or negatives fall into index 0, so their ads mix with
        // slot 1's.
        if (slot == 1)
            return 0;
        else if (slot == 2)
            return 1;
        else if (slot == 3)
            return 2;
        else if (slot == 4)
            return 3;
        else if (slot == 5)
            return 4;
        else if (slot == 6)
            return 5;
        else if (slot == 7)
            return 6;
        else
            return 0;
    }


    /**
     * Adds an advertisement to the specified slot.
     *
     * @param slot The slot to which the advertisement should be added.
     * @param ad   The advertisement object to be added.
     */
    public void addAd(int slot, AdObject ad) {
        // -10 means no slot
        if (slot == -10)
            return;

        // The ad is appended as given; duplicates and null are not filtered.
        ArrayList<AdObject> al = slots.get(slotIndex(slot));
        al.add(ad);
    }

    /**
     * Retrieves the list of advertisements for the specified slot.
     *
     * @param slot The slot for which advertisements are requested.
     * @return The list of advertisements for the specified slot.
     */
    public List<AdObject> getAds(int slot) {
        if (slot == -10)
            return new ArrayList<>();
        int index = slotIndex(slot);
        if (index >= slots.size())
            return new ArrayList<>();
        // Returns the stored list itself, so changes by the caller change this Ads; a -10 or
        // out-of-range result is a fresh empty list instead.
        return slots.get(index);
    }

}
