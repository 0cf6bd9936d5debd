package app.random

import app.platform.RandomBase
import app.random2.ThreadLocalRandomProvider
import kotlin.random.Random

/**
 * A [RandomBase] that uses [ThreadLocalRandomProvider] when the platform SDK level is unknown or at
 * least 34, and the base implementation otherwise.
 */
open class VersionedRandom : RandomBase() {
    /**
     * Reads the Android SDK level reflectively from "android.os.Build\$VERSION"; null when it is
     * unavailable or not positive.
     */
    private object SdkVersion {
        /**
         * Read by reflection so this loads even where android.os.Build is absent. Any failure, a
         * non-Int value or a value of zero or below leaves it null.
         */
        private val sdkInt = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }

        /**
         * Returns true when the SDK level is unknown or at least [version].
         */
        fun isSdkAtLeast(version: Int): Boolean {
            return sdkInt?.let { it >= version } ?: true
        }
    }

    override fun createRandom(): Random {
        // An unknown SDK level counts as at least 34, so runtimes other than Android also use
        // ThreadLocalRandomProvider.
        return if (SdkVersion.isSdkAtLeast(34)) {
            ThreadLocalRandomProvider()
        } else {
            super.createRandom()
        }
    }
}
