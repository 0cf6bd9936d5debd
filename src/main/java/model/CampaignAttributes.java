/*
 * Mutable holder for a campaign's identity and UTM tags, with a getter and setter per field. Every
 * field starts null and the setters store whatever they are given.
 */
package model;

/**
 * Campaign of the in-app message on screen, as reported back with its clicks.
 */
public class CampaignAttributes {

    /**
     * type is free text here; no set of allowed values is checked.
     */
    private String campaignId;
    private String type;
    /**
     * campaignName, title and name are three separate fields, and nothing in this class derives
     * one from another.
     */
    private String campaignName;
    private String title;
    private String name;
    private String cohortId;
    private String utmCampaign;
    /**
     * The three UTM fields hold the campaign, medium and source tags exactly as set; they are
     * neither parsed nor validated.
     */
    private String utmMedium;
    private String utmSrc;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCohortId() {
        return cohortId;
    }

    public void setCohortId(String cohortId) {
        this.cohortId = cohortId;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmSrc() {
        return utmSrc;
    }

    public void setUtmSrc(String utmSrc) {
        this.utmSrc = utmSrc;
    }
}
