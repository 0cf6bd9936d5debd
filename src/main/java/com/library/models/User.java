/*
 * Plain data holder for a user's profile, session and account fields, extending BusinessObject.
 * Setters store values exactly as given and getters return them unchanged, with no parsing,
 * validation or cross-field checks. Every instance field starts out null.
 */
package com.library.models;

import com.library.basemodels.BusinessObject;
import com.library.manager.SSOManager;

public class User extends BusinessObject {

    /**
     * A fixed stream version for Java serialization, if BusinessObject makes this class
     * serializable; changing it would make previously serialized users unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String address;
    /**
     * checkInterval is kept as text, and this class never converts it to a number.
     */
    private String checkInterval;
    private String city;
    private String code;
    /**
     * Dates and times such as createdDt, dateRegistered, dob and expiryTime are kept as raw
     * strings, in whatever format the setter was given.
     */
    private String createdDt;
    private String dateRegistered;
    private String dob;
    private String emailId;
    private String enct;
    private String error;
    private String expiryTime;
    private String firstName;
    private String gender;
    private String indiaTimesPassword;
    private String lastLoginType;
    private String lastName;
    private String password;
    private String passwordChanged;
    private String primaryEmailId;
    private String siteReg;
    private String ticketId;
    private String userId;
    private String userType;
    private String usr_id_vc;

    /**
     * The sign-in provider this record came from: one of the four SSOManager.ClientType values, or
     * null when it was never set.
     */
    private SSOManager.ClientType clientType;

    private String gassoid;

    /**
     * Boxed, so an unset login time reads as null rather than 0.
     */
    private Long loginTime;

    private String imgUrl;

    /**
     * Getters return the stored reference directly; Strings are immutable, so callers cannot alter
     * the record through them.
     */
    public String getAddress() {
        return address;
    }

    public String getCheckInterval() {
        return checkInterval;
    }

    public String getCity() {
        return city;
    }

    /**
     * Callers that switch on the result must handle null, because a switch on a null enum throws
     * NullPointerException.
     */
    public SSOManager.ClientType getClientType() {
        return clientType;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedDt() {
        return createdDt;
    }

    public String getDateRegistered() {
        return dateRegistered;
    }

    public String getDob() {
        return dob;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getEnct() {
        return enct;
    }

    public String getError() {
        return error;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGassoid() {
        return gassoid;
    }

    public String getGender() {
        return gender;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIndiaTimesPassword() {
        return indiaTimesPassword;
    }

    public String getLastLoginType() {
        return lastLoginType;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Unboxing the result into a long throws NullPointerException if setLoginTime was never called
     * or was given null.
     */
    public Long getLoginTime() {
        return loginTime;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordChanged() {
        return passwordChanged;
    }

    public String getPrimaryEmailId() {
        return primaryEmailId;
    }

    public String getSiteReg() {
        return siteReg;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsr_id_vc() {
        return usr_id_vc;
    }

    /**
     * Setters like this one accept null and overwrite the previous value without comparing it.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckInterval(String checkInterval) {
        this.checkInterval = checkInterval;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Storing the enum constant itself keeps comparisons with == valid.
     */
    public void setClientType(SSOManager.ClientType clientType) {
        this.clientType = clientType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedDt(String createdDt) {
        this.createdDt = createdDt;
    }

    public void setDateRegistered(String dateRegistered) {
        this.dateRegistered = dateRegistered;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEnct(String enct) {
        this.enct = enct;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGassoid(String gassoid) {
        this.gassoid = gassoid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndiaTimesPassword(String indiaTimesPassword) {
        this.indiaTimesPassword = indiaTimesPassword;
    }

    public void setLastLoginType(String lastLoginType) {
        this.lastLoginType = lastLoginType;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Accepts null, which clears the login time back to unset.
     */
    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordChanged(String passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    public void setPrimaryEmailId(String primaryEmailId) {
        this.primaryEmailId = primaryEmailId;
    }

    public void setSiteReg(String siteReg) {
        this.siteReg = siteReg;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
