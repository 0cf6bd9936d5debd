package app.encoding

import app.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Receives the elements of one structure. Every call names both the descriptor and the element
 * index, so an implementation can choose per element whether to write it, skip it, or label it.
 * The index is the element's position in the descriptor, not in the output. endStructure closes
 * what beginStructure or beginCollection opened.
 */
interface CompositeEncoder {
    /**
     * Returns an encoder for the element at [index] of [descriptor].
     */
    fun encoderForElement(descriptor: SerialDescriptor, index: Int): Encoder

    /**
     * Encodes [value] as the element at [index] of [descriptor].
     */
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    /**
     * Encodes [value] as the element at [index] of [descriptor].
     */
    fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)

    /**
     * Encodes [value] as the element at [index] of [descriptor].
     */
    fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)

    /**
     * Encodes [value] as the element at [index] of [descriptor].
     */
    fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)

    /**
     * Encodes [value] as the element at [index] of [descriptor].
     */
    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    /**
     * Encodes [value] as the element at [index] of [descriptor].
     */
    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)

    /**
     * Encodes [value] as the element at [index] of [descriptor].
     */
    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    /**
     * Encodes [value] as the element at [index] of [descriptor].
     */
    fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)

    /**
     * Encodes [value] as the element at [index] of [descriptor].
     */
    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    /**
     * Finishes encoding of the structure described by [descriptor].
     */
    fun endStructure(descriptor: SerialDescriptor)

    /**
     * Encodes [value] with [serializer] as the element at [index] of [descriptor].
     */
    fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T)

}
