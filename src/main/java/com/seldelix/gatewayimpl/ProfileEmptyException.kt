package com.seldelix.gatewayimpl

/**
 * No profile has been saved for the project yet.
 */
class ProfileEmptyException(message: String) : Exception(message)
