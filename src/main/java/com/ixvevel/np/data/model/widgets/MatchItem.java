/*
 * Reads one match object from a streaming JsonReader and turns it into display fields plus an
 * ordered list of teams. parse walks the object's keys, handing the "teams" array to TeamItem,
 * "scoredata" to MiniScore (which builds ScoreItem entries) and "api" to ApiItem. Only after the
 * object is closed does it convert the refresh time, copy the commentary and merge scores into the
 * teams, so the order of keys in the JSON does not matter. Callers read the result through the
 * getters, and getFirstTeam and getSecondTeam pick from the merged list.
 */
package com.ixvevel.np.data.model.widgets;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

public class MatchItem implements IJsonModel {
    private String commentary;
    private String description;
    /**
     * Filled during parse and rebuilt from the scored teams when score data arrives. It is created
     * once per instance, so a second parse on the same object appends to what the first left
     * unless the score merge clears it.
     */
    private ArrayList<TeamItem> teams=new ArrayList<>();
    private String tossStatus;
    private String state;
    private String status;
    private String venue;
    private String type;
    /**
     * Milliseconds between refreshes; stays at 30000 (30 s) when "refreshtime" is absent, null or
     * empty.
     */
    private long refreshInterval=30*1000;


    public MatchItem() {

    }

