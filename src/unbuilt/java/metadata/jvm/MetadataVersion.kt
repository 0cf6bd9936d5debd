/*
 * Holds a metadata binary version that is checked against latestVersion for compatibility, and
 * reads one from a stream of big-endian ints.
 */
package metadata.jvm

import metadata.deserialization.BinaryVersion
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class MetadataVersion(vararg versionArray: Int) :
    BinaryVersion(*versionArray) {

  override fun isCompatible(): Boolean {
    return isCompatibleTo(latestVersion)
  }

  companion object Deserializer {
    @JvmField val latestVersion: MetadataVersion = MetadataVersion(1, 0, 7)
    @JvmField val emptyVersion: MetadataVersion = MetadataVersion()

    /** Reads a version count followed by that many version numbers. */
    @Throws(IOException::class)
    fun read(stream: InputStream): MetadataVersion {
      val input = DataInputStream(stream)
      // A count of 3 followed by 1, 0 and 7 yields version 1.0.7; a count of zero or less reads no
      // numbers.
      return MetadataVersion(
          *(1..(input.readInt()))
              .map { _ -> input.readInt() }
              .toIntArray()
      )
    }
  }
}
