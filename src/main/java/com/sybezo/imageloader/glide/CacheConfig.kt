/*
 * Supplies the Glide disk cache size in megabytes, 30, publicly read-only.
 */
package com.sybezo.imageloader.glide

class CacheConfig {
    companion object CacheConfigAccessor {
        var cacheSizeMb: Int = 30
            get
            private set
    }
}
