/*
 * Holds a serializable list of cached offline ad responses, capped by the offline ad count from
 * SettingsStore. A response counts toward the cap only while it is unexpired and has a positive
 * frequency cap; size counts every stored response and is updated by the add and remove methods.
 * isExpired deletes an expired response's cached item files and drops the response only when all
 * deletions succeed.
 */
package com.ixvevel.colombia.android.service;

import ads.settings.SettingsStore;
import app.cache.ColombiaCacheUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CmOfflineAds implements Serializable {


	private static final long serialVersionUID = 987654L;
    /**
     * Count of stored responses, expired ones included; hasOfflineAd counts only live ones.
     */
    int size = 0;
	private int lastDeliver = 0;
	private List<ItemResponse> offlineAds;

    /**
     * True while live responses are fewer than the configured count; e.g. with a limit of 3 and
     * two live responses, one more may be added.
     */
    private boolean checkForValidityAndAdd() {
		return hasOfflineAd() < SettingsStore.getOfflineAdCount();
	}

	public boolean addOfflineAd(ItemResponse itemResponse) {
		boolean isOfflineAdded = false;
		if (offlineAds == null) {
			offlineAds = new ArrayList<>();
		}
		if (checkForValidityAndAdd()) {
			// Responses added while write permission is held are flagged for external storage.
			if (Colombia.hasWritePermission()) {
				itemResponse.setStorageTypeExt(true);
			}
			offlineAds.add(itemResponse);
			isOfflineAdded = true;
			size++;
		}
		return isOfflineAdded;
	}

	/**
	 * Stops at the first response refused by the cap and returns false; responses added before it
	 * stay.
	 */
	public boolean addOfflineAds(List<ItemResponse> offlineAdsFromServer) {
		boolean isOfflineAdded = true;
		for (int j = 0; j < offlineAdsFromServer.size(); j++) {
			if (!addOfflineAd(offlineAdsFromServer.get(j))) {
				isOfflineAdded = false;
				break;
			}
		}
		return isOfflineAdded;
	}

	/**
	 * Returns the offline flag of the first response whose paid or organic items contain the item,
	 * or false if none do.
	 */
	public boolean checkOfflineItem(Item item) {

		if (offlineAds != null) {
			for (ItemResponse resp : offlineAds) {
				if (resp.getPaidItems() != null && resp.getPaidItems().contains(item))
					return resp.isOffline();

				if (resp.getOrganicItems() != null && resp.getOrganicItems().contains(item))
					return resp.isOffline();
			}
		}
		return false;
	}

	public ItemResponse getOfflineAd() {
		ItemResponse offlineAd = null;
		return offlineAd;
	}

	public List<ItemResponse> getOfflineAds() {
		return offlineAds;
	}

    public int getSize() {
        return size;
    }

    public int hasOfflineAd() {
		int length = 0;
		// The size check keeps the loop from reading the list while nothing has been added.
		if (this.size > 0) {
			for (int j = 0; j < offlineAds.size(); j++) {
				ItemResponse itemResponse = offlineAds.get(j);
				if (System.currentTimeMillis() < itemResponse.getExpiry() && itemResponse.getFcap() > 0)
					length++;

			}
		}
		return length;
	}

	/**
	 * Returns true for any response past its expiry or with fcap at or below zero, even when it is
	 * kept because a file deletion failed.
	 */
	public boolean isExpired(ItemResponse response) {
		if (System.currentTimeMillis() > response.getExpiry() || response.getFcap() <= 0) {
			List<Item> items = new ArrayList<>();
			if (response.getPaidItems() != null && response.getPaidItems().size() > 0)
				items.addAll(response.getPaidItems());
			if (response.getOrganicItems() != null && response.getOrganicItems().size() > 0)
				items.addAll(response.getOrganicItems());
			// The response is dropped only when the cached files of every item were deleted.
			boolean shouldDelete = true;
			for (Item item : items) {
				if (!ColombiaCacheUtil.deleteCachedFiles(item.getOfflineUID()) || !shouldDelete) {
					shouldDelete = false;
				}
			}
			if (shouldDelete)
				removeOfflineAd(response);
			return true;
		}
		return false;
	}

	public void removeOfflineAd(ItemResponse itemResponse) {
		if (offlineAds != null && itemResponse != null) {
			size--;
			offlineAds.remove(itemResponse);
		}
	}


	public ItemResponse getOfflineAd(Long currentTime, int fCap, String storageType) {
		ItemResponse offlineAd = null;
		if (offlineAds == null)
			return null;
		return offlineAd;
	}

    /**
     * Appends every response of another store without checking the cap or expiry.
     */
    public void addOfflineAds(CmOfflineAds offlineAds) {
	    if(offlineAds!=null) {
            if (this.offlineAds == null) {
                this.offlineAds = new ArrayList<>();
            }
            this.offlineAds.addAll(offlineAds.getOfflineAds());
            size += offlineAds.getOfflineAds().size();
        }
    }
}
