/*
 * Read-only holder of the status code, kept as a String, and its description, desc.
 */
package com.rentevex.WebModel;

import java.io.Serializable;

/**
 * Reply to submitrq: status "700" means the request was accepted; desc explains any other status.
 */
public class SubmitApkResponse implements Serializable {
    private String status;
    private String desc;

    public String getStatus() { return status; }
    public String getDesc() { return desc; }
}
