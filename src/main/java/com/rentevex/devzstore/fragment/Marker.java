/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package com.rentevex.devzstore.fragment;

public interface Marker {}
