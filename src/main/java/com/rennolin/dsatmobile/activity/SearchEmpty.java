/*
 * Adds nothing of its own; all behavior comes from BaseActivity.
 */
package com.rennolin.dsatmobile.activity;

import com.rennolin.dsatmobile.base.BaseActivity;

public class SearchEmpty extends BaseActivity {

}
