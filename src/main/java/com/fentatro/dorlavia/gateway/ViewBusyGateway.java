/*
 * Contract that runs the given Runnable once the view is no longer busy.
 */
package com.fentatro.dorlavia.gateway;

public interface ViewBusyGateway {
    void postWhenViewFree(Runnable runnable);
}
