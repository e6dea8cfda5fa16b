/*
 * Read-only holder of one message string, filled by deserialization.
 */
package com.rentevex.WebModel;

import java.io.Serializable;

/**
 * Reply to sdkkeyjson: the text to show the user.
 */
public class GenericResponse implements Serializable {
    private String message;

    public String getMessage() { return message; }
}
