/*
 * Holds one team's score entry read from a JSON object: team id, score text and overs. The batting
 * flag is not in the JSON; MatchItem.MiniScore sets it according to whether the object sat under
 * "batting" or "bowling". The team id is the key MatchItem uses to attach this score to a team.
 */
package com.ixvevel.np.data.model.widgets;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class ScoreItem implements IJsonModel {
    private String overs;
    private String teamScore;
    private String teamId;
    /**
     * False until setBatting is called.
     */
    private boolean batting;
    @Override
    public ScoreItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("team_id".equals(name)) {
                teamId=reader.nextString();
            } else if ("team_score".equals(name)) {
                teamScore=reader.nextString();
            } else if ("overs".equals(name)) {
                overs=reader.nextString();
            }else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getOvers() {
        return overs;
    }

    public boolean isBatting() {
        return batting;
    }

    public String getTeamScore() {
        return teamScore;
    }

    public void setBatting(boolean batting) {
        this.batting = batting;
    }
}
