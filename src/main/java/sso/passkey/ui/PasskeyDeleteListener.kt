/*
 * Single-method callback that receives a passkey id string through onDelete.
 */
package sso.passkey.ui

fun interface PasskeyDeleteListener {

    fun onDelete(passkeyId: String)

}
