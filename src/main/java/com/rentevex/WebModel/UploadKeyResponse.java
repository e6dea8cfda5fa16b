/*
 * Read-only holder of the one message field the reply carries.
 */
package com.rentevex.WebModel;

import java.io.Serializable;

/**
 * Reply to uploadKeystore.
 */
public class UploadKeyResponse implements Serializable {
    private String message;

    public String getMessage() { return message; }
}
