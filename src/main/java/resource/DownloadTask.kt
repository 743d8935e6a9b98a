package resource

import java.io.File
import loader.ResourceLoader

/**
 * Downloads [url] to the file [target] through [loader]: written to a temporary file first and
 * moved in place when complete, so a broken download never looks cached. Gives the target path.
 */
class DownloadTask(
    private val url: String,
    private val target: String,
    private val loader: ResourceLoader,
) {
    operator fun invoke(): String {
        val file = File(target)
        file.parentFile?.mkdirs()
        val partial = File(file.path + ".part")
        loader.load(url) { input -> partial.outputStream().use { input.copyTo(it) } }
        if (!partial.renameTo(file)) {
            partial.copyTo(file, overwrite = true)
            partial.delete()
        }
        return file.path
    }
}
