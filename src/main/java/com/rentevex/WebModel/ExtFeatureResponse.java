/*
 * Read-only holder whose one field, success, is a String rather than a flag.
 */
package com.rentevex.WebModel;

import java.io.Serializable;

/**
 * Reply to reqextfeature: the text to show the user.
 */
public class ExtFeatureResponse implements Serializable {
    private String success;

    public String getSuccess() { return success; }
}
