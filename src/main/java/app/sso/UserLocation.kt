/*
 * Declares UserLocation, an empty class that SSOLoginConfig optionally carries.
 */
package app.sso

class UserLocation
