/*
 * Serves two unrelated roles over one list, entries: as a download callback it parses a downloaded
 * model file and, if it builds, gives the model and a rule file to each handler in entries, and as
 * a mutation definition it writes a cartCreate GraphQL mutation whose lines come from entries.
 * onComplete casts each element to ModelManager.TaskHandler and define casts each to
 * VariantCartLine, so the list must hold whichever type the role in use expects.
 */
package app.cart

import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.shopify.buy3.Storefront
import com.shopify.buy3.Storefront.CartLineInput as G_2
import com.shopify.buy3.Storefront.MutationQuery as z0_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONObject

class CartCreateMutation(@JvmField val entries: ArrayList<*>) : FileDownloadTask.Callback, Storefront.MutationQueryDefinition {
    override fun onComplete(file: File) {
        val entries = this.entries

        // The file holds a little-endian header length, a JSON table of tensor shapes and then the float data.
        var weights: HashMap<String, MTensor>? = null
        if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Files under four bytes cannot hold the length header, so weights stays null.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.getInt()
                    // Tensor data starts right after the JSON: a header value of 100 puts the JSON
                    // at bytes 4 to 103 and the first tensor at byte 104.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = json.names()
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (i in 0 until count) {
                            keys[i] = names.getString(i)
                        }
                        // Sorting fixes the order the tensor blocks are read in, since JSON name
                        // order is not guaranteed; keys b and a read a's floats first.
                        if (count > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, MTensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val dimensions = shapeArray.length()
                            val shape = IntArray(dimensions)
                            // size is the product of the dimensions; an empty shape array leaves
                            // size at 1, one float.
                            var size = 1
                            for (i in 0 until dimensions) {
                                shape[i] = shapeArray.getInt(i)
                                size *= shape[i]
                            }
                            // Four bytes per float: shape [2, 3] gives size 6, so 24 bytes are
                            // read and offset moves on by 24.
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // One truncated tensor discards the whole map, so weights stays null
                            // and no model is built.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = MTensor(shape)
                            buffer.asFloatBuffer().get(tensor.data, 0, size)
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
                // Only Throwables that are not Exceptions reach the crash-shield handler, recorded
                // against ModelManager; an Exception just leaves weights null.
                CrashShieldHandler.handleThrowable(e, ModelManager::class.java)
            }
        }

        // The tensors are renamed and the model built by the library's own Model.build (its name
        // mapping and constructor are private to the library), which reads the file again;
        // construction failures leave the model null, so no rules are prepared.
        val model: Model? = if (weights != null) Model.build(file) else null

        // Without a model no handler is touched and no rule file is fetched.
        if (model != null) {
            for (item in entries) {
                val entry = item as ModelManager.TaskHandler
                // For useCase X and versionId 2 the local rule file is X_2_rule in the ML
                // directory.
                val fileName = "${entry.useCase}_${entry.versionId}_rule"
                // The handler gets the model and its rule file; the library's own callback then also
                // runs the handler's onPostExecute, which is private to the library.
                val onReady = FileDownloadTask.Callback { rules -> entry.model = model; entry.ruleFile = rules }
                val ruleFile = File(Utils.getMlDir(), fileName)
                val url = entry.ruleUri
                // A download starts only when a URL exists and the file is absent; otherwise
                // onReady runs at once with the file, which may not exist when there is no URL.
                if (url != null && !ruleFile.exists()) {
                    FileDownloadTask(url, ruleFile, onReady).execute()
                    // Skips the direct call, since onReady runs when the download task completes.
                    continue
                }
                onReady.onComplete(ruleFile)
            }
        }
    }

    /**
     * Writes cartCreate(input:{lines:[...]}){cart{...}} into the mutation's builder; two entries
     * give lines:[L1,L2] and no entries give lines:[].
     */
    override fun define(mutation: z0_2) {
        mutation.startField("cartCreate")
        val set = HashSet<String>()
        val lines = entries.map { (it as VariantCartLine).toLine() }
        if (!set.add("input")) {
            throw RuntimeException("Already specified argument input")
        }
        val c = mutation._queryBuilder
        c.append('(')
        c.append("input")
        c.append(':')
        c.append('{')
        var separator = ""
        c.append("")
        c.append("lines:")
        c.append('[')
        // separator is empty before the first line and a comma after it, so no trailing comma is
        // written.
        for (line: G_2 in lines) {
            c.append(separator)
            line.appendTo(c)
            separator = ","
        }
        c.append(']')
        c.append('}')
        c.append(')')
        c.append('{')
        c.append("cart")
        c.append('{')
        // The CartQuery wraps the same builder c, so what appendCartFields writes lands inside
        // cart{...}; the last two braces close cart and the outer selection.
        CartQueryBuilder.appendCartFields(Storefront.CartQuery(c))
        c.append('}').append('}')
    }
}
