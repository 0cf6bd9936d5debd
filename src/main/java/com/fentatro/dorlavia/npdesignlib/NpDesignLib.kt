/*
 * Holds the one NpDesignComponent, which initialize must set before getComponent is called.
 */
package com.fentatro.dorlavia.npdesignlib

import com.fentatro.dorlavia.npdesignlib.di.NpDesignComponent

object NpDesignLib {
    private var npDesignComponent: NpDesignComponent? = null

    private fun setComponent(npDesignComponent: NpDesignComponent)
    {
        this.npDesignComponent = npDesignComponent
    }
    @Synchronized
    fun getComponent() : NpDesignComponent {
        // The !! throws a NullPointerException if initialize has not been called yet.
        return  npDesignComponent!!
    }

    fun initialize(npDesignComponent: NpDesignComponent) {
        setComponent(npDesignComponent)
    }
}
