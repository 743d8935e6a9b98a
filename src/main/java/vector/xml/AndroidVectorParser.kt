/*
 * Wraps a vector drawable's XML parser, reading float attributes only when the parser actually has
 * them and using the default otherwise. Every read ORs the typed array's changing-configuration
 * flags into one running mask. Equality and hashing depend on the parser and that mask, not on the
 * buffer.
 */
package vector.xml

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import parsing.CacheOptions
import res.ResourceAttrs

/**
 * Reads float attributes from a vector drawable XML parser and collects
 * the changing configurations of the typed arrays it reads.
 */
class AndroidVectorParser(
    val parser: XmlResourceParser
) {
    val buffer = CacheOptions()
    var configurations: Int = 0

    init {
        // Pre-allocate the float buffer
        buffer.values = FloatArray(64)
    }

    fun readFloat(array: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        val value = if (ResourceAttrs.hasAttribute(parser, name)) {
            array.getFloat(index, defaultValue)
        } else {
            defaultValue
        }
        // Flags are added even when the default was returned, so the mask records every typed
        // array read.
        addConfigurations(array.changingConfigurations)
        return value
    }

    fun addConfigurations(flags: Int) {
        // OR keeps every bit seen so far: 0x1 then 0x4 gives 0x5, and repeating a flag changes
        // nothing.
        configurations = flags or configurations
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        val otherParser = other
        return this.parser == otherParser.parser &&
                this.configurations == otherParser.configurations
    }

    override fun hashCode(): Int {
        var result = parser.hashCode()
        result = 31 * result + configurations.hashCode()
        return result
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$configurations)"
    }
}
