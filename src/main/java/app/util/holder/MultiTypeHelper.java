/*
 * The callback for the countries lookup. It chains a second, blocking zip code request and hands
 * the parsed result to the UI thread. Here target must be a ZipCodeLookup: its zip code goes into
 * the query, and its listener's fragment supplies the activity. That activity's UI thread runs
 * ZipCodeResultTask, with a RequestCallback that carries this helper's kind.
 */
package app.util.holder;

import com.rentevex.WebModel.ZipCodeParser;
import com.rentevex.WebModel.ZipCodeResponse;
import com.rentevex.devzstore.fragment.AddressFragment;
import com.rentevex.devzstore.fragment.ListenerMarker2;
import com.rentevex.devzstore.fragment.RequestCallback;
import com.rentevex.devzstore.fragment.ZipCodeLookup;
import com.rentevex.devzstore.fragment.ZipCodeResultTask;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds a target for several callers; kind says what the target is. Kind 18 is the countries
 * service's reply for the ZipCodeLookup target: the country's code and the zip code go to the zip code
 * service, and its parsed reply is applied on the UI thread by ZipCodeResultTask. A country or
 * zip code that is not found, or a failed request, gives an empty result ("Zipcode not found.").
 */
public final class MultiTypeHelper implements Callback, ListenerMarker2 {
    public final Object target;
    public final int kind;

    public MultiTypeHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A network failure on the countries call still reaches the screen, as an empty result.
        deliver(emptyResponse());
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ZipCodeLookup lookup = (ZipCodeLookup) target;
        // Starts empty, so any branch that never reaches the parser delivers the empty result.
        ZipCodeResponse result = emptyResponse();
        // try-with-resources closes the countries reply even when parsing throws.
        try (Response countries = response) {
            if (countries.isSuccessful()) {
                // Only the first country in the array is used. An empty array makes getJSONObject
                // throw JSONException, which ends with the empty result.
                String code = new JSONArray(countries.body().string()).getJSONObject(0).getString("cca2");
                // The zipcode.url system property can override the base. For zip code 10001 and
                // country code US, the query ends with ?codes=10001&country=US.
                String zipUrl = System.getProperty("zipcode.url", "https://app.zipcodebase.com/api/v1/search")
                        + "?codes=" + lookup.zipCode + "&country=" + code;
                // execute blocks. OkHttp runs enqueue callbacks on its own background threads, so
                // this call is not on the UI thread.
                try (Response zip = new OkHttpClient().newCall(new Request.Builder().url(zipUrl).build()).execute()) {
                    // A reply that is not successful keeps the empty result.
                    if (zip.isSuccessful()) {
                        result = ZipCodeParser.parseZipCodeResponse(zip.body().string());
                    }
                }
            }
        } catch (JSONException | IOException e) {
            // A reply that can't be read leaves the result empty: "Zipcode not found."
        }
        // Called outside the try, so a caught JSON or IO failure still reaches the screen.
        deliver(result);
    }

    private void deliver(ZipCodeResponse result) {
        ZipCodeLookup lookup = (ZipCodeLookup) target;
        // runOnUiThread is needed because this callback runs off the UI thread. The host activity
        // is taken from the lookup listener's fragment.
        AddressFragment.getHostActivity(lookup.listener.fragment)
                .runOnUiThread(new ZipCodeResultTask(new RequestCallback(lookup, kind), result));
    }

    /**
     * results and postalCodes are both filled in, so the empty result differs from a parsed one
     * only by having no postal codes.
     */
    private static ZipCodeResponse emptyResponse() {
        ZipCodeResponse response = new ZipCodeResponse();
        response.results = new ZipCodeResponse.Results();
        response.results.postalCodes = new ArrayList<>();
        return response;
    }
}
