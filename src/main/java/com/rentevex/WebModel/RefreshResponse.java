/*
 * Holds the refreshStatus reply: desc, resultCode, status and a token, all Strings. With no
 * @SerializedName, Gson reads each field from the JSON key spelled exactly like it, so renaming a
 * field breaks the mapping.
 */
package com.rentevex.WebModel;

import java.io.Serializable;

public class RefreshResponse implements Serializable {

    private String desc;
    private String resultCode;
    private String status;
    private String token;

    // Getters
    public String getDesc() { return desc; }
    public String getResultCode() { return resultCode; }
    public String getStatus() { return status; }
    public String getToken() { return token; }

    // Setters
    public void setDesc(String desc) { this.desc = desc; }
    public void setResultCode(String resultCode) { this.resultCode = resultCode; }
    public void setStatus(String status) { this.status = status; }
    public void setToken(String token) { this.token = token; }
}
