/*
 * Produces ProcessInfo records for this app's processes. getSameUidProcesses asks ActivityManager
 * for running processes and keeps those with the app's uid, marking as default the one named like
 * the application's process name. getCurrentProcess picks the entry matching this process's pid.
 * If there is none, it builds one from the pid and a name resolved through the platform API
 * available at runtime.
 */
package app.crashreport.nativebridge

import app.crashreport.model.AppComponent2.CrashReport.Native.Process.ProcessInfo
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoProvider {

    /**
     * The record built here always has isDefaultProcess false.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int): ProcessInfo =
        buildProcessInfo(processName, pid, importance)

    /**
     * Omitted arguments give pid 0, importance 0 and a non-default process.
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessInfo {
        val processInfo = ProcessInfo
            .builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
        return processInfo
    }

    fun getSameUidProcesses(context: Context): List<ProcessInfo> {
        val currentProcessUid = context.applicationInfo.uid
        // Despite the variable name, this holds applicationInfo.processName, which is compared
        // with each running process name to flag the default process.
        val packageName = context.applicationInfo.processName

        // The safe cast yields null when the service is not an ActivityManager, which leads to an
        // empty result.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // A null process list is treated as empty, and null entries are dropped before the uid
        // filter.
        return (activityManager?.runningAppProcesses ?: emptyList()).filterNotNull()
            .filter { it.uid == currentProcessUid }
            .map {
                ProcessInfo
                    .builder()
                    .setProcessName(it.processName)
                    .setPid(it.pid)
                    .setImportance(it.importance)
                    .setDefaultProcess(it.processName == packageName)
                    .build()
            }
    }

    fun getCurrentProcess(context: Context): ProcessInfo {
        val currentPid = Process.myPid()
        // The fallback covers an empty or pid-less list, and its record has importance 0 and
        // isDefaultProcess false.
        return getSameUidProcesses(context).find { it.pid == currentPid }
            ?: buildProcessInfo(resolveProcessName(), currentPid)
    }

    private fun resolveProcessName(): String {
        // API 33 and above use Process.myProcessName, API 28 to 32 use Application.getProcessName,
        // and older versions get an empty name.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName().takeIf { it != null }.orEmpty()
        } else {
            ""
        }
    }
}
