/*
 * Pairs the parsed query with its results, a list of PostalCodeDetail entries. Every detail field
 * is a String, latitude and longitude included, so callers parse coordinates themselves.
 * ZipCodeParser fills the public fields directly, and the getters and setters reach the same
 * fields.
 */
package com.rentevex.WebModel;

import java.io.Serializable;
import java.util.List;

public class ZipCodeResponse implements Serializable {

    public ZipCodeQuery query;
    public Results results;

    // Getter for query
    public ZipCodeQuery getQuery() { return query; }

    // Getter for results
    public Results getResults() { return results; }

    // Setter for query
    public void setQuery(ZipCodeQuery query) { this.query = query; }

    // Setter for results
    public void setResults(Results results) { this.results = results; }

    public static class Results implements Serializable{
        public List<PostalCodeDetail> postalCodes;
    }

    public static class PostalCodeDetail implements Serializable{
        public String postal_code, country_code, latitude, longitude, city, state, city_en, state_en, state_code, province, province_code;
    }
}
