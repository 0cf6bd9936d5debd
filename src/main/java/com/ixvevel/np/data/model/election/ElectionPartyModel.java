/*
 * Holds one party's election figures parsed from JSON and exposes them through the Dimensions
 * interface. Counts stay as strings, the color text becomes an int via Color.parseColor, and flags
 * come from case-insensitive "true" text. The Dimensions accessors reuse these fields: getCount
 * gives current, getMode gives the color and isActive gives the selected flag. Width and height
 * are stored as start and end, so getScale returns their difference.
 */
package com.ixvevel.np.data.model.election;

import app.dimensions.Dimensions;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class ElectionPartyModel implements IJsonModel,Dimensions{


    private  String partyName;
    private  String current;
    private  String total;
    private  String lead;
    private  String win;
    private  int  color;
    private  boolean  winning;
    private  boolean  leading;

    /**
     * start is written by setWidth and end by setHeight; parse never sets them, so both stay 0
     * until those setters run.
     */
    private  float   start;
    private  float   end;


    private boolean selected=false;

    public ElectionPartyModel() {
    }

    public boolean isLeading() {
        return leading;

    }


    public boolean isWinning() {
        return winning;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }




    @Override
    public  ElectionPartyModel  setHeight(float height){
        this.end = height;
        return this;
    }


    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public ElectionPartyModel  setWidth(float width){
        this.start = width;
        return this;
    }








    @Override
    public float getWidth() {
        return start;
    }

    @Override
    public float getHeight() {
        return end;
    }

    @Override
    public boolean isActive() {
        return selected;
    }

    @Override
    public String getCount() {
        return current;
    }

    @Override
    public int getMode() {
        // The color int parsed from "color", or 0 when that key was absent.
        return color;
    }

    @Override
    public float getScale() {
        // Height minus width: after setWidth(10) and setHeight(40) this returns 30, and it goes
        // negative when the width exceeds the height.
        return end - start;
    }

    public String getCurrent() {
        return current;
    }

    public String getLead() {
        return lead;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getWin() {
        return win;
    }



    @Override
    public ElectionPartyModel parse(JsonReader jp) throws IOException, ParseException, JSONException, EmptyDataSetException {
        jp.beginObject();
        String name;
        while (jp.hasNext()) {
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }


            if ("partyName".equals(name)) {
                this.partyName = jp.nextString();
                continue;
            }

            if ("current".equals(name)) {
                this.current = jp.nextString();
                continue;
            }


            if ("total".equals(name)) {
                this.total = jp.nextString();
                continue;
            }


            if ("lead".equals(name)) {
                this.lead = jp.nextString();
                continue;
            }



            if ("win".equals(name)) {
                this.win = jp.nextString();
                continue;
            }

            if ("isLeading".equals(name)) {
                // Only a case-insensitive "true" string sets the flag; nextString throws on a JSON
                // boolean literal, so the value must arrive as text.
                this.leading = "true".equalsIgnoreCase(jp.nextString());
                continue;
            }

            if ("isWinning".equals(name)) {
                this.winning = "true".equalsIgnoreCase(jp.nextString());
                continue;
            }

            if ("color".equals(name)) {
                // Color.parseColor turns "#RRGGBB" or "#AARRGGBB" text into an int, for example
                // "#FF0000" gives 0xFFFF0000; an unknown color string throws
                // IllegalArgumentException and aborts the parse.
                color = Color.parseColor(jp.nextString());
                continue;
            }

            jp.skipValue();
        }
        // release has an empty body here, so it changes nothing before endObject.
        release();
        jp.endObject();
        return this;
    }

    @Override
    public void release() {

    }
}
