package app.install

/**
 * What a fresh install's status carries after its dash: the new user's counterpart of the
 * "OldUser" that an update reports.
 */
object InstallInfo {
    @JvmStatic
    fun getStatusSuffix(): String = "NewUser"
}
