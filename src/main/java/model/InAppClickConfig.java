/*
 * Mutable holder for what a click on an in-app message does: an event name, a JavaScript function
 * name to invoke, a link, the CampaignAttributes of its campaign and the payload's custom
 * parameters.
 */
package model;

import java.util.Map;

/**
 * What a click on an in-app message does, and the campaign it belongs to.
 */
public class InAppClickConfig {

    private String onClickEvent;
    private String onClickInvokeJavascriptFunc;
    private String link;
    /**
     * Stored by reference, so later changes made through the CampaignAttributes object passed in
     * also show through getCampaignDetails.
     */
    private CampaignAttributes campaignDetails;
    private Map<String, Object> customParams;

    public String getOnClickEvent() {
        return onClickEvent;
    }

    public void setOnClickEvent(String onClickEvent) {
        this.onClickEvent = onClickEvent;
    }

    public String getOnClickInvokeJavascriptFunc() {
        return onClickInvokeJavascriptFunc;
    }

    public void setOnClickInvokeJavascriptFunc(String onClickInvokeJavascriptFunc) {
        this.onClickInvokeJavascriptFunc = onClickInvokeJavascriptFunc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public CampaignAttributes getCampaignDetails() {
        return campaignDetails;
    }

    public void setCampaignDetails(CampaignAttributes campaignDetails) {
        this.campaignDetails = campaignDetails;
    }

    /** The fields of the clicked message's payload. */
    public void setCustomParams(Map<String, Object> customParams) {
        // Keeps the map reference as passed, so a caller's later edits to that map are seen here
        // too.
        this.customParams = customParams;
    }
}
