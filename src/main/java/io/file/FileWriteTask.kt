/*
 * Writes a value into the task's output file, replacing whatever the file held. The write is
 * refused once the shared scope's closed flag is set. Both the file handle and the buffered sink
 * are closed when the write finishes or fails.
 */
package io.file

import persistence.ValueWriter
import filesystem.BufferedSinks
import filesystem.FileSink
import filesystem.OutputFile
import filesystem.ScheduleShareController
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean

class FileWriteTask(
    controller: ScheduleShareController,
    file: OutputFile,
) : FileTaskBase(controller, file) {

    override suspend fun writeToFile(value: Any?) {

        // The flag is checked before the file is opened, so a closed scope leaves the file
        // untouched.
        if ((scope.closedFlag as AtomicBoolean).get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        // Mode "rw" creates the file if it does not exist; its earlier contents are cut off.
        val fileHandle = FileSink(true, RandomAccessFile(file.path(), "rw").apply { setLength(0) })

        // The nested use blocks close the buffered sink before the file handle, in reverse order
        // of opening, even if ValueWriter throws.
        fileHandle.use { handle ->
            BufferedSinks.buffer(FileSink.sink(handle)).use {
                ValueWriter.write(value, it)
                handle.flush()
            }
        }
    }

}
