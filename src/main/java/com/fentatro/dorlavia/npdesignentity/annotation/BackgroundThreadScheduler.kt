package com.fentatro.dorlavia.npdesignentity.annotation

import javax.inject.Qualifier

/**
 * Qualifies the Scheduler that runs font lookups and downloads off the main thread.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BackgroundThreadScheduler
