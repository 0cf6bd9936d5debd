/*
 * Lists the personalised feed buckets. Each bucket pairs a feed type key with the label reported
 * as a custom dimension; the constructor's second argument becomes that label.
 */
package com.ixvevel.np.shared.utils;

public enum NPPersonalisedBucketEnum
{
    NACS_BUCKET("nacs", "NACS"),
    NAPS_BUCKET("naps", "NACS_NAPS"),
    OTHER_BUCKET("other", "OTHER");

    private String feedType;
    private String customDimension;

    NPPersonalisedBucketEnum(String feedType, String type)
    {
        this.feedType = feedType;
        this.customDimension = type;
    }
    public String getCustomDimension() {
        return customDimension;
    }
    public String getFeedType()
    {
        return feedType;
    }
}
