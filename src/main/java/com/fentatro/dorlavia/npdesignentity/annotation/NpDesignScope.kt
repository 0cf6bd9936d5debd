package com.fentatro.dorlavia.npdesignentity.annotation

import javax.inject.Scope

/**
 * One instance per NpDesignComponent.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NpDesignScope
