/*
 * Interface with no members. RequestCallback implements it.
 */
package com.rentevex.devzstore.fragment;

public interface ListenerMarker {}
