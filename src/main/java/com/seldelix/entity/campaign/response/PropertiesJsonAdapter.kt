/*
 * Converts Properties objects to and from JSON objects with Moshi, covering eighteen keys: sixteen
 * nullable strings and two non-null booleans. Reading walks the object once, matches each key
 * against a fixed name table, decodes the value with a shared string or boolean adapter and clears
 * one bit of a mask for each key seen. When every key was seen, the Properties constructor is
 * called directly. Otherwise a defaults constructor is found by reflection, cached, and given the
 * mask so that unseen keys take their declared defaults. Writing emits the same keys in the same
 * fixed order.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Properties>() {
    /**
     * selectName returns a key's position in this list, and that position picks both the when
     * branch and the mask bit in fromJson, so reordering or inserting names means renumbering
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "buttonColor", "position",
            "buttonTextColor", "showCloseIcon", "title", "message", "textColor", "onClickEvent",
            "onClickInvokeJavascriptFunc", "buttonText", "roundedCorners", "imageUrl", "link",
            "html", "htmlView", "htmlUrl", "imageView")

    /**
     * One adapter serves all sixteen string fields, since they share the same type and
     * nullability.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "backgroundColor")

    /**
     * Shared by showCloseIcon and roundedCorners; both call sites treat a null result as an error
     * instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "showCloseIcon")

    @Volatile
    private var constructorRef: Constructor<Properties>? = null

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Properties").append(')')
    }

    /**
     * Returns a Properties built from the next JSON object and ignores unknown keys; a repeated
     * key overwrites the earlier value and clears the same bit again.
     */
    public override fun fromJson(reader: JsonReader): Properties {
        var backgroundColor: String? = null
        var buttonColor: String? = null
        var position: String? = null
        var buttonTextColor: String? = null
        // Starts as false only so the variable has a value; if the key is absent, its bit stays
        // set and the defaults constructor ignores this argument.
        var showCloseIcon: Boolean? = false
        var title: String? = null
        var message: String? = null
        var textColor: String? = null
        var onClickEvent: String? = null
        var onClickInvokeJavascriptFunc: String? = null
        var buttonText: String? = null
        var roundedCorners: Boolean? = false
        var imageUrl: String? = null
        var link: String? = null
        var html: String? = null
        var htmlView: String? = null
        var htmlUrl: String? = null
        var imageView: String? = null
        // Each cleared bit marks a parameter that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                    // Bit 0 belongs to backgroundColor, and ANDing with 0xfffffffe clears it; each
                    // later branch clears the bit equal to its option index, for example index 4
                    // (showCloseIcon) clears bit 4 through 0xffffffef.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    buttonColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    position = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    buttonTextColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null for this non-null boolean throws instead of falling back to the
                    // default, so an explicit null behaves differently from an absent key.
                    showCloseIcon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showCloseIcon", "showCloseIcon", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    textColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    onClickEvent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    onClickInvokeJavascriptFunc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    buttonText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    roundedCorners = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roundedCorners", "roundedCorners", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    html = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    htmlView = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    htmlUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    imageView = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the key and skipValue drops its whole value, including nested
                    // arrays or objects, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader sits just after this object.
        reader.endObject()
        // All parameters were present, so the primary constructor can be used.
        if (mask0 == 0xfffc0000.toInt()) {
            // Both casts hold here because the two booleans start as false and are only ever
            // reassigned to non-null values.
            return Properties(
                    backgroundColor = backgroundColor,
                    buttonColor = buttonColor,
                    position = position,
                    buttonTextColor = buttonTextColor,
                    showCloseIcon = showCloseIcon as Boolean,
                    title = title,
                    message = message,
                    textColor = textColor,
                    onClickEvent = onClickEvent,
                    onClickInvokeJavascriptFunc = onClickInvokeJavascriptFunc,
                    buttonText = buttonText,
                    roundedCorners = roundedCorners as Boolean,
                    imageUrl = imageUrl,
                    link = link,
                    html = html,
                    htmlView = htmlView,
                    htmlUrl = htmlUrl,
                    imageView = imageView
            )
        } else {
            // Missing parameters take their defaults through the synthetic constructor.
            val localConstructor: Constructor<Properties> = this.constructorRef
                    ?: Properties::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, where a set bit tells
            // the constructor to use that parameter's default, then null for the marker parameter;
            // for example, an object holding only title leaves mask0 as -1 with bit 5 cleared,
            // 0xffffffdf, so the other seventeen parameters take their defaults.
            return localConstructor.newInstance(
                    backgroundColor,
                    buttonColor,
                    position,
                    buttonTextColor,
                    showCloseIcon,
                    title,
                    message,
                    textColor,
                    onClickEvent,
                    onClickInvokeJavascriptFunc,
                    buttonText,
                    roundedCorners,
                    imageUrl,
                    link,
                    html,
                    htmlView,
                    htmlUrl,
                    imageView,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all eighteen keys in option order and passes null strings to the string adapter as
     * they are; a null Properties throws, so callers with nullable values need nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("buttonColor")
        nullableStringAdapter.toJson(writer, value.buttonColor)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value.position)
        writer.name("buttonTextColor")
        nullableStringAdapter.toJson(writer, value.buttonTextColor)
        writer.name("showCloseIcon")
        booleanAdapter.toJson(writer, value.showCloseIcon)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.name("onClickEvent")
        nullableStringAdapter.toJson(writer, value.onClickEvent)
        writer.name("onClickInvokeJavascriptFunc")
        nullableStringAdapter.toJson(writer, value.onClickInvokeJavascriptFunc)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("roundedCorners")
        booleanAdapter.toJson(writer, value.roundedCorners)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value.html)
        writer.name("htmlView")
        nullableStringAdapter.toJson(writer, value.htmlView)
        writer.name("htmlUrl")
        nullableStringAdapter.toJson(writer, value.htmlUrl)
        writer.name("imageView")
        nullableStringAdapter.toJson(writer, value.imageView)
        writer.endObject()
    }
}
