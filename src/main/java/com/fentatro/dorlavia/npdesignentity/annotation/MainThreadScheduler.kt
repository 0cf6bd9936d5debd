package com.fentatro.dorlavia.npdesignentity.annotation

import javax.inject.Qualifier

/**
 * Qualifies the Scheduler on which resolved fonts are applied to views.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class MainThreadScheduler
