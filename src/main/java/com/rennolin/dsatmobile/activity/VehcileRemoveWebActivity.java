/*
 * Inherits WebFragmentActivity's web page, sliding menu and button setup unchanged.
 */
package com.rennolin.dsatmobile.activity;

public class VehcileRemoveWebActivity extends WebFragmentActivity {

}
