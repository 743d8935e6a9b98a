package com.belrelia.sdk.utils

import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File

/**
 * A value of [clazz] stored as JSON by [gson] in [file]. The file is read on first use; a missing
 * or unreadable file reads as null. Setting null deletes the file.
 */
class GsonFileSource<T : Any>(
    private val gson: Gson,
    private val clazz: Class<T>,
    private val file: File,
) : FlowSource<T> {

    private val state: MutableStateFlow<T?> by lazy { MutableStateFlow(read()) }

    override val flow: StateFlow<T?>
        get() = state.asStateFlow()

    /** This source seen only through its [FlowSource] interface. */
    fun asSource(): FlowSource<T> = this

    @Synchronized
    override fun setData(data: T?) {
        if (data == null) {
            file.delete()
        } else {
            file.parentFile?.mkdirs()
            file.writeText(gson.toJson(data, clazz))
        }
        state.value = data
    }

    private fun read(): T? = runCatching {
        file.takeIf { it.exists() }?.readText()?.let { gson.fromJson(it, clazz) }
    }.getOrNull()
}
