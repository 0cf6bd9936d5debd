package ads3

/**
 * The parameters of a URL's query string, in their order, with the values left encoded as they
 * stand.
 */
object UrlParams {

    /**
     * "a=1&b&c=x%3Dy" gives a to "1", b to "" and c to "x%3Dy"; a repeated name keeps its last
     * value.
     */
    @JvmStatic
    fun parse(query: String): LinkedHashMap<String, String?> {
        val params = LinkedHashMap<String, String?>()
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            if (eq < 0) {
                params[pair] = ""
            } else {
                params[pair.substring(0, eq)] = pair.substring(eq + 1)
            }
        }
        return params
    }
}
