/*
 * Receives the outcome of an ad load: either a parsed item result or the exception that stopped
 * it.
 */
package ads.response;

public interface AdCallback {
    void onSuccess(ItemJsonResult itemJsonResult);
    void onFailure(Exception e);
}
