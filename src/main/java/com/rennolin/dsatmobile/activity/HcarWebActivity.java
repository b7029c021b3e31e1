/*
 * A WebFragmentActivity subclass that declares no members of its own.
 */
package com.rennolin.dsatmobile.activity;

public class HcarWebActivity extends WebFragmentActivity {

}
