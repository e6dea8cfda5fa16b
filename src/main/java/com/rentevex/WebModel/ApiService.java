/*
 * Declares the store server's HTTP endpoints as a Retrofit interface, with an implementation
 * obtained through Retrofit's create method. Each method returns a Call that does nothing until
 * execute() or enqueue() is invoked, and Gson turns the reply body into the named response type.
 * Form-encoded methods send each @Field as a name=value pair. The multipart methods send
 * RequestBody text parts plus a file part.
 */
package com.rentevex.WebModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {



    @Multipart
    @POST("/submitrq")
    Call<SubmitApkResponse> submitRequest(
            @Part("uid") RequestBody uid,
            @Part("api") RequestBody api,
            @Part("aab") RequestBody aab,
            @Part MultipartBody.Part apk,
            @Part("apkURL") RequestBody apkURL
    );

    /**
     * type is an int, so Retrofit writes its decimal text into the form body, as it also does for
     * n in getExtList.
     */
    @FormUrlEncoded
    @POST("/registerNewUser")
    Call<AccountResponse> registerNewUser(
            @Field("email") String email,
            @Field("name") String name,
            @Field("otp") String otp,
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("/getStatus")
    Call<GetStatusResponse> getStatus(
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST("/generateDownloadUrl")
    Call<GenerateDownloadUrlResponse> generateDownloadUrl(
            @Field("email") String email,
            @Field("extID") String extId
    );

    /**
     * The field key here is lowercase "extid", while generateDownloadUrl uses "extID" and other
     * methods use "extId"; the server receives exactly the spelling each annotation gives.
     */
    @FormUrlEncoded
    @POST("/checkLicence")
    Call<LicenceResponse> checkLicence(
            @Field("email") String email,
            @Field("extid") String extId
    );

    @FormUrlEncoded
    @POST("/reqextfeature")
    Call<ExtFeatureResponse> requestExtFeature(
            @Field("title") String title,
            @Field("desc") String desc,
            @Field("type") String type,
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST("/getExtDetails")
    Call<ExtDetailsResponse> getExtDetails(
            @Field("extId") String extId,
            @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("/refreshStatus")
    Call<RefreshResponse> refreshStatus(
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/createOrderRequest")
    Call<OrderResponse> createOrderRequest(
            @Field("extId") String extId,
            @Field("extVer") String extVer,
            @Field("idToken") String idToken
    );

    /**
     * Eleven form fields; Retrofit leaves a field out of the body when its argument is null rather
     * than sending it empty.
     */
    @FormUrlEncoded
    @POST("/createStripeOrderRequest")
    Call<CreateOrderResponse> createStripeOrderRequest(
            @Field("extId") String extId,
            @Field("extVer") String extVer,
            @Field("idToken") String idToken,
            @Field("name") String name,
            @Field("email") String email,
            @Field("address_line1") String addressLine1,
            @Field("address_line2") String addressLine2,
            @Field("city") String city,
            @Field("state") String state,
            @Field("postal_code") String postalCode,
            @Field("country") String country
    );

    @FormUrlEncoded
    @POST("/getSdkKeyTemplate")
    Call<SdkKeyTemplateResponse> getSdkKeyTemplate(@Field("acc") String account);

    /**
     * The keystore file goes as a self-named MultipartBody.Part, while uniId, pass and alias are
     * text parts.
     */
    @Multipart
    @POST("/uploadKeystore")
    Call<UploadKeyResponse> uploadKeystore(
            @Part("uniId") RequestBody uniId,
            @Part("pass") RequestBody pass,
            @Part("alias") RequestBody alias,
            @Part MultipartBody.Part keystore
    );

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the "/" paths resolve from the host root; with a base URL that ends at the host, both give
     * the same address.
     */
    @FormUrlEncoded
    @POST("getExtList")
    Call<ExtListResponse> getExtList(@Field("n") int n);

    /**
     * json carries a JSON document as a single URL-encoded form field, not as a JSON request body.
     */
    @FormUrlEncoded
    @POST("/sdkkeyjson")
    Call<GenericResponse> postSdkKeyJson(
            @Field("email") String email,
            @Field("json") String json);

}
