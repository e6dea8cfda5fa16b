/*
 * Holds the query's codes, which ZipCodeParser fills with Strings.
 */
package com.rentevex.WebModel;

import java.util.ArrayList;

public final class ZipCodeQuery {
    public ArrayList codes;
}
