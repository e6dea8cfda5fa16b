/*
 * Builds a ZipCodeResponse by hand from a postal-code lookup reply, using org.json rather than
 * Gson. It reads query.codes into a list and requires query.country. It then reads the array under
 * results keyed by the first code and copies eleven string fields of each entry into a
 * PostalCodeDetail. Any missing key or wrong type throws JSONException, so a caller gets either a
 * full response or an exception.
 */
package com.rentevex.WebModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZipCodeParser {
    public static ZipCodeResponse parseZipCodeResponse(String json) throws JSONException {
        ZipCodeResponse response = new ZipCodeResponse();

        // Root object
        JSONObject rootObj = new JSONObject(json);

        // Parse query
        JSONObject queryObj = rootObj.getJSONObject("query");
        response.setQuery(new ZipCodeQuery());
        response.getQuery().codes = new ArrayList<>();
        JSONArray codesArray = queryObj.getJSONArray("codes");
        for (int i = 0; i < codesArray.length(); i++) {
            response.getQuery().codes.add(codesArray.getString(i));
        }
        // The country must be present, but its value is not kept
        queryObj.getString("country");

        // Parse results
        JSONObject resultsObj = rootObj.getJSONObject("results");
        response.results = new ZipCodeResponse.Results();
        response.results.postalCodes = new ArrayList<>();
        // The results object is indexed by the first entry of codes, so for codes ["10001"] the
        // entries come from results["10001"]. An empty codes array makes get(0) throw
        // IndexOutOfBoundsException.
        String countryCode = (String) response.getQuery().codes.get(0);
        JSONArray postalArray = resultsObj.getJSONArray(countryCode);
        for (int i = 0; i < postalArray.length(); i++) {
            JSONObject obj = postalArray.getJSONObject(i);
            ZipCodeResponse.PostalCodeDetail detail = new ZipCodeResponse.PostalCodeDetail();
            detail.postal_code = obj.getString("postal_code");
            detail.country_code = obj.getString("country_code");
            detail.latitude = obj.getString("latitude");
            detail.longitude = obj.getString("longitude");
            detail.city = obj.getString("city");
            detail.state = obj.getString("state");
            detail.city_en = obj.getString("city_en");
            detail.state_en = obj.getString("state_en");
            detail.state_code = obj.getString("state_code");
            detail.province = obj.getString("province");
            detail.province_code = obj.getString("province_code");
            response.results.postalCodes.add(detail);
        }

        return response;
    }
}
