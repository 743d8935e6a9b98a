/*
 * Maps an input to another data form chosen by mappingType. A byte array is wrapped in a
 * ByteBuffer, a local file URI becomes a File, an HttpUrl becomes its string, and a resource id
 * becomes an android.resource URI. A named android.resource URI is rewritten with its numeric id,
 * and any other type parses a string as a Uri. A null return means the input does not map.
 */
package fetch

import android.content.res.Resources
import android.net.Uri
import collections.CollectionsKt
import app.imageloader.ImageUtils
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import request.Options
import text.StringUtils

public class KeyMapper(val mappingType: Int) : Mapper {

    override fun map(data: Any, options: Options): Any? {
        when (this.mappingType) {
            0 -> {
                val bytes = data as ByteArray
                // ByteBuffer.wrap is backed by the array, so later writes to the array show
                // through the buffer.
                return ByteBuffer.wrap(bytes)
            }
            1 -> {
                val uri = data as Uri
                val isAsset = ImageUtils.isAndroidAsset(uri)
                var file: File? = null
                // Only absolute paths without a scheme or with the file scheme map to a File
                if (!isAsset) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if (StringUtils.startsWithChar(path ?: "", '/')
                            && CollectionsKt.elementOrNull(uri.pathSegments) != null
                        ) {
                            if (uri.scheme == "file") {
                                val filePath = uri.path
                                if (filePath != null) {
                                    file = File(filePath)
                                }
                            } else {
                                file = File(uri.toString())
                            }
                        }
                    }
                }
                return file
            }
            2 -> {
                val url = data as HttpUrl
                return url.toString()
            }
            3 -> {
                val context = options.context
                val resId = (data as Number).toInt()
                // Ids that do not name a resource map to null
                try {
                    // getResourceEntryName throws NotFoundException for an unknown id, and both
                    // that exception and a null name give a null mapping.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !StringUtils.isBlankText(authority) && uri.pathSegments.size == 2) {
                        var pkgName = uri.authority
                        if (pkgName == null) {
                            pkgName = ""
                        }

                        // getResourcesForApplication throws PackageManager.NameNotFoundException
                        // for an unknown package, and it is not caught here.
                        val resources = options.context.packageManager.getResourcesForApplication(pkgName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val id = resources.getIdentifier(pathSegments[1], type, pkgName)
                        // getIdentifier returns 0 when the type and name match nothing, and this
                        // is raised as an error rather than mapped to null.
                        if (id == 0) {
                            val message = "Invalid android.resource URI: " + uri
                            throw IllegalStateException(message)
                        }
                        return Uri.parse("android.resource://" + pkgName + "/" + id)
                    }
                }
                return null
            }
            else -> {
                // Any mappingType other than 0 to 4 treats data as a String, and Uri.parse does
                // not validate it.
                return Uri.parse(data as String)
            }
        }
    }
}
