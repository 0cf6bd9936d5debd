package com.ixvevel.colombia.android.adapters;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): the base of its ad network adapters; none is made here. */
public abstract class AdNetworkAdapter {
}
