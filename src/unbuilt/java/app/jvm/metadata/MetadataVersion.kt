/*
 * A `Version` with a strict flag that compares its major and minor parts against an expected
 * version. It also holds the 1.8, 1.9 and INVALID constants.
 */
package app.jvm.metadata

import app.jvm.core.Version

class MetadataVersion(versionArray: IntArray, strict: Boolean) :
    Version(versionArray.copyOf()) {
    private val strict : Boolean

    /**
     * Versions built from varargs are never strict.
     */
    constructor(vararg numbers: Int) : this(numbers, false)

    init {
        this.strict = strict
    }

    companion object {
        @JvmField
        val VERSION_1_8 = MetadataVersion(1, 8, 0)
        @JvmField
        val VERSION_1_9 = VERSION_1_8.nextVersion
        @JvmField
        val INVALID = MetadataVersion()
    }

    private fun isCompatibleWith(ourExpectedVersion: MetadataVersion): Boolean {
        // Versions 1.0 and 0.x are never compatible, whatever version is expected.
        if (major == 1 && minor == 0) {
            return false
        }
        if (major == 0) {
            return false
        }
        return !isNewerThan(ourExpectedVersion)
    }

    /**
     * Compares major first and looks at minor only when the majors are equal. The patch part is
     * ignored, so 1.9.5 is not newer than 1.9.0.
     */
    private fun isNewerThan(ourExpectedVersion: MetadataVersion): Boolean {
        return (major > ourExpectedVersion.major
                || major >= ourExpectedVersion.major && minor > ourExpectedVersion.minor)
    }

    fun isCompatibleWithLanguage(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // The constant checks always hold, so any 2.0 version is compatible. Other versions are
        // checked against the expected version after it is raised to the floor.
        return (major == 2 && minor == 0 && VERSION_1_8.major == 1
                && VERSION_1_8.minor == 8
                || isCompatibleWith(metadataVersionFromLanguageVersion.coerceAtMost(strict())))
    }


    fun strict() : Boolean{
        return this.strict
    }

    /**
     * Returns the larger of this version and a floor, which is 1.8 when strict and 1.9 otherwise.
     * For example, 1.7 non-strict gives 1.9, while 2.1 stays 2.1.
     */
    fun coerceAtMost(mStrict : Boolean) : MetadataVersion {

        val metadataVersion = if (mStrict) VERSION_1_8 else VERSION_1_9
        return if (metadataVersion.isNewerThan(this)) {
            metadataVersion
        } else this
    }

    /**
     * Rolls 1.9 over to 2.0.0. Any other version gets minor plus one and patch 0, so 1.8 becomes
     * 1.9.0.
     */
    val nextVersion: MetadataVersion
        get() = if (major == 1 && minor == 9) MetadataVersion(2, 0, 0) else MetadataVersion(
            major,
            minor + 1,
            0
        )
}
