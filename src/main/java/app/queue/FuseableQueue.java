/*
 * Simple queue that also answers a fusion-mode request with an int mode.
 */
package app.queue;

public interface FuseableQueue<T> extends SimpleQueue<T> {

    int requestFusion(int requestedFusionMode);

}
