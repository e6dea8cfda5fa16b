/*
 * Holds the extension catalogue reply, bound by Gson through @SerializedName: a status, a
 * description and a list of ExtensionDetail entries. Unlike the outer fields, the entry fields are
 * partly typed. id, price and downloads are ints and relDate is a long, so Gson needs JSON numbers
 * there. ExtensionDetail is static, so it can be built without an outer instance.
 */
package com.rentevex.WebModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExtListResponse implements Serializable {

    /**
     * The JSON key is "detail" but the field is "details"; it stays null when the reply has no
     * such key, so callers check before iterating.
     */
    @SerializedName("detail")
    private List<ExtensionDetail> details;

    @SerializedName("desc")
    private String description;

    @SerializedName("status")
    private String status;

    // Getters
    public List<ExtensionDetail> getDetails() { return details; }
    public String getDescription() { return description; }
    public String getStatus() { return status; }

    // Setters
    public void setDetails(List<ExtensionDetail> details) { this.details = details; }
    public void setDescription(String description) { this.description = description; }
    public void setStatus(String status) { this.status = status; }

    // Inner class for each extension detail
    public static class ExtensionDetail implements Serializable{

        @SerializedName("id")
        private int id;

        /**
         * Entry keys start with capitals, such as "ExtName" and "Price". Gson's key matching is
         * case sensitive, so each annotation must match the server's spelling exactly.
         */
        @SerializedName("ExtName")
        private String extName;

        @SerializedName("DevzName")
        private String devzName;

        /**
         * relDate is a long, so values above 2,147,483,647 fit where an int would overflow.
         */
        @SerializedName("RelDate")
        private long relDate;

        @SerializedName("Type")
        private String type;

        @SerializedName("Category")
        private String category;

        /**
         * An int field makes a fractional JSON number such as 9.99 fail the parse rather than
         * round.
         */
        @SerializedName("Price")
        private int price;

        @SerializedName("Downloads")
        private int downloads;

        @SerializedName("ExtVersion")
        private String extVersion;

        // Getters
        public int getId() { return id; }
        public String getExtName() { return extName; }
        public String getDevzName() { return devzName; }
        public long getRelDate() { return relDate; }
        public String getType() { return type; }
        public String getCategory() { return category; }
        public int getPrice() { return price; }
        public int getDownloads() { return downloads; }
        public String getExtVersion() { return extVersion; }

        // Setters
        public void setId(int id) { this.id = id; }
        public void setExtName(String extName) { this.extName = extName; }
        public void setDevzName(String devzName) { this.devzName = devzName; }
        public void setRelDate(long relDate) { this.relDate = relDate; }
        public void setType(String type) { this.type = type; }
        public void setCategory(String category) { this.category = category; }
        public void setPrice(int price) { this.price = price; }
        public void setDownloads(int downloads) { this.downloads = downloads; }
        public void setExtVersion(String extVersion) { this.extVersion = extVersion; }
    }
}
