// Stand-in for the SlidingMenu library's view: holds the content, the menu and the secondary menu and
// shows one of them at a time; no sliding, shadows or gestures.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0, LEFT_RIGHT = 2;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnClosedListener {
        void onClosed();
    }

    private View content, menu, secondaryMenu;
    private int mode = LEFT;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setContent(View view) {
        removeView(content);
        content = attach(view);
        show(content);
    }

    public void setMenu(View view) {
        removeView(menu);
        menu = attach(view);
    }

    public void setSecondaryMenu(int layoutResId) {
        removeView(secondaryMenu);
        secondaryMenu = attach(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    private View attach(View view) {
        addView(view);
        view.setVisibility(GONE);
        return view;
    }

    private void show(View shown) {
        for (View v : new View[] {content, menu, secondaryMenu}) {
            if (v != null) {
                // Only one of the three views is visible at a time; in the library, an open menu
                // leaves the content partly on screen, shifted by the behind offset.
                v.setVisibility(v == shown ? VISIBLE : GONE);
            }
        }
    }

    private boolean isMenuShowing() {
        return (menu != null && menu.getVisibility() == VISIBLE) || (secondaryMenu != null && secondaryMenu.getVisibility() == VISIBLE);
    }

    public void showMenu() {
        if (menu != null) {
            show(menu);
        }
    }

    public void showSecondaryMenu() {
        if (mode == LEFT_RIGHT && secondaryMenu != null) {
            show(secondaryMenu);
        }
    }

    public void showContent() {
        boolean wasOpen = isMenuShowing();
        show(content);
        // This fires at once, inside showContent; the library fires it once the closing slide has
        // ended.
        if (wasOpen && onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Offsets, touch modes, shadows and fading only shape the sliding, which this stand-in does not do. */
    public void setBehindOffsetRes(int resId) {
    }

    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(int resId) {
    }

    public void setSecondaryShadowDrawable(int resId) {
    }

    public void setFadeDegree(float degree) {
    }
}
