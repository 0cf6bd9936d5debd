/*
 * Saves and loads a user profile as bytes, one file per project code. The buffer gateway does the
 * encoding and decoding. saveUserProfile creates any missing directory or file, writes the encoded
 * bytes and reports success as a Boolean. loadUserProfile reads the whole file, decodes it into a
 * builder and wraps either the builder or the error in a Response2.
 */
package com.seldelix.gatewayimpl

import com.seldelix.entity.tracker.SeldeLixUserProfile
import gateway.UserProfileBufferGateway
import gateway.UserProfileFileGateway
import app.info.Response2
import io.reactivex.Scheduler
import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

internal class UserProfileFileStore(
	private val context: Context,
	private val userProfileBufferGateway: UserProfileBufferGateway,
	private val backgroundThreadScheduler: Scheduler,
) : UserProfileFileGateway {

	private fun getProfileFileName(): String {
		return "Profile"
	}

	private fun getProfileDirPath(projectCode: String): String {
		return "SeldeLix/Profile/$projectCode"
	}
	/**
	 * Each save replaces the previous profile, because FileOutputStream opens the file without
	 * append. The path is filesDir/SeldeLix/Profile/<projectCode>/Profile, so there is one file
	 * per project code.
	 */
	override fun saveUserProfile(
		projectCode: String,
		userProfile: SeldeLixUserProfile,
	): Boolean {
		try {
			val userProfileDir = File(context.filesDir, getProfileDirPath(projectCode))
			if (! userProfileDir.exists()) userProfileDir.mkdirs()

			val userProfileFile = File(userProfileDir, getProfileFileName())
			if (! userProfileFile.exists()) userProfileFile.createNewFile()

			val fos = FileOutputStream(userProfileFile)
			try {
				fos.write(userProfileBufferGateway.encode(userProfile))
			} catch (e: Exception) {
				// Rethrown so the outer catch returns false. The finally block still closes the
				// stream first.
				throw e
			} finally {
				try {
					// A failure to flush or close is only printed and does not change the result.
					fos.flush()
					fos.close()
				} catch (e: java.lang.Exception) {
					e.printStackTrace()
				}
			}

			return true
		} catch (e: java.lang.Exception) {
			// Failures while creating the directory, the file or the stream, or while encoding or
			// writing, reach here and give false.
			e.printStackTrace()
		}
		return false
	}

	override fun loadUserProfile(
		projectCode: String,
	): Response2<SeldeLixUserProfile.Builder> {
		return try {
			val userProfileDir = File(context.filesDir, getProfileDirPath(projectCode))
			val userProfileFile = File(userProfileDir, getProfileFileName())
			if (userProfileFile.exists()) {
				val rf = RandomAccessFile(userProfileFile, "r")
				// use closes the file even when readFully throws.
				val byteData = rf.use {
					// The buffer is sized to the whole file, so the entire profile is read in one
					// call.
					val data = ByteArray(it.length().toInt())
					it.readFully(data)
					data
				}
				val profile = userProfileBufferGateway.decode(byteData)
				Response2.create(true, profile, null)
			} else {
				// A missing file gives a failed response with ProfileEmptyException instead of
				// throwing.
				Response2.create(false, null, ProfileEmptyException("no user profile found for $projectCode."))
			}
		} catch (e: java.lang.Exception) {
			// Any failure to read or decode also comes back as a failed response that carries the
			// exception.
			Response2.create(false, null, e)
		}
	}
}
