package storefiles

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * Gives the file behind one of the app's preference stores. kind numbers the store, and each kind
 * has its own file (for example kind 2 is "store_2.preferences_pb" in the app's datastore folder),
 * so no two stores share one file. The file is looked up on every call, as DataStore asks for it.
 */
class StoreFileProvider(private val context: Context, private val kind: Int) : () -> File {
    override fun invoke(): File = context.preferencesDataStoreFile("store_$kind")
}
