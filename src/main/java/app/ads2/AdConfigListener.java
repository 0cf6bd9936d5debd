/*
 * Callback that receives an AdConfig2 once a configuration is ready.
 */
package app.ads2;

public interface AdConfigListener {
    void onConfigReady(AdConfig2 config);
}
