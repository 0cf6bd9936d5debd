package request

/**
 * A request for the campaigns of one project, for the user with the given id.
 */
data class CampaignRequest(val projectId: String, val gid: String)
