/*
 * Reads a metadata version header from a stream and parses the package fragment that follows only
 * when that version is compatible, closing the stream in every case.
 */
package metadata.jvm

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import java.io.InputStream

object MetadataFileReader {

  @JvmStatic
  inline fun InputStream.readPackageFragment():
      Pair<ProtoBuf.PackageFragment?, MetadataVersion> {
    return use {
      val version = MetadataVersion.Deserializer.read(it)
      val `package` =
          if (version.isCompatible()) {
            // Extensions are registered so JVM-specific fields are parsed.
            val extensions =
                ExtensionRegistryLite.newInstance().also(JvmProtoBufUtil::registerExtensions)
            ProtoBuf.PackageFragment.parseFrom(it, extensions)
          } else null

      `package` to version
    }
  }
}
