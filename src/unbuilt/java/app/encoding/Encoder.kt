package app.encoding

import app.modules.SerializersModule
import app.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Encodes values of arbitrary types into some output.
 *
 * Structured values are encoded through the [CompositeEncoder]
 * returned by [beginStructure] or [beginCollection].
 */
interface Encoder {
    /**
     * Module that this encoder takes its serializers from.
     */
    val serializersModule: SerializersModule

    /**
     * Begins encoding of a collection of [collectionSize] elements.
     * By default this is the same as [beginStructure].
     */
    fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        // The default ignores collectionSize, so a format that needs the element count before the
        // elements must override this.
        return beginStructure(descriptor)
    }

    /**
     * Begins encoding of a structured value described by [descriptor].
     *
     * @return a [CompositeEncoder] that encodes the elements of [descriptor]
     */
    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    fun encodeByte(value: Byte)

    fun encodeShort(value: Short)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeFloat(value: Float)

    fun encodeDouble(value: Double)

    fun encodeBoolean(value: Boolean)

    fun encodeChar(value: Char)

    /**
     * Every primitive encoder writes exactly one value and has no element index; indices exist
     * only on CompositeEncoder.
     */
    fun encodeString(value: String)

    /**
     * Encodes the enum constant at [index] of [enumDescriptor].
     */
    fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    /**
     * Returns an encoder for the inlined value described by [descriptor].
     */
    fun encodeInline(descriptor: SerialDescriptor): Encoder

    /**
     * Encodes [value] with the given [serializer].
     */
    fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        // The serializer drives encoding and calls back into this encoder for each primitive,
        // inline value or nested structure.
        serializer.serialize(this, value)
    }
}
