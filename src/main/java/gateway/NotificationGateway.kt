/*
 * Sets up notifications for the given project id.
 */
package gateway

interface NotificationGateway {
    fun initialize(projectId: String)
}
