/*
 * Base encoder that funnels every primitive, string and enum index into one abstract encodeValue,
 * so a subclass only decides how to write a single value. The same instance serves as its own
 * CompositeEncoder: beginStructure and encodeInline return this and endStructure does nothing, so
 * nested structures write into one flat stream of values. Each typed element method first asks
 * shouldEncodeElementDefault and drops the element when that returns false.
 */
package app.encoding

import app.internal.NoOpEncoder
import app.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Simple implementation of [Encoder] and [CompositeEncoder] that hands every
 * primitive and string value to [encodeValue].
 */
abstract class AbstractEncoder : Encoder, CompositeEncoder {

    /*
     * Whether the element at [index] of [descriptor] is encoded;
     * elements for which this returns false are skipped.
     */
    open fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean = true

    /**
     * A skipped element gets NoOpEncoder, so callers can write to the result unconditionally.
     * Otherwise this returns encodeInline on the element's descriptor, which by default is this
     * encoder.
     */
    final override fun encoderForElement(descriptor: SerialDescriptor, index: Int): Encoder =
        when {
            shouldEncodeElementDefault(descriptor, index) -> encodeInline(descriptor.getElementDescriptor(index))
            else -> NoOpEncoder
        }

    /**
     * Encodes a single primitive, string or enum index [value].
     */
    abstract fun encodeValue(value: Any)

    open override fun encodeDouble(value: Double) = encodeValue(value)

    open override fun encodeByte(value: Byte) = encodeValue(value)

    open override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    /**
     * Only the index is written, as an Int; for example, the third constant reaches encodeValue as
     * 2.
     */
    open override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = encodeValue(index)

    open override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    open override fun encodeLong(value: Long) = encodeValue(value)

    /**
     * These primitive element methods are final, so each applies the skip check before delegating
     * to the open encodeX method. For example, if shouldEncodeElementDefault returns false for
     * index 1, encodeCharElement(d, 1, 'x') writes nothing.
     */
    final override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeChar(value)
    }

    final override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeByte(value)
    }

    open override fun encodeShort(value: Short) = encodeValue(value)

    open override fun encodeBoolean(value: Boolean) = encodeValue(value)

    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeFloat(value)
    }

    open override fun endStructure(descriptor: SerialDescriptor) {}

    open override fun encodeFloat(value: Float) = encodeValue(value)

    open override fun encodeChar(value: Char) = encodeValue(value)

    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeInt(value)
    }

    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeBoolean(value)
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeString(value)
    }

    /**
     * Unlike the typed element methods this one is open, so an override replaces the skip check as
     * well. The value goes through encodeSerializableValue, which by default hands this encoder
     * back to the serializer.
     */
    open override fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int,serializer: SerializationStrategy<T>,  value: T) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeSerializableValue(serializer, value)
    }

    open override fun encodeInt(value: Int) = encodeValue(value)

    final override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeShort(value)
    }

    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeDouble(value)
    }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        if (shouldEncodeElementDefault(descriptor, index)) encodeLong(value)
    }

    override fun encodeString(value: String) = encodeValue(value)
}
