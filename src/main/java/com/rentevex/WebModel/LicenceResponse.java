package com.rentevex.WebModel;

import java.io.Serializable;

/**
 * Reply to checkLicence; no caller reads it yet.
 */
public class LicenceResponse implements Serializable {

}
