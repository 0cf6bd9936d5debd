/*
 * Carries the generic HashMap<String, Any> type that Gson needs for map deserialization.
 */
package com.seldelix.gatewayimpl

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class CustomPropertiesTypeToken internal constructor() : TypeToken<HashMap<String, Any>>()
