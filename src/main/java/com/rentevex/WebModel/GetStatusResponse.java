/*
 * Holds the status reply for a user's submitted builds: desc, status and a list of StatusDetail
 * entries. No field has @SerializedName, so Gson maps JSON keys to the exact Java field names, and
 * renaming any field changes which key it reads.
 */
package com.rentevex.WebModel;

import java.io.Serializable;
import java.util.List;

public class GetStatusResponse implements Serializable {

    private String desc;
    private List<StatusDetail> detail;
    private String status;

    // Getters
    public String getDesc() { return desc; }
    public List<StatusDetail> getDetail() { return detail; }
    public String getStatus() { return status; }

    // Setters
    public void setDesc(String desc) { this.desc = desc; }
    public void setDetail(List<StatusDetail> detail) { this.detail = detail; }
    public void setStatus(String status) { this.status = status; }

    /**
     * Without static this is an inner class, so creating one in code needs an enclosing instance,
     * as in response.new StatusDetail().
     */
    public class StatusDetail implements Serializable {
        /**
         * All five fields are Strings, so numeric or flag values arrive as text.
         */
        private String aab;
        private String api;
        private String apkname;
        private String statusmsg;
        private String token;

        // Getters
        public String getAab() { return aab; }
        public String getApi() { return api; }
        public String getApkname() { return apkname; }
        public String getStatusmsg() { return statusmsg; }
        public String getToken() { return token; }

        // Setters
        public void setAab(String aab) { this.aab = aab; }
        public void setApi(String api) { this.api = api; }
        public void setApkname(String apkname) { this.apkname = apkname; }
        public void setStatusmsg(String statusmsg) { this.statusmsg = statusmsg; }
        public void setToken(String token) { this.token = token; }
    }
}