    @Override
    public MatchItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
        // Indexes the parsed teams by id in array order, so the score merge can look them up and
        // still emit teams in their original order. A repeated id replaces the earlier TeamItem in
        // the map but keeps the first position, while the list still holds both.
        LinkedHashMap<String,TeamItem> allTeam=new LinkedHashMap<>();
        MiniScore scores=null;
        String refreshtime="";
        ApiItem api=null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // JSON nulls are consumed and ignored, so nextString below is never called on a null
            // token and the field keeps its previous value.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("refreshtime".equals(name)) {
                refreshtime = reader.nextString();
            } else if ("match_desc".equals(name)) {
                description = reader.nextString();
            } else if ("tossstatus".equals(name)) {
                tossStatus = reader.nextString();
            } else if ("state".equals(name)) {
                state = reader.nextString();
            } else if ("status".equals(name)) {
                status =reader.nextString();
            }else if ("api".equals(name)) {
                api =new ApiItem().parse(reader);
            }else if ("parsedvenue".equals(name)) {
                venue =reader.nextString();
            }
            else if("type".equals(name)){
                this.type=reader.nextString();
            }
            else if("teams".equals(name)){
                // Every element is parsed so the reader moves past it; the returned TeamItem goes
                // into both the id map and the list.
                reader.beginArray();
                while(reader.hasNext()){
                    TeamItem t = new TeamItem().parse(reader);
                    if(t!=null){
                        allTeam.put(t.getTeamId(),t);
                        teams.add(t);
                    }
                }
                reader.endArray();
            }
            else if("scoredata".equals(name)){
                scores=new MiniScore().parse(reader);
            }
            else{
                reader.skipValue();
            }
        }
        reader.endObject();

        // "refreshtime" is in seconds, so "45" gives 45000 ms. A non-numeric value throws
        // NumberFormatException out of parse.
        if(!TextUtils.isEmpty(refreshtime)){
            refreshInterval=Long.parseLong(refreshtime)*1000;
        }
        if(api!=null){
            this.commentary=api.getCommentary();
        }
        // When score data is present, keep only the teams that have a score and copy it onto them
        if(allTeam.size()>0&&scores!=null&&scores.getScores()!=null&&scores.getScores().size()>0){
            teams.clear();
            for (Map.Entry<String,TeamItem> tm:allTeam.entrySet()) {
                if(scores.getScores().containsKey(tm.getKey())){
                    ScoreItem s=scores.getScores().get(tm.getKey());
                    TeamItem t=allTeam.get(tm.getKey());
                    t.setScore(s.getTeamScore());
                    t.setOvers(s.getOvers());
                    t.setBatting(s.isBatting());
                    teams.add(t);
                }
            }
        }

        return this;
    }

    /**
     * Collects the "batting" and "bowling" objects of "scoredata" into one map keyed by team id,
     * and marks each entry with the key it came from. If both objects name the same team, the one
     * later in the JSON wins. getScores returns null until parse runs.
     */
    public class MiniScore implements IJsonModel{
        private HashMap<String,ScoreItem> scores;

        public HashMap<String, ScoreItem> getScores() {
            return scores;
        }

        @Override
        public MiniScore parse(JsonReader reader) throws IOException, ParseException, JSONException {
            HashMap<String,ScoreItem> scoreItems=new HashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                if("batting".equals(name)){
                    ScoreItem t=new ScoreItem().parse(reader);
                    if(t!=null){
                        t.setBatting(true);
                        scoreItems.put(t.getTeamId(),t);
                    }
                }
                else if("bowling".equals(name)){
                    ScoreItem t=new ScoreItem().parse(reader);
                    if(t!=null){
                        t.setBatting(false);
                        scoreItems.put(t.getTeamId(),t);
                    }
                }
                else{
                    reader.skipValue();
                }
            }
            reader.endObject();
            scores=scoreItems;
            return this;
        }
    }

    public String getCommentary() {
        return commentary;
    }

    /**
     * Needs at least two teams; with a single team it returns null, as getSecondTeam does.
     */
    public TeamItem getFirstTeam(){
        if(this.teams.size()>1){
            return this.teams.get(0);
        }
        return null;
    }
    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public TeamItem getSecondTeam(){
        if(this.teams.size()>1){
            return this.teams.get(1);
        }
        return null;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getVenue() {
        return venue;
    }

    public class ApiItem implements IJsonModel{
        private String commentary;

        public String getCommentary() {
            return commentary;
        }

        @Override
        public ApiItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                if ("commentary".equals(name)) {
                    commentary = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return this;
        }
    }

    /**
     * A team as read from the "teams" array. parse fills only the id, short name and flag; score,
     * runs, wickets, overs and the batting flag are set afterwards by the merge in
     * MatchItem.parse.
     */
    public class TeamItem implements IJsonModel{
        private String runs;
        private String wickets;
        private String shortName;
        private String teamId;
        private String flag;
        private String overs;
        private String score;
        private boolean batting;

        /**
         * This getter and the other string getters below, except getTeamId, return an empty string
         * in place of null or empty, so views can show them directly.
         */
        public String getRuns() {
            return !TextUtils.isEmpty(runs)?runs:"";
        }

        public String getWickets() {
            return !TextUtils.isEmpty(wickets)?wickets:"";
        }

        public String getShortName() {
            return !TextUtils.isEmpty(shortName)?shortName:"";
        }

        public String getFlag() {
            return !TextUtils.isEmpty(flag)?flag:"";
        }

        public String getTeamId() {
            return teamId;
        }

        public String getOvers() {
            return !TextUtils.isEmpty(overs)?overs:"";
        }

        public String getScore() {
            return !TextUtils.isEmpty(score)?score:"";
        }

        @Override
        public TeamItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                if ("short_name".equals(name)) {
                    shortName =reader.nextString();
                } else if ("team_flag_square".equals(name)) {
                    flag = reader.nextString();
                } else if ("id".equals(name)) {
                    teamId = reader.nextString();
                }else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return this;
        }

        public boolean isBatting() {
            return batting;
        }

        public void setBatting(boolean batting) {
            this.batting = batting;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        // The score comes as "runs,wickets"
        public void setScore(String score) {
            this.score = score;
            // Examples: "245,6" gives runs "245" and wickets "6"; "245," splits to one element
            // because split drops trailing empties, so only runs becomes "245"; "245" with no
            // comma sets runs to the whole value. Wickets keep any earlier value when none is
            // given.
            if(score.contains(",")){
                String s[]=score.split(",");
                if(s.length>1){
                    this.runs=s[0];
                    this.wickets=s[1];
                }else if(s.length==1){
                    this.runs=s[0];
                }
            }else{
                this.runs=score;
            }
        }
    }
}
