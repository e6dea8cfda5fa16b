/*
 * Holds the Gson-bound reply to createOrderRequest: a message, a numeric statusCode, the idToken
 * and name, a price and an order token. statusCode and price are ints, so each needs a JSON number
 * and stays 0 when its key is absent.
 */
package com.rentevex.WebModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderResponse implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("idToken")
    private String idToken;

    @SerializedName("name")
    private String name;

    /**
     * The key is capitalised "Price"; a lowercase "price" in the reply would leave this field at
     * 0.
     */
    @SerializedName("Price")
    private int price;

    @SerializedName("ordertoken")
    private String orderToken;

    // Getters
    public String getMessage() { return message; }
    public int getStatusCode() { return statusCode; }
    public String getIdToken() { return idToken; }
    public String getName() { return name; }
    public int getPrice() { return price; }
    public String getOrderToken() { return orderToken; }

    // Setters
    public void setMessage(String message) { this.message = message; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public void setIdToken(String idToken) { this.idToken = idToken; }
    public void setName(String name) { this.name = name; }
    public void setPrice(int price) { this.price = price; }
    public void setOrderToken(String orderToken) { this.orderToken = orderToken; }
}
