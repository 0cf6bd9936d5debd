/*
 * Holds one registered passkey as seventeen immutable string fields, set once by the constructor
 * and read back through one getter each. Nothing is parsed or checked, so dates, key and urls stay
 * as the text given, and any of them may be null.
 */
package model;

/**
 * One passkey registered for the signed-in user, as the passkey list response gives it.
 */
public class PasskeyInfo {

    private final String passkeyId;
    private final String userId;
    /**
     * The public key is kept as the text given; nothing here decodes it.
     */
    private final String publicKey;
    private final String type;
    /**
     * Dates are plain strings with no format enforced here, so ordering passkeys by createdDate or
     * lastUseDate needs parsing first, since string order need not match date order.
     */
    private final String createdDate;
    /**
     * pubKeyUserId is held apart from userId; the class never compares or links the two.
     */
    private final String pubKeyUserId;
    private final String platform;
    private final String channel;
    private final String businessChannel;
    private final String businessName;
    private final String passkeyName;
    private final String lastUseDate;
    private final String provider;
    private final String darkUrl;
    private final String lightUrl;
    private final String deviceName;
    private final String deviceId;

    /**
     * All seventeen arguments are Strings and positional, so a call that swaps two of them still
     * compiles. The order here must match each call's order exactly.
     */
    public PasskeyInfo(String passkeyId, String userId, String publicKey, String type,
            String createdDate, String pubKeyUserId, String platform, String channel,
            String businessChannel, String businessName, String passkeyName, String lastUseDate,
            String provider, String darkUrl, String lightUrl, String deviceName,
            String deviceId) {
        this.passkeyId = passkeyId;
        this.userId = userId;
        this.publicKey = publicKey;
        this.type = type;
        this.createdDate = createdDate;
        this.pubKeyUserId = pubKeyUserId;
        this.platform = platform;
        this.channel = channel;
        this.businessChannel = businessChannel;
        this.businessName = businessName;
        this.passkeyName = passkeyName;
        this.lastUseDate = lastUseDate;
        this.provider = provider;
        this.darkUrl = darkUrl;
        this.lightUrl = lightUrl;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
    }

    public String getPasskeyId() {
        return passkeyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getType() {
        return type;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getPubKeyUserId() {
        return pubKeyUserId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getChannel() {
        return channel;
    }

    public String getBusinessChannel() {
        return businessChannel;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getPasskeyName() {
        return passkeyName;
    }

    public String getLastUseDate() {
        return lastUseDate;
    }

    public String getProvider() {
        return provider;
    }

    public String getDarkUrl() {
        return darkUrl;
    }

    public String getLightUrl() {
        return lightUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
