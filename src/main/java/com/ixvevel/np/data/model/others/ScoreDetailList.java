/*
 * Parses a score feed made of top-level link templates and a "Calendar" array of matches, each
 * read by the inner ScoreModel. Parsing runs in two steps that share state: while each match is
 * read, it builds its own web link from the enclosing list's webLink, and after the whole object
 * ends, the list fills its deep link from the first match. Each match also gets a text key made
 * from its date and both short team names.
 */
package com.ixvevel.np.data.model.others;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

public class ScoreDetailList implements IJsonModel {

    /**
     * webLink and deepLink may carry the placeholder <matchid>; webLink is stored as sent, while
     * deepLink is rewritten once the outer object has been read.
     */
    private String webLink, timeFrameSeconds, deepLink;

    /**
     * Stays null when "Calendar" is missing, null or not an array, so callers must handle null as
     * well as an empty list.
     */
    private ArrayList<ScoreModel> scoreModels;

    public String getDeepLink() {
        return deepLink;
    }

    public String getTimeFrameSeconds() {
        return timeFrameSeconds;
    }

    public ArrayList<ScoreModel> getScoreModels() {
        return scoreModels;
    }

    public String getWebLink() {
        return webLink;
    }

    @Override
    public ScoreDetailList parse(JsonReader reader) throws IOException, ParseException {

        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("np_weblink".equals(name)) {
                webLink = reader.nextString();
            } else if ("timesframeseconds".equals(name)) {
                timeFrameSeconds = reader.nextString();
            } else if ("deeplink".equals(name)) {
                deepLink = reader.nextString();
            } else if ("Calendar".equals(name)) {
                // A non-array Calendar value, such as an object or a string, is skipped whole and
                // leaves scoreModels unchanged.
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    final ArrayList<ScoreModel> list = new ArrayList<>();
                    while (reader.hasNext()) {
                        // Creating ScoreModel through the outer instance ties each match to this
                        // list, which is how it reads webLink while parsing.
                        list.add(new ScoreModel().parse(reader));
                    }
                    scoreModels = list;
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        // Fill the deep link placeholder with the first match's id
        if (!TextUtils.isEmpty(deepLink) && scoreModels != null && !scoreModels.isEmpty()) {
            // Because this runs after endObject, the order of "deeplink" and "Calendar" does not
            // matter here. Only the first match's id is used, and replace swaps every occurrence,
            // so "a/<matchid>/b/<matchid>" with id 7 becomes "a/7/b/7"; later matches never affect
            // the deep link.
            final ScoreModel model = scoreModels.get(0);
            if (model != null && !TextUtils.isEmpty(model.getMatchId())) {
                if (deepLink.contains("<matchid>")) {
                    deepLink = deepLink.replace("<matchid>", model.getMatchId());
                }

            }
        }
        return this;
    }

    /**
     * Non-static inner class, so it can only be created through a ScoreDetailList instance.
     * Scores, overs and ids stay as raw text from the JSON; none is converted to a number.
     */
    public class ScoreModel implements IJsonModel {

        private String teamAShort, teamAFlagSquare, teamAFlagRound, teamAOvers, teamAScore, seriesName, matchDateIst, innScore1,
                innScore2, matchResult, matchStatus, webUrl, live, matchType, teamBFlagSquare, teamBOvers, teamBScore, teamBShort,
                teamBFlagRound, testMatchMsg, matchId, matchKey, resolvedWebLink, innScoreExtra1, innScoreExtra2;

        public ScoreModel() {
        }

        public String getTeamAFlagSquare() {
            return teamAFlagSquare;
        }

        public String getTeamAOvers() {
            return teamAOvers;
        }

        public String getTeamAScore() {
            return teamAScore;
        }

        public String getTeamAShort() {
            return teamAShort;
        }

        public String getTeamBFlagRound() {
            return teamBFlagRound;
        }

        public String getTeamBFlagSquare() {
            return teamBFlagSquare;
        }

        public String getTeamBOvers() {
            return teamBOvers;
        }

        public String getTeamBScore() {
            return teamBScore;
        }

        public String getTeamBShort() {
            return teamBShort;
        }

        /**
         * Reads one match object and returns this; null values are skipped before the switch, so a
         * field stays null when its key is null or missing, and unknown keys are skipped.
         */
        @Override
        public ScoreModel parse(JsonReader reader) throws IOException, ParseException {
            reader.beginObject();
            while (reader.hasNext()) {
                final String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (name) {
                    case "teama_flag_square":
                        teamAFlagSquare = reader.nextString();
                        break;
                    case "teama_overs":
                        teamAOvers = reader.nextString();
                        break;
                    case "teama_score":
                        teamAScore = reader.nextString();
                        break;
                    case "teama_flag_round":
                        teamAFlagRound = reader.nextString();
                        break;
                    case "teama_short":
                        teamAShort = reader.nextString();
                        break;
                    case "seriesname":
                        seriesName = reader.nextString();
                        break;
                    case "matchdate_ist":
                        matchDateIst = reader.nextString();
                        break;
                    case "inn_score_1":
                        innScore1 = reader.nextString();
                        break;
                    case "inn_score_2":
                        innScore2 = reader.nextString();
                        break;
                    case "matchresult":
                        matchResult = reader.nextString();
                        break;
                    case "matchstatus":
                        matchStatus = reader.nextString();
                        break;
                    case "WebUrl":
                        webUrl = reader.nextString();
                        break;
                    case "live":
                        live = reader.nextString();
                        break;
                    case "matchtype":
                        matchType = reader.nextString();
                        break;
                    case "teamb_flag_square":
                        teamBFlagSquare = reader.nextString();
                        break;
                    case "teamb_overs":
                        teamBOvers = reader.nextString();
                        break;
                    case "teamb_score":
                        teamBScore = reader.nextString();
                        break;
                    case "teamb_short":
                        teamBShort = reader.nextString();
                        break;
                    case "teamb_flag_round":
                        teamBFlagRound = reader.nextString();
                        break;
                    case "test_match_msg":
                        testMatchMsg = reader.nextString();
                        break;
                    case "matchid":
                        matchId = reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            // Built after every key has been read, so key order in the JSON does not matter. A
            // missing part becomes the text "null": date "d1" with teams "AAA" and "BBB" gives
            // "d1_AAA_BBB", and without teamBShort it gives "d1_AAA_null".
            matchKey = matchDateIst + "_" + teamAShort + "_" + teamBShort;
            // Reads the outer webLink as it is at this moment, so "np_weblink" must come before
            // "Calendar" in the JSON; otherwise webLink is still null here and each
            // resolvedWebLink stays null. With webLink "w/<matchid>" and matchId "55" the result
            // is "w/55"; with no placeholder or no id, webLink is used unchanged.
            if (!TextUtils.isEmpty(ScoreDetailList.this.webLink) && ScoreDetailList.this.webLink.contains("<matchid>") && !TextUtils.isEmpty(matchId) )
                resolvedWebLink = ScoreDetailList.this.webLink.replace("<matchid>", matchId);
            else
                resolvedWebLink = ScoreDetailList.this.webLink ;

            reader.endObject();
            return this;
        }

        public String getInnScore1() {
            return innScore1;
        }

        public String getInnScore2() {
            return innScore2;
        }

        public String getInnScoreExtra2() {
            return innScoreExtra2;
        }

        public String getInnScoreExtra1() {
            return innScoreExtra1;
        }

        public String getLive() {
            return live;
        }

        public String getMatchKey() {
            return matchKey;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getMatchResult() {
            return matchResult;
        }

        public String getMatchStatus() {
            return matchStatus;
        }

        public String getMatchType() {
            return matchType;
        }

        public String getResolvedWebLink() {
            return resolvedWebLink;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getTeamAFlagRound() {
            return teamAFlagRound;
        }
    }
}
