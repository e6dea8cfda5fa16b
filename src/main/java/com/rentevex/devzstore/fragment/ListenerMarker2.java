/*
 * Interface with no members, so implementing it adds nothing.
 */
package com.rentevex.devzstore.fragment;

public interface ListenerMarker2 {}
