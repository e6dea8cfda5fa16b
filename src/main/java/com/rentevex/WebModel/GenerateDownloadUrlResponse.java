package com.rentevex.WebModel;

import java.io.Serializable;

/**
 * Reply to generateDownloadUrl; no caller reads it yet.
 */
public class GenerateDownloadUrlResponse implements Serializable {

}
