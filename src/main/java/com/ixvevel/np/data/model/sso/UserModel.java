/*
 * Holds a user's account data read from a single JSON object, in which each known key is copied
 * into its field. It is Serializable, so it can be passed or stored whole, and the only getter
 * here is the one for ticketId.
 */
package com.ixvevel.np.data.model.sso;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;

public class UserModel implements IJsonModel, Serializable {

    private long loginTime;
    private String address;
    private String code;
    private String userId;
    private String siteReg;
    private String firstName;
    private String city;
    private String dateRegistered;
    private String emailId;
    private String passwordChanged;
    private String primaryEmailId;
    private String password;
    private String gender;
    private String ticketId;
    private String dob;
    private String checkInterval;
    private String expiryTime;
    private String createdDt;
    private String error;
    private String lastLoginType;
    private String gassoId;
    private String enct;
    private String usrIdVc;
    private int clientType;
    private String indiaTimesPassword;
    private String imgUrl;

    public String  getTicketId(){
        return ticketId;
    }


    @Override
    public UserModel parse(JsonReader jsonReader) throws IOException, ParseException {
        // Writes into this instance, so parsing twice into the same object merges the two: keys
        // absent from the second JSON keep the values from the first.
        UserModel userModel=this;
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            // A JSON null is consumed and skipped, so the field keeps its previous value instead
            // of being cleared.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
                continue;
            }

            if ("loginTime".equals(key)) {
                // android.util.JsonReader.nextLong also accepts a numeric string, but a value that
                // is not a whole number throws NumberFormatException out of parse.
                userModel.loginTime = jsonReader.nextLong();
            } else if ("imgUrl".equals(key)) {
                userModel.imgUrl = jsonReader.nextString();
            } else if ("siteReg".equals(key)) {
                userModel.siteReg = jsonReader.nextString();
            } else if ("passwordChanged".equals(key)) {
                userModel.passwordChanged = jsonReader.nextString();
            } else if ("code".equals(key)) {
                userModel.code = jsonReader.nextString();
            } else if ("city".equals(key)) {
                userModel.city = jsonReader.nextString();
            } else if ("expiryTime".equals(key)) {
                userModel.expiryTime = jsonReader.nextString();
            } else if ("lastLoginType".equals(key)) {
                userModel.lastLoginType = jsonReader.nextString();
            } else if ("dateRegistered".equals(key)) {
                userModel.dateRegistered = jsonReader.nextString();
            } else if ("emailId".equals(key)) {
                userModel.emailId = jsonReader.nextString();
            } else if ("ticketId".equals(key)) {
                userModel.ticketId = jsonReader.nextString();
            } else if ("address".equals(key)) {
                userModel.address = jsonReader.nextString();
            } else if ("dob".equals(key)) {
                userModel.dob = jsonReader.nextString();
            } else if ("userId".equals(key)) {
                userModel.userId = jsonReader.nextString();
            } else if ("gender".equals(key)) {
                userModel.gender = jsonReader.nextString();
            } else if ("checkInterval".equals(key)) {
                userModel.checkInterval = jsonReader.nextString();
            } else if ("primaryEmailId".equals(key)) {
                userModel.primaryEmailId = jsonReader.nextString();
            } else if ("firstName".equals(key)) {
                userModel.firstName = jsonReader.nextString();
            } else if ("createdDt".equals(key)) {
                userModel.createdDt = jsonReader.nextString();
            } else if ("error".equals(key)) {
                userModel.error = jsonReader.nextString();
            } else if ("password".equals(key)) {
                userModel.password = jsonReader.nextString();
            } else if ("gassoid".equals(key)) {
                userModel.gassoId = jsonReader.nextString();
            } else if ("enct".equals(key)) {
                userModel.enct = jsonReader.nextString();
            } else if ("usr_id_vc".equals(key)) {
                userModel.usrIdVc = jsonReader.nextString();
            } else if ("clientType".equals(key)) {
                // nextInt takes a number or a numeric string, and throws if the value does not fit
                // a whole int.
                userModel.clientType = jsonReader.nextInt();
            } else if ("indiaTimesPassword".equals(key)) {
                userModel.indiaTimesPassword = jsonReader.nextString();
            } else {
                // Any key not listed above is skipped as a whole value, including nested objects
                // and arrays.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return userModel;
    }
}
