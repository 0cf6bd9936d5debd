/*
 * Collects app identity and platform details into a user-agent header that is attached to Glide
 * image requests. It also offers small helpers for runtime permission checks and for reading or
 * writing a whole file as text. buildRequest calls buildUserAgent, which joins the label from
 * getAppName, the version name from getAppVersion and the OS release. Lookup and I/O failures are
 * logged or printed instead of thrown, so callers get fallback strings rather than exceptions.
 */
package app.info2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import util.logging.Logger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader

object AppInfoUtils {
    /**
     * Returns "Unknown" both for a null context and when the package manager cannot find this
     * app's own package, so the user agent always has a name part.
     */
    private fun getAppName(context: Context?): String {
        val TAG = "Grx"
        if (context == null) return "Unknown"

        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = context.packageManager.getApplicationInfo(
                context.applicationInfo.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.debug(TAG, "The package with the given name cannot be found on the system.")
        }

        return if (applicationInfo != null) {
            context.packageManager.getApplicationLabel(applicationInfo).toString()
        } else {
            "Unknown"
        }
    }

    /**
     * Returns an empty string for a null context, a null versionName or any exception from the
     * lookup.
     */
    private fun getAppVersion(context: Context?): String {
        if (context == null) return ""
        var version = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = packageInfo.versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }

    /**
     * The user agent is rebuilt on every call, so each request queries the package manager again;
     * it is sent under the lowercase header name "user-agent".
     */
    @JvmStatic
    fun buildRequest(url: String, context: Context): GlideUrl {
        val customUserAgent: String = buildUserAgent(context)
        return GlideUrl(
            url,
            LazyHeaders.Builder().addHeader("user-agent", customUserAgent).build()
        )
    }

    private fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * Lines are appended without their terminators, so a multi-line file comes back joined into
     * one line. On any exception the text read so far is returned, and the reader is still closed
     * if it was opened.
     */
    @JvmStatic
    fun readFileText(file: File?): String {
        var br: BufferedReader? = null
        val content = StringBuilder()

        try {
            br = BufferedReader(InputStreamReader(if (file != null) FileInputStream(file) else null))
            var line: String?

            while ((br.readLine().also { line = it }) != null) {
                content.append(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (br != null) {
            try {
                br.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return content.toString()
    }

    /**
     * Example result: "Name/1.0 (Android; AOS 14) SeldeLixSDK/3.2.5". A missing version leaves
     * "Name/ (Android; ...)".
     */
    @JvmStatic
    fun buildUserAgent(context: Context): String {
        val appName: String = getAppName(context)
        val buildVersion: String = getAppVersion(context)
        val androidVersion: String = getAndroidVersion()
        return appName + "/" + buildVersion +
                " (Android; AOS " + androidVersion + ") SeldeLixSDK/3.2.5"
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Synchronized on the AppInfoUtils object, so concurrent writers do not interleave. FileWriter
     * truncates the file before the whole string is written, and failures are printed rather than
     * thrown.
     */
    @JvmStatic
    @Synchronized
    fun writeFileText(objList: String?, file: File?) {
        val TAG = "FileStorage"
        var br: BufferedWriter? = null

        try {
            br = BufferedWriter(FileWriter(file))
            br.write(objList)
            br.flush()
            Logger.debug(TAG, "Data " + objList + " saved to " + (file?.name))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (br != null) {
            try {
                br.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
