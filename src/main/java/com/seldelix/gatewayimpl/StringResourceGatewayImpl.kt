package com.seldelix.gatewayimpl

import android.content.Context
import gateway.ResourceGateway

/**
 * Open so subclasses can supply other strings. Each getter reads the current resources, so the
 * active locale applies.
 */
open class StringResourceGatewayImpl(private val context: Context) : ResourceGateway {

    override fun getTitleString(): String {
        return context.resources.getString(StringIds.title)
    }

    override fun getMessageString(): String {
        return context.resources.getString(StringIds.message)
    }

    override fun getButtonString(): String {
        return context.resources.getString(StringIds.button)
    }

    override fun getChannelName(): String {
        return context.resources.getString(StringIds.channelName)
    }

    /**
     * context.getString resolves the same way as context.resources.getString.
     */
    override fun getDefaultString(): String {
        return context.getString(StringIds.defaultText)
    }

    /**
     * Campaign url with two format arguments: the project id, then the user id.
     */
    override fun getRequestUrlTemplate(): String {
        return context.getString(R.string.seldelix_campaign_url)
    }

    /**
     * Notification settings url with the project id as its format argument.
     */
    override fun getNotificationUrlTemplate(): String {
        return context.getString(R.string.seldelix_notification_url)
    }

    override fun shareButtonTitle(): String {
        return context.getString(R.string.seldelix_share_button)
    }
}
