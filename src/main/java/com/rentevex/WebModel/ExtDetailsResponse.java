/*
 * Carries the server's details for one extension, filled by Gson from the keys named in each
 * @SerializedName. Price and isExtension arrive as text, so callers parse or compare strings, and
 * any key missing from the reply leaves its field null.
 */
package com.rentevex.WebModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtDetailsResponse implements Serializable {

    @SerializedName("price")
    private String price;

    @SerializedName("message")
    private String message;

    @SerializedName("description")
    private String description;

    @SerializedName("preview")
    private String preview;

    @SerializedName("status")
    private String status;

    /**
     * This is a String, not a boolean, so a check must compare its text.
     */
    @SerializedName("isExtension")
    private String isExtension;

    // Getters
    public String getPrice() { return price; }
    public String getMessage() { return message; }
    public String getDescription() { return description; }
    public String getPreview() { return preview; }
    public String getStatus() { return status; }
    public String getIsExtension() { return isExtension; }

    // Setters
    public void setPrice(String price) { this.price = price; }
    public void setMessage(String message) { this.message = message; }
    public void setDescription(String description) { this.description = description; }
    public void setPreview(String preview) { this.preview = preview; }
    public void setStatus(String status) { this.status = status; }
    public void setIsExtension(String isExtension) { this.isExtension = isExtension; }
}
