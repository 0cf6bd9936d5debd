package gateway

interface NetworkInformationGateway {
    /**
     * The kind of the active connection: WIFI, MOBILE, ETHERNET, OTHER or NONE.
     */
    fun getNetworkType(): String
}
