/*
 * Extends an edit text with a clear button: a bitmap drawn at the right edge in onDraw, shown or
 * hidden according to a ClearButtonMode. Each draw goes through buttonManager, which gets a real
 * or zero rectangle from getRect; getRect also widens or restores the right padding so the text
 * stays clear of the button. onTouchEvent treats the button as shown when the current right
 * padding exceeds the padding captured in init, so drawing and touch handling share that state.
 */
package com.britetix.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.britetix.util.R;
import com.britetix.util.androidUtilCode.utilcode.SizeUtils;

public class EditTextField extends AppCompatEditText {

    private int mClearButtonSize;
    /**
     * Gap in pixels around the button, 5 dp by default; setButtonPadding takes dp.
     */
    private int mButtonPadding = SizeUtils.dp2px(getContext(), 5);
    /**
     * Right padding from the layout, captured in init before any button space is added.
     */
    private int mInitPaddingRight;
    private Bitmap mClearButton;
    private ClearButtonMode mClearButtonMode;
    private Context mContext;
    private Paint mPaint;

    public EditTextField(Context context) {
        super(context);
        init(context, null);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Chooses the rectangle for the current mode and state; the zero rectangle draws nothing and
     * resets the padding. UNLESSEDITING returns before getRect, so it draws nothing and leaves the
     * padding as the last draw set it.
     */
    private void buttonManager(Canvas canvas) {
        Rect rect;
        switch (mClearButtonMode) {
            case ALWAYS:
                rect = getRect(true);
                break;
            case WHILEEDITING:
                if(hasFocus() && getText().length() > 0) {
                    rect = getRect(true);
                } else {
                    rect = getRect(false);
                }
                break;
            case UNLESSEDITING:
                return;
            case NOTEMPTY:
                if(getText().length() > 0) {
                    rect = getRect(true);
                } else {
                    rect = getRect(false);
                }
                break;
            default:
                rect = getRect(false);
        }
        drawBitmap(canvas, rect);
    }

    private void drawBitmap(Canvas canvas, Rect rect) {
        if(rect != null) {
            canvas.drawBitmap(mClearButton, null, rect, mPaint);
        }
    }

    private Drawable getDrawableCompat(int id) {
        // Uses the themed getDrawable above API 21 and the unthemed one otherwise.
        if (Build.VERSION.SDK_INT > 21) {
            return getResources().getDrawable(id, mContext.getTheme());
        } else {
            return getResources().getDrawable(id);
        }
    }

    /**
     * Returns a square of mClearButtonSize at the visible right edge, or an empty rect, and sets
     * the padding to match. scrollX is added because the canvas in onDraw is shifted by the
     * scroll. Example: width 600, scrollX 0, gap 15 and size 45 give right 585 and left 540; with
     * height 120, top is 37 and bottom is 82.
     */
    private Rect getRect(boolean useDefault) {
        Rect rect;
        int left, top, right, bottom;

        right = useDefault ? (this.getMeasuredWidth() + getScrollX() - mButtonPadding) : 0;
        left = useDefault ? (right - mClearButtonSize) : 0;

        top = useDefault ? (getMeasuredHeight() - mClearButtonSize)/2 : 0;
        bottom = useDefault ? (top + mClearButtonSize) : 0;

        setPadding(useDefault);

        rect = new Rect(left, top, right, bottom);

        return rect;
    }

    /**
     * Reserves the button plus a gap on each side beyond the original padding; for example 0 + 45
     * + 2 × 15 = 75 pixels.
     */
    private void setPadding(boolean useDefault) {
        int BUTTON_SIZE = 0;
        if (useDefault){
            BUTTON_SIZE = mClearButtonSize +  2 * mButtonPadding;
        }

        int padding = mInitPaddingRight + BUTTON_SIZE;

        setPadding(getPaddingLeft(), getPaddingTop(), padding, getPaddingBottom());
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.EditTextField);

        // Attribute values 0 to 4 map to the enum; any other value falls back to NEVER.
        int clearButtonModeInt = t.getInteger(R.styleable.EditTextField_clearButtonMode, 0);
        switch (clearButtonModeInt){
            case 0:
            default:
                mClearButtonMode = ClearButtonMode.NEVER;
                break;
            case 1:
                mClearButtonMode = ClearButtonMode.ALWAYS;
                break;
            case 2:
                mClearButtonMode = ClearButtonMode.WHILEEDITING;
                break;
            case 3:
                mClearButtonMode = ClearButtonMode.UNLESSEDITING;
                break;
            case 4:
                mClearButtonMode = ClearButtonMode.NOTEMPTY;
                break;
        }

        int id = t.getResourceId(R.styleable.EditTextField_clearButtonDrawable, R.mipmap.ic_clear);
        // The default button size is 15 dp.
        mClearButtonSize = t.getDimensionPixelSize(R.styleable.EditTextField_clearButtonSize, SizeUtils.dp2px(getContext(), 15));

        t.recycle();

        // The drawable must be a BitmapDrawable, or this cast throws.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawableCompat(id);
        mClearButton = bitmapDrawable.getBitmap();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // Read after the superclass constructor has applied the layout padding.
        mInitPaddingRight = getPaddingRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        buttonManager(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With width 600 and right padding 75, a release at x of 525 or more clears the text.
        float x = event.getX();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release anywhere in the right padding clears the text and any error, but only
            // while the padding is widened for a drawn button. The event still reaches super.
            if(getPaddingRight() > mInitPaddingRight
                    && x - (getMeasuredWidth() - getPaddingRight()) >= 0.0F) {
                setError(null);
                setText("");
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Takes dp and stores pixels; the change applies from the next draw.
     */
    public void setButtonPadding(int padding) {
        mButtonPadding = SizeUtils.dp2px(getContext(), padding);
    }

    /**
     * Takes effect at the next draw; no redraw is requested here.
     */
    public void setClearButtonMode(ClearButtonMode clearButtonMode) {
        mClearButtonMode = clearButtonMode;
    }

    public enum ClearButtonMode {
        NEVER, ALWAYS, WHILEEDITING, UNLESSEDITING, NOTEMPTY
    }
}
