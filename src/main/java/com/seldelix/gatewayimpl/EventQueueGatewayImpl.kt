/*
 * Stores serialized events on disk in a Tape QueueFile, with an in-memory count that follows the
 * file's entry count. Each public method first opens the file lazily through ensureQueueOpen and
 * then works on it. The count is loaded when the file opens, goes up on each add and down on each
 * remove, and readAllEvents recounts it. Every failure goes to the optional crash listener, then
 * resetQueue.
 */
package com.seldelix.gatewayimpl

import gateway.CrashlyticsListener
import gateway.EventQueueGateway
import android.content.Context
import com.google.android.gms.common.util.IOUtils
import com.squareup.tape.QueueFile
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Queue file "events" lives in the app-private "SeldeLix" directory. Any failure deletes and
 * recreates it, dropping every queued event.
 */
internal class EventQueueGatewayImpl(
	private val context: Context,
	private val grxCrashlyticsListener: CrashlyticsListener?,
) : EventQueueGateway {

	private var queueFile: QueueFile? = null
	/**
	 * Entry count held in memory. After a reset it is zero.
	 */
	private var eventCount = 0

	private val queueDir: File
		get() = context.getDir("SeldeLix", Context.MODE_PRIVATE)

	private val eventsFile: File
		get() {
			return File(queueDir, "events")
		}

	/**
	 * If opening fails, resetQueue leaves either a new empty file or null. With null, later
	 * queueFile?. calls do nothing, and the next call tries to open again.
	 */
	private fun ensureQueueOpen() {
		if (queueFile == null) {
			try {
				queueFile = QueueFile(eventsFile)
				// loadEventCount calls ensureQueueOpen again. That call returns straight away
				// because queueFile is already set here.
				eventCount = loadEventCount()
			} catch (e: IOException) {
				reportError(e)
				e.printStackTrace()
				resetQueue()
			} catch (e: Exception) {
				reportError(e)
				e.printStackTrace()
				resetQueue()
			} catch (e: OutOfMemoryError) {
				reportError(Exception(e))
				e.printStackTrace()
				resetQueue()
			}
		}
	}

	private fun reportError(e: Exception) {
		// Reads the queue size before the reset deletes the file, so the report shows how many
		// entries were lost.
		grxCrashlyticsListener?.onException(
			Exception(
				e.message + " events cleared: " + queueFile?.size(),
				e.cause
			), null
		)
	}

	override fun getEventCount(): Int {
		ensureQueueOpen()
		return eventCount
	}

	override fun addEvent(byteArray: ByteArray) {
		ensureQueueOpen()
		try {
			// Eviction happens only at exactly 1000. With 1000 stored, the oldest entry is removed
			// (999) and the new one added (1000).
			val beyond = eventCount == 1000 // Fixed capacity
			if (beyond) {
				removeFirstEvent() // Makes room for this event
			}
			eventCount += 1 // Increments the count
			queueFile?.add(byteArray) // Queues the event
		} catch (e: IOException) {
			reportError(e)
			e.printStackTrace()
			resetQueue()
		} catch (e: Exception) {
			reportError(e)
			e.printStackTrace()
			resetQueue()
		} catch (e: OutOfMemoryError) {
			reportError(Exception(e))
			e.printStackTrace()
			resetQueue()
		}
	}

	override fun removeEvents(count: Int) {
		ensureQueueOpen()
		if (count > 0) {
			try {
				// Removes entries from the head one at a time. removeFirstEvent handles its own
				// failures by resetting, and the loop then continues on the new file.
				for (index in 1..count) {
					removeFirstEvent()
				}
			} catch (e: IOException) {
				reportError(e)
				e.printStackTrace()
				resetQueue()
			} catch (e: Exception) {
				reportError(e)
				e.printStackTrace()
				resetQueue()
			} catch (e: OutOfMemoryError) {
				reportError(Exception(e))
				e.printStackTrace()
				resetQueue()
			}
		}
	}

	private fun removeFirstEvent() {
		try {
			queueFile?.remove() // Removes the event
			eventCount -= 1 // Decrements the count
		} catch (e: Exception) {
			reportError(e)
			e.printStackTrace()
			resetQueue()
			eventCount = 0
		} catch (e: OutOfMemoryError) {
			reportError(Exception(e))
			e.printStackTrace()
			resetQueue()
			eventCount = 0
		}
	}

	@Throws(IOException::class)
	private fun readEvent(events: ArrayList<ByteArray>, inputStream: InputStream?) {
		// Counts every entry visited, even one with a null stream, so the count is rebuilt from
		// the file as it is read.
		eventCount += 1
		if (inputStream != null) {
			events.add(IOUtils.readInputStreamFully(inputStream))
		}
	}

	override fun readAllEvents(): ArrayList<ByteArray> {
		ensureQueueOpen()
		// Zeroed so that the loop below recounts. Reading leaves the entries in the file.
		eventCount = 0
		val events = ArrayList<ByteArray>()
		try { // Reads all the events from the queue file
			queueFile?.forEach { stream, length ->
				readEvent(events, stream)
			}
		} catch (e: IOException) {
			reportError(e)
			e.printStackTrace()
			// A partly read list is dropped, so the caller gets either every event or none.
			events.clear()
			resetQueue()
		} catch (e: Exception) {
			reportError(e)
			e.printStackTrace()
			events.clear()
			resetQueue()
		} catch (e: OutOfMemoryError) {
			reportError(Exception(e))
			e.printStackTrace()
			events.clear()
			resetQueue()
		}
		return events
	}

	override fun clearEvents() { // Clears all the events
		ensureQueueOpen()
		try {
			queueFile?.clear() // Clears all the events
			eventCount = 0 // Reset the event count
		} catch (e: IOException) {
			reportError(e)
			e.printStackTrace()
			resetQueue()
		} catch (e: Exception) {
			reportError(e)
			e.printStackTrace()
			resetQueue()
		} catch (e: OutOfMemoryError) {
			reportError(Exception(e))
			e.printStackTrace()
			resetQueue()
		}
	}

	private fun deleteQueueFile() {
		val file: File = eventsFile
		if (file.exists()) file.delete()
	}

	/**
	 * Locks on this instance.
	 */
	@Synchronized
	private fun resetQueue() {
		try {
			try {
				// A failure to close is only printed, so the delete and recreate below still run.
				queueFile?.close() // Closes the previous queue file
			} catch (e: IOException) {
				e.printStackTrace()
			}
			deleteQueueFile() // Deletes the queue file
			queueFile = QueueFile(eventsFile) // Creates a new queue file
			eventCount = 0 // Resets the event count
		} catch (e: Exception) {
			// If the file cannot be recreated, queueFile becomes null and ensureQueueOpen tries
			// again on the next call.
			reportError(e)
			deleteQueueFile()
			queueFile = null
			eventCount = 0
			e.printStackTrace()
		} catch (e: OutOfMemoryError) {
			reportError(Exception(e))
			e.printStackTrace()
			deleteQueueFile()
			queueFile = null
			eventCount = 0
		}
	}

	/**
	 * Returns 0 when no queue file could be opened.
	 */
	fun loadEventCount(): Int {
		ensureQueueOpen()
		return queueFile?.size() ?: 0
	}
}
