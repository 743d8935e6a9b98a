package app.cart

import Fe.A0_2
import Fe.G_2
import Fe.L_2
import Fe.z0_2
import Ia.q_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONObject

/**
 * Loads a weight file, renames its tensors, then prepares one rule file per entry; also writes the
 * cartCreate mutation text.
 */
class CartCreateMutation(@JvmField val entries: ArrayList<*>) : ua.h_2, A0_2 {
    override fun a(file: File) {
        val entries = this.entries

        // The file holds a little-endian header length, a JSON table of tensor shapes and then the float data.
        var weights: HashMap<String, va.a_2>? = null
        // Skipped entirely once this class has been flagged after an earlier failure.
        if (!Fa.a_2.b(va.i_2::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // available() is trusted as the full file length, so the whole file is read into
                // one array.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.getInt()
                    // Tensor data starts right after the 4-byte length and the JSON header; a
                    // 10-byte header puts it at offset 14.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = json.names()
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (i in 0 until count) {
                            keys[i] = names.getString(i)
                        }
                        if (count > 1) {
                            // Keys are sorted because tensors are stored back to back in key
                            // order.
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, va.a_2>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val dimensions = shapeArray.length()
                            val shape = IntArray(dimensions)
                            var size = 1
                            for (i in 0 until dimensions) {
                                shape[i] = shapeArray.getInt(i)
                                // Size is the product of dimensions; a shape [2, 3] needs 6
                                // floats, or 24 bytes.
                                size *= shape[i]
                            }
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // A truncated file discards every tensor rather than keeping a partial
                            // set.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = va.a_2(shape)
                            buffer.asFloatBuffer().get(tensor.c, 0, size)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                // Non-Exception throwables flag the class so later calls skip this block.
                Fa.a_2.a(va.i_2::class.java, e)
            }
        }

        var renamed: HashMap<String, va.a_2>? = null
        if (weights != null) {
            val mapping: Map<String, String>? = if (!Fa.a_2.b(va.b_2::class.java)) {
                try {
                    va.b_2.m_2
                } catch (e: Throwable) {
                    Fa.a_2.a(va.b_2::class.java, e)
                    null
                }
            } else {
                null
            }
            val result = HashMap<String, va.a_2>()
            var valid = true
            for ((name, tensor) in weights) {
                var key: String? = name
                // A failed mapping lookup leaves the mapping null, so this line throws.
                if (mapping!!.containsKey(name)) {
                    key = mapping[name]
                    // A name mapped to null invalidates the whole set.
                    if (key == null) {
                        valid = false
                        break
                    }
                }
                result[key] = tensor
            }
            if (valid) {
                renamed = result
            }
        }

        // Construction failures leave the model null, so no rules are prepared.
        val model: va.b_2? = if (renamed != null) {
            try {
                va.b_2(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            for (item in entries) {
                val entry = item as va.e_2
                // Rule files are named from two entry fields, so entries sharing both reuse one
                // file.
                val fileName = "${entry.a}_${entry.d}_rule"
                val onReady = q_2(21, entry, model)
                val ruleFile = File(va.i_2.b(), fileName)
                val url = entry.c
                // Downloads only when a URL exists and the file is absent; otherwise the callback
                // gets the file directly, even if missing.
                if (url != null && !ruleFile.exists()) {
                    ua.i_2(url, ruleFile, onReady).execute()
                    continue
                }
                onReady.a(ruleFile)
            }
        }
    }

    override fun b(mutation: z0_2) {
        mutation.e("cartCreate")
        val set = HashSet<String>()
        val lines = entries.map { (it as StorefrontMechanise).toLine() }
        // Fresh set, so this never throws; it keeps each argument name used once.
        if (!set.add("input")) {
            throw RuntimeException("Already specified argument input")
        }
        val c = mutation.c as StringBuilder
        c.append('(')
        c.append("input")
        c.append(':')
        c.append('{')
        // Lines are comma-separated with no leading or trailing comma.
        var separator = ""
        c.append("")
        c.append("lines:")
        c.append('[')
        for (line: G_2 in lines) {
            c.append(separator)
            line.a(c)
            separator = ","
        }
        c.append(']')
        c.append('}')
        c.append(')')
        c.append('{')
        c.append("cart")
        c.append('{')
        CartFields.select(L_2(0, c))
        // Closes the cart selection and the mutation body.
        c.append('}').append('}')
    }
}
