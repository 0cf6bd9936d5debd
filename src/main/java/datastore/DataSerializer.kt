/*
 * Reads and writes a value of type T over streams, and supplies a default value of that type.
 */
package datastore

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface DataSerializer<T> {

    suspend fun readFrom(input: InputStream): T

    @Throws(IOException::class)
    suspend fun writeTo(data: T, output: OutputStream)

    fun getDefaultValue(): T
}
