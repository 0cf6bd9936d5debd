package app.components

import model.PushResult

interface ModuleComponent {

    fun getCoreModule(): PushResult

    /**
     * Builder declares no methods, not even build().
     */
    interface Builder
}
