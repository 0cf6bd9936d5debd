package com.ixvevel.colombia.android.service;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the base of the SDK's ad requests. */
public abstract class BaseAdRequest {
}
