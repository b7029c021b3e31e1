/*
 * Adds nothing to WebFragmentActivity; it exists only as a separate activity class.
 */
package com.rennolin.dsatmobile.activity;

public class EPaymentWebActivity extends WebFragmentActivity {

}
