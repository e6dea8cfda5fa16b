/*
 * Read-only apart from Data.value. That field alone has a setter, so a key's value can be changed
 * in place in the returned map.
 */
package com.rentevex.WebModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Reply to getSdkKeyTemplate: status "700" with the user's keys, key name to Data; any other
 * status carries a message.
 */
public class SdkKeyTemplateResponse implements Serializable {
    private String status;
    private String message;
    /**
     * A HashMap keeps no order, so iterating it yields the keys in no fixed order.
     */
    private HashMap<String, Data> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public HashMap<String, Data> getData() { return data; }

    /**
     * One key: its saved value, and the alias shown as the field's hint.
     */
    public static class Data implements Serializable {
        private String value;
        private String alias;

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getAlias() { return alias; }
    }
}
