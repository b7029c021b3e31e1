/*
 * Declares an empty marker interface with no methods, which JsonCallback implements.
 */
package com.rennolin.dsatmobile.callback;

public interface ResponseListener {
}
