/*
 * Converts the parsed election feed classes into the models the presenter emits. mapElectionData
 * records the feed's type as widgetId and then builds each part, so every model from that call
 * carries the same id. buildResult turns a state's party list into candidate models tagged with
 * the state name and language. Any part missing from the response maps to null and is left unset
 * on the combined model.
 */
package app.election.widget;

import app.election.ElectionFooter;
import app.election.ElectionHeader;
import app.election.ElectionParty;
import app.election.ElectionResponse;
import app.election.ElectionSponsor;
import app.election.ElectionStateListResponse;
import app.election.ElectionWidgetConfig;

import app.feed.AppUtils;

import sponsor.ButtonData;
import sponsor.CandidateModel;
import sponsor.ElectionConfigModel;
import sponsor.ElectionData;
import sponsor.ElectionDataModel;
import sponsor.ElectionWidgetModel2;
import sponsor.SponsorData;

import java.util.ArrayList;
import java.util.List;

class WidgetDataMapper {

    /**
     * Keeps its last value when a later response has an empty type, so older ids can carry over
     * into new models.
     */
    private String widgetId;

    /**
     * Builds the ButtonData from the response header. A null header gives null.
     */
    private ButtonData mapFooter(ElectionHeader header) {
        ButtonData data = null;
        if (header != null) {
            data = ButtonData.builder()
                    .setWidgetId(widgetId)
                    .setDeepLink(header.getDeepLink())
                    .setTitleDeeplink(header.getTitleDeeplink())
                    .setIconUrl(header.getIconUrl())
                    .setIconText(header.getIconText())
                    .setEnglishIconText(header.getEnglishIconText())
                    .setTitle(header.getTitle())
                    .setEnglishTitleName(header.getEnglishTitleName())
                    .build();
        }
        return data;
    }


    /**
     * Builds the ElectionData from the response footer's deep link and button texts. A null footer
     * gives null.
     */
    private ElectionData mapHeader(ElectionFooter footer) {
        ElectionData data = null;
        if (footer != null) {
            data = ElectionData.builder()
                    .setDeepLink(footer.getDeepLink())
                    .setButtonText(footer.getButtonText())
                    .setEnglishButtonText(footer.getEnglishButtonText())
                    .setWidgetId(widgetId)
                    .build();
        }
        return data;
    }

    /**
     * Builds the SponsorData from the response sponsor. A null sponsor gives null.
     */
    private SponsorData mapSummary(ElectionSponsor sponsor) {
        SponsorData data = null;
        if (sponsor != null) {
            data = SponsorData.builder()
                    .setLogo(sponsor.getLogo())
                    .setWidgetId(widgetId)
                    .setName(sponsor.getName())
                    .setTitle(sponsor.getTitle())
                    .setDeepLink(sponsor.getDeepLink())
                    .build();
        }
        return data;
    }

    /**
     * Copies the URLs, disclaimer, reappear session and refresh interval as strings. The presenter
     * parses the last two as integers.
     */
    private ElectionConfigModel mapConfig(ElectionWidgetConfig config) {
        ElectionConfigModel data = null;
        if (config != null) {
            data = ElectionConfigModel.builder()
                    .setWidgetId(widgetId)
                    .setElectionDataUrl(config.getElectionDataUrl())
                    .setDisclaimerSource(config.getDisclaimerSource())
                    .setDisclaimerText(config.getDisclaimerText())
                    .setReappearSession(config.getReappearSession())
                    .setRefreshInterval(config.getRefreshInterval())
                    .setStateListUrl(config.getStateListUrl())
                    .build();
        }
        return data;
    }

    ElectionWidgetModel2 mapElectionData(ElectionResponse electionResponse) {
        // Must run before the part builders below, because each of them reads widgetId.
        if (AppUtils.isNotEmpty(electionResponse.getType())) {
            widgetId = electionResponse.getType();
        }
        final ElectionData summary = mapHeader(electionResponse.getFooter());
        final ButtonData widget = mapFooter(electionResponse.getHeader());
        final SponsorData sponsor = mapSummary(electionResponse.getSponsor());
        final ElectionConfigModel config = mapConfig(electionResponse.getElectionWidget());

        final ElectionWidgetModel2.Builder builder = ElectionWidgetModel2.builder();
        // Parts that map to null are not set, so the model's getters decide what a missing part
        // reads as.
        if (summary != null) {
            builder.setElectionData(summary);
        }

        if (widget != null) {
            builder.setHeader(widget);
        }

        if (sponsor != null) {
            builder.setSponsor(sponsor);
        }

        if (config != null) {
            builder.setConfig(config);
        }

        return builder.build();
    }

    /**
     * Produces one CandidateModel per party, in list order. A null or empty party list gives an
     * empty candidate list rather than null.
     */
    ElectionDataModel buildResult(ElectionStateListResponse electionStateListResponse,
                                  ElectionConfigModel config,
                                  String stateName,
                                  String language) {
        final ElectionDataModel.Builder builder = ElectionDataModel.builder();
        builder.setDisclaimerText(electionStateListResponse.getDisclaimerText());
        builder.setDisclaimerSource(electionStateListResponse.getDisclaimerSource());
        builder.setStateName(stateName);
        builder.setLanguage(language);

        final List<CandidateModel> candidateData = new ArrayList<>();
        final List<ElectionParty> partyList = electionStateListResponse.getList();
        if (partyList != null && partyList.size() > 0) {
            for (ElectionParty party : partyList) {
                candidateData.add(CandidateModel.builder()
                        .setLanguage(language)
                        .setDeepLink(party.getDeepLink())
                        .setCurrentCount(party.getCurrentCount())
                        .setPartyLogo(party.getPartyLogo())
                        .setPartyName(party.getPartyName())
                        .setPartyColor(party.getPartyColor())
                        .setTotalSeats(party.getTotalSeats())
                        .build());
            }
        }
        builder.setCandidates(candidateData);
        return builder.build();
    }
}
