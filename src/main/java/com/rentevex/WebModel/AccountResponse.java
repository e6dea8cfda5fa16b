/*
 * Holds the JSON reply to account registration, which Gson fills by matching each @SerializedName
 * key to a field. Every value arrives as a String, including the flags and the version, so callers
 * compare text rather than booleans or numbers. Any key missing from the reply leaves its field
 * null, because Gson sets only the keys it finds.
 */
package com.rentevex.WebModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountResponse implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("name")
    private String name;

    /**
     * The JSON key is lowercase "isnew" while the Java name is camel case; changing the annotation
     * value would leave this field null on every reply.
     */
    @SerializedName("isnew")
    private String isNew;

    @SerializedName("adExtPack")
    private String adExtPack;

    @SerializedName("isAd")
    private String isAd;

    @SerializedName("layoutPack")
    private String layoutPack;

    @SerializedName("licenced")
    private String licenced;

    @SerializedName("ver")
    private String ver;

    @SerializedName("token")
    private String token;

    @SerializedName("status")
    private String status;

    @SerializedName("keystore")
    private String keystore;

    // Getters
    public String getMessage() { return message; }
    public String getName() { return name; }
    public String getIsNew() { return isNew; }
    public String getAdExtPack() { return adExtPack; }
    public String getIsAd() { return isAd; }
    public String getLayoutPack() { return layoutPack; }
    public String getLicenced() { return licenced; }
    public String getVer() { return ver; }
    public String getToken() { return token; }
    public String getStatus() { return status; }
    public String getKeystore() { return keystore; }

    // Setters
    public void setMessage(String message) { this.message = message; }
    public void setName(String name) { this.name = name; }
    public void setIsNew(String isNew) { this.isNew = isNew; }
    public void setAdExtPack(String adExtPack) { this.adExtPack = adExtPack; }
    public void setIsAd(String isAd) { this.isAd = isAd; }
    public void setLayoutPack(String layoutPack) { this.layoutPack = layoutPack; }
    public void setLicenced(String licenced) { this.licenced = licenced; }
    public void setVer(String ver) { this.ver = ver; }
    public void setToken(String token) { this.token = token; }
    public void setStatus(String status) { this.status = status; }
    public void setKeystore(String keystore) { this.keystore = keystore; }
}
