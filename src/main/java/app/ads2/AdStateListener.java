/*
 * Receives an ad's failure code, ready data, close and open events.
 */
package app.ads2;

public interface AdStateListener {
    void onAdFailedToLoad(Ad ad, int errorCode);

    void onAdReady(Ad ad, Object data);

    void onAdClosed(Ad ad);

    void onAdOpened(Object data);
}
