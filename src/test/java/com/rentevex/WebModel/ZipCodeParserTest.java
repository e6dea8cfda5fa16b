/*
 * Feeds hand-built JSON replies to ZipCodeParser and checks which places it keeps and which
 * malformed replies make it throw. place builds a single place object that holds every key the
 * parser reads, and only the city varies between calls.
 */
package com.rentevex.WebModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipCodeParserTest {
    private static String place(String city) {
        return "{\"postal_code\":\"10005\",\"country_code\":\"US\",\"latitude\":\"1\",\"longitude\":\"2\",\"city\":\"" + city
                + "\",\"state\":\"NY\",\"city_en\":\"c\",\"state_en\":\"s\",\"state_code\":\"NY\",\"province\":\"p\",\"province_code\":\"pc\"}";
    }

    @Test
    public void readsThePostalCodesOfTheFirstQueryCode() throws JSONException {
        String json = "{\"query\":{\"codes\":[\"10005\",\"10006\"],\"country\":\"US\"},\"results\":{\"10005\":["
                + place("New York") + "," + place("Manhattan") + "],\"10006\":[" + place("Other") + "]}}";
        ZipCodeResponse r = ZipCodeParser.parseZipCodeResponse(json);
        // Only the places under the first entry of query.codes are read: 10005 has two places, and
        // the single place under 10006 is left out.
        assertEquals(2, r.getResults().postalCodes.size());
        assertEquals("Manhattan", r.getResults().postalCodes.get(1).city);
    }

    @Test
    public void aMissingKeyOrNoCodeFailsTheWholeParse() {
        String noProvince = "{\"query\":{\"codes\":[\"10005\"],\"country\":\"US\"},\"results\":{\"10005\":["
                + place("New York").replace("\"province\":\"p\",", "") + "]}}";
        assertThrows(JSONException.class, () -> ZipCodeParser.parseZipCodeResponse(noProvince));
        // An empty codes array has no first code, so the parse fails with
        // IndexOutOfBoundsException rather than JSONException.
        assertThrows(IndexOutOfBoundsException.class, () -> ZipCodeParser.parseZipCodeResponse(
                "{\"query\":{\"codes\":[],\"country\":\"US\"},\"results\":{}}"));
    }
}
