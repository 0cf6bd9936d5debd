/*
 * Exposes platform information as a read-only userInfo property.
 */
package gateway

import app.info.PlatformInformation

interface PlatformInformationGateway {
    val userInfo: PlatformInformation
}
