/*
 * Keeps a persistent first-in-first-out queue of byte-array entries in a tape QueueFile, stored in
 * the app-private SeldeLix directory. Every public method opens the file lazily first. Most
 * failures, including OutOfMemoryError, close and delete the file and start an empty queue, so
 * stored entries are lost instead of errors reaching callers. The size counter is kept by hand: it
 * is loaded from the file on open, changed by add and remove, and recounted by readEntries.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import com.google.android.gms.common.util.IOUtils
import gateway.ProfileQueueGateway
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import com.squareup.tape.QueueFile

class ProfileQueueGatewayImpl(private val context: Context) : ProfileQueueGateway {

    private var queueFile: QueueFile? = null
    /**
     * Tracked separately from queueFile.size(). After opening it matches the file, and the other
     * operations then adjust it themselves.
     */
    private var size: Int = 0

    private fun readEntry(list: ArrayList<ByteArray>, inputStream: InputStream?) {
        // Every element visited is counted, even one whose stream is null and adds nothing to the
        // list.
        size++
        inputStream?.let { list.add(IOUtils.readInputStreamFully(inputStream)) }
    }

    private fun deleteQueueFile() {
        val file = getQueueFile()
        if (file.exists()) {
            file.delete()
        }
    }


    private fun getQueueDir(): File {
        return context.getDir("SeldeLix", Context.MODE_PRIVATE)
    }

    private fun getQueueFile(): File {
        return File(getQueueDir(), "profileQueue")
    }

    private fun openQueue() {
        // Opens only while queueFile is null: at first use, or after a reset that could not
        // recreate the file.
        if (queueFile == null) {
            try {
                queueFile = QueueFile(getQueueFile())
                size = queueFile!!.size()
            } catch (e: IOException) {
                e.printStackTrace()
                resetQueue()
            } catch (e: Exception) {
                e.printStackTrace()
                resetQueue()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                resetQueue()
            }

        }
    }

    private fun removeEntry() {
        try {
            if (queueFile != null) {
                // Removes the head, which is the oldest entry. The counter still drops when
                // queueFile is null.
                queueFile!!.remove()
            }
            size--
        } catch (e: Exception) {
            e.printStackTrace()
            resetQueue()
            size = 0
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            resetQueue()
            size = 0
        }

    }

    private fun resetQueue() {
        try {
            runCatching { queueFile?.close() }
            deleteQueueFile()
            queueFile = QueueFile(getQueueFile())
            size = 0
        } catch (e: Exception) {
            e.printStackTrace()
            // If the new file cannot be created, queueFile stays null until the next openQueue
            // tries again.
            deleteQueueFile()
            queueFile = null
            size = 0
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            deleteQueueFile()
            queueFile = null
            size = 0
        }

    }

    override fun getSize(): Int {
        openQueue()
        return size
    }

    override fun addEntry(byteArray: ByteArray) {
        openQueue()
        try {
            size++
            if (queueFile != null) {
                queueFile!!.add(byteArray)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            resetQueue()
        } catch (e: Exception) {
            e.printStackTrace()
            resetQueue()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            resetQueue()
        }

    }

    override fun removeEntries(count: Int) {
        openQueue()
        if (count > 0) {

            try {
                // Removes the oldest count entries one at a time. For example, count 3 on a queue
                // of 5 leaves the 2 newest entries and a size of 2.
                for (i in 1..count) {
                    removeEntry()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                resetQueue()
            } catch (e: Exception) {
                e.printStackTrace()
                resetQueue()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                resetQueue()
            }

        }
    }

    override fun readEntries(): ArrayList<ByteArray> {
        openQueue()
        // Zeroed here and rebuilt by readEntry during the traversal, so after a full read it
        // equals the number of stored elements.
        size = 0
        val entries = ArrayList<ByteArray>()
        try {
            if (queueFile != null) {
                queueFile!!.forEach(QueueFile.ElementReader { `in`, _ -> readEntry(entries, `in`) })
            }

        } catch (e: IOException) {
            e.printStackTrace()
            // A partly read list is discarded and the queue is reset, so the caller gets an empty
            // list.
            entries.clear()
            resetQueue()
        } catch (e: Exception) {
            e.printStackTrace()
            entries.clear()
            resetQueue()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            entries.clear()
            resetQueue()
        }

        return entries
    }

}
