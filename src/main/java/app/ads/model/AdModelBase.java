/*
 * Abstract base for the ad model items; every subclass must implement release().
 */
package app.ads.model;

public abstract class AdModelBase {
    public abstract void release();
}
