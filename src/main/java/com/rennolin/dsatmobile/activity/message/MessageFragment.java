/*
 * Builds the message screen's side panel and turns its rows into filter and read-status buttons.
 * The host is cast to MessageActivity in onCreateView and kept in the activity field. The
 * listeners shown here act on the host through that field, so they rely on onCreateView having
 * run. onViewCreated attaches one listener object to each injected row, and each category row gets
 * a listener that knows its own index.
 */
package com.rennolin.dsatmobile.activity.message;

import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.theme.AppUtils;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

public class MessageFragment extends RoboFragment {
    MessageActivity activity;
    @InjectView(R.id.categoryId0)
    ViewGroup category0Layout;
    @InjectView(R.id.categoryId1)
    ViewGroup category1Layout;
    @InjectView(R.id.categoryId2)
    ViewGroup category2Layout;
    @InjectView(R.id.categoryId3)
    ViewGroup category3Layout;
    @InjectView(R.id.categoryId4)
    ViewGroup category4Layout;
    @InjectView(R.id.categoryId5)
    ViewGroup category5Layout;
    @InjectView(R.id.categoryId6)
    ViewGroup category6Layout;
    /**
     * Filled in onViewCreated in the order 0 to 6, so each array index is also the category id
     * that CategoryListener stores. The field is null until then.
     */
    public ViewGroup[] categoryLayouts = null;
    @InjectView(R.id.All)
    ViewGroup allLayout;
    @InjectView(R.id.MarkRead)
    LinearLayout markReadLayout;
    @InjectView(R.id.MarkUnread)
    LinearLayout markUnreadLayout;
    @InjectView(R.id.MarkReadALL)
    LinearLayout markAllLayout;

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    public android.view.View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // This cast ties the fragment to MessageActivity; any other host throws ClassCastException
        // here.
        this.activity = (MessageActivity) getActivity();
        // The inflater is cloned with a theme wrapper so the panel follows the app's font style.
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), AppUtils.getFontStyle(getActivity()))).inflate(R.layout.message_right, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        // RoboFragment fills the @InjectView fields in super.onViewCreated, so this call must come
        // before any of those fields is used.
        super.onViewCreated(view, bundle);
        this.markReadLayout.setOnClickListener(new ReadClickListener(this));
        this.markAllLayout.setOnClickListener(new ClearClickListener(this));
        this.markUnreadLayout.setOnClickListener(new MarkUnreadListener(this));
        this.allLayout.setOnClickListener(new MarkAllListener(this));
        this.categoryLayouts = new ViewGroup[]{this.category0Layout, this.category1Layout, this.category2Layout, this.category3Layout, this.category4Layout, this.category5Layout, this.category6Layout};
        // Position i is the category id, so the fourth row (i = 3) sets categoryId to "3".
        for (int i = 0; i < this.categoryLayouts.length; i++) {
            this.categoryLayouts[i].setOnClickListener(new CategoryListener(this, i));
        }
    }
}
