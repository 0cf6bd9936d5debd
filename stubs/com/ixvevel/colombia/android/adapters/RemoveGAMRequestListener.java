package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.ColombiaAdManager;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): told when a GAM request of a manager is done. */
public interface RemoveGAMRequestListener {
    void removeRequest(ColombiaAdManager manager, GAMRequest request);
}
