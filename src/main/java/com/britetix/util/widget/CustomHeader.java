/*
 * Builds a header bar as a ConstraintLayout whose children are created in code from XML
 * attributes: an optional center title, a left image, up to two right images and a right text. The
 * constructor sets field defaults and calls initDefaultParams, which subclasses can override to
 * change default sizes, images and click method names. handleType then reads the attributes and
 * adds each child, applying a cloned ConstraintSet after each addView. In status bar holder mode
 * the header adds the status bar height to its top padding and grows its measured height by the
 * same amount, so the content sits below the status bar.
 */
package com.britetix.util.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetix.util.MeasureUtils;
import com.britetix.util.R;
import com.britetix.util.Utils;
import com.britetix.util.androidUtilCode.utilcode.SizeUtils;
import com.britetix.util.widget.impl.DeclaredOnClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("RestrictedApi")
public abstract class CustomHeader extends ConstraintLayout {

    /**
     * Limits an int to the two center text modes at compile time; source retention means the
     * annotation is not kept in the class file.
     */
    @IntDef({CENTER_TEXT_MODE_CENTER, CENTER_TEXT_MODE_AUTO_SIZE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CENTER_TEXT_MODE {
    }

    /**
     * Single-line title, ellipsized at the end, spanning the parent's full width.
     */
    public static final int CENTER_TEXT_MODE_CENTER = 0;
    /**
     * Title of two lines that shrinks to fit between the left and right images, which are created
     * as transparent placeholders when no image is configured.
     */
    public static final int CENTER_TEXT_MODE_AUTO_SIZE = 1;
    private TextView mRightTv;
    private ImageView mRightIv;
    private ImageView mRightSecondIv;
    private ImageView mLeftIv;
    private AppCompatTextView mCenterTv;
    private String mCenterText;
    private int mCenterTextSize;
    private int mCenterTextColor;
    private String mRightText;
    private int mRightTextSize;
    private int mRightTextColor;
    /**
     * Defaults used when an attribute is absent, with sizes in pixels; public so a subclass can
     * set them in initDefaultParams before the attributes are read.
     */
    public int mCenterTextDefaultColor;
    public int mCenterTextDefaultSize;
    public int mLeftImgDefaultSize;
    public int mRightImgDefaultSize;
    public int mRightSecondImgDefaultSize;
    public int mRightTextDefaultSize;
    public int mRightTextDefaultColor;
    private int mLeftImgSize;
    private int mRightImgSize;
    private int mRightSecondImgSize;
    private int mCenterTextMode;
    /**
     * Lowest SDK level at which the status bar holder padding and height apply; compared with
     * Build.VERSION.SDK_INT.
     */
    private int mStatusBarHolderVersion;
    /**
     * Margin in pixels between the second and first right images.
     */
    private int mSpace;
    public int mLeftImgDefaultId;
    public int mRightImgDefaultId;
    public int mRightSecondImgDefaultId;
    private int mLeftImgId;
    private int mRightImgId;
    private int mRightSecondImgId;
    public String mLeftImgDefaultClickMethodName;
    public String mRightImgDefaultClickMethodName;
    public String mRightSecondImgDefaultClickMethodName;
    private boolean mIsStatusBarHolder;
    /**
     * Height from the first measure pass, or -1 before it; onMeasure adds the status bar height to
     * this base rather than to the previous result.
     */
    private int mOriginalHeight;

    public CustomHeader(Context context) {
        this(context, null);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These run before initDefaultParams, so an override of it can replace them through the
        // public setters.
        mIsStatusBarHolder = false;
        mSpace = 10;
        mOriginalHeight = -1;
        // -1 means no second right image unless a subclass or an attribute provides one.
        mRightSecondImgDefaultId = -1;
        initDefaultParams();

        handleType(context, attrs);
    }

    /**
     * Reads the title attributes and adds the title view only for non-empty text. The mode is read
     * here, before any image is created, because createLeftImg and createRightImg check it to
     * decide whether to add placeholders.
     */
    private void createCenterText(TypedArray t, Context context) {
        mCenterText = t.getString(R.styleable.CustomHeader_center_text);
        mCenterTextColor = t.getColor(R.styleable.CustomHeader_center_text_color, mCenterTextDefaultColor);
        mCenterTextSize = t.getDimensionPixelSize(R.styleable.CustomHeader_center_text_size, mCenterTextDefaultSize);
        // The pixel size is converted to sp because setTextSize(float) takes sp; for example 54 px
        // at a scaled density of 3 becomes 18 sp.
        mCenterTextSize = SizeUtils.px2sp(context, mCenterTextSize);
        // Without the attribute the mode keeps its field value, which is CENTER_TEXT_MODE_CENTER
        // unless it was set earlier.
        if (t.hasValue(R.styleable.CustomHeader_center_text_mode)){
            mCenterTextMode = t.getInteger(R.styleable.CustomHeader_center_text_mode, CENTER_TEXT_MODE_CENTER);
        }

        if (!TextUtils.isEmpty(mCenterText)) {
            addCenterTv(context);
        }
    }

    /**
     * Adds the left image when an image id is set, or in auto-size mode as a transparent
     * placeholder so the title has a leftIv anchor. It is pinned to the parent start, centered
     * vertically and sized as a square of mLeftImgSize pixels.
     */
    private void createLeftImg(TypedArray t, Context context) {
        mLeftImgId = t.getResourceId(R.styleable.CustomHeader_left_img, mLeftImgDefaultId);
        mLeftImgSize = t.getDimensionPixelSize(R.styleable.CustomHeader_left_img_size, mLeftImgDefaultSize);

        if (mLeftImgId != -1 || mCenterTextMode == CENTER_TEXT_MODE_AUTO_SIZE) {
            mLeftIv = new ImageView(context);
            mLeftIv.setId(R.id.leftIv);
            mLeftIv.setImageResource(mLeftImgId == -1 ? android.R.color.transparent : mLeftImgId);
            addView(mLeftIv);

            // Cloning copies the constraints of the views already added, so applying the set keeps
            // their layout while adding this view's constraints.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.connect(mLeftIv.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.centerVertically(mLeftIv.getId(), ConstraintSet.PARENT_ID);
            constraintSet.constrainWidth(mLeftIv.getId(), mLeftImgSize);
            constraintSet.constrainHeight(mLeftIv.getId(), mLeftImgSize);
            constraintSet.applyTo(this);

            // Checked whenever the image is created, whether or not a click handler name is set,
            // so a restricted context throws here.
            if (context.isRestricted()) {
                throw new IllegalStateException("The android:onClick attribute cannot "
                        + "be used within a restricted context");
            }

            // A handler named in XML takes precedence over the subclass default; with neither, no
            // listener is set.
            final String handlerName = t.getString(R.styleable.CustomHeader_left_img_on_click);
            if (handlerName != null) {
                mLeftIv.setOnClickListener(new DeclaredOnClickListener(this, handlerName));
            } else if (mLeftImgDefaultClickMethodName != null) {
                mLeftIv.setOnClickListener(new DeclaredOnClickListener(this, mLeftImgDefaultClickMethodName));
            }
        }
    }

    /**
     * Mirrors createLeftImg on the end side, providing the rightIv id that the auto-size title and
     * the second right image attach to.
     */
    private void createRightImg(TypedArray t, Context context) {
        mRightImgId = t.getResourceId(R.styleable.CustomHeader_right_img, mRightImgDefaultId);
        mRightImgSize = t.getDimensionPixelSize(R.styleable.CustomHeader_right_img_size, mRightImgDefaultSize);

        if (mRightImgId != -1 || mCenterTextMode == CENTER_TEXT_MODE_AUTO_SIZE) {
            mRightIv = new ImageView(context);
            mRightIv.setId(R.id.rightIv);
            mRightIv.setImageResource(mRightImgId == -1 ? android.R.color.transparent : mRightImgId);
            addView(mRightIv);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.centerVertically(mRightIv.getId(), ConstraintSet.PARENT_ID);
            constraintSet.connect(mRightIv.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.constrainWidth(mRightIv.getId(), mRightImgSize);
            constraintSet.constrainHeight(mRightIv.getId(), mRightImgSize);
            constraintSet.applyTo(this);

            if (context.isRestricted()) {
                throw new IllegalStateException("The android:onClick attribute cannot "
                        + "be used within a restricted context");
            }

            final String handlerName = t.getString(R.styleable.CustomHeader_right_img_on_click);
            if (handlerName != null) {
                mRightIv.setOnClickListener(new DeclaredOnClickListener(this, handlerName));
            } else if (mRightImgDefaultClickMethodName != null) {
                mRightIv.setOnClickListener(new DeclaredOnClickListener(this, mRightImgDefaultClickMethodName));
            }
        }
    }

    /**
     * Adds a second right image only for a real image id, with no placeholder, placed to the start
     * of rightIv with a margin of mSpace pixels. It runs after createRightImg so that rightIv
     * already exists.
     */
    private void createRightSecondImg(TypedArray t, Context context) {
        mRightSecondImgId = t.getResourceId(R.styleable.CustomHeader_right_second_img, mRightSecondImgDefaultId);
        mRightSecondImgSize = t.getDimensionPixelSize(R.styleable.CustomHeader_right_second_img_size, mRightSecondImgDefaultSize);

        if (mRightSecondImgId != -1) {
            mRightSecondIv = new ImageView(context);
            mRightSecondIv.setId(R.id.rightSecondIv);
            mRightSecondIv.setImageResource(mRightSecondImgId);
            addView(mRightSecondIv);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.centerVertically(mRightSecondIv.getId(), ConstraintSet.PARENT_ID);
            constraintSet.connect(mRightSecondIv.getId(), ConstraintSet.END, R.id.rightIv, ConstraintSet.START, mSpace);
            constraintSet.constrainWidth(mRightSecondIv.getId(), mRightSecondImgSize);
            constraintSet.constrainHeight(mRightSecondIv.getId(), mRightSecondImgSize);
            constraintSet.applyTo(this);

            if (context.isRestricted()) {
                throw new IllegalStateException("The android:onClick attribute cannot "
                        + "be used within a restricted context");
            }

            final String handlerName = t.getString(R.styleable.CustomHeader_right_second_img_on_click);
            if (handlerName != null) {
                mRightSecondIv.setOnClickListener(new DeclaredOnClickListener(this, handlerName));
            } else if (mRightSecondImgDefaultClickMethodName != null) {
                mRightSecondIv.setOnClickListener(new DeclaredOnClickListener(this, mRightSecondImgDefaultClickMethodName));
            }
        }
    }

    /**
     * Adds the right text view only for non-empty text; as with the title, its size goes from
     * pixels to sp. Its default size and color are 0 unless a subclass sets them in
     * initDefaultParams.
     */
    private void createRightText(TypedArray t, Context context) {
        mRightText = t.getString(R.styleable.CustomHeader_right_text);
        mRightTextColor = t.getColor(R.styleable.CustomHeader_right_text_color, mRightTextDefaultColor);
        mRightTextSize = t.getDimensionPixelSize(R.styleable.CustomHeader_right_text_size, mRightTextDefaultSize);
        mRightTextSize = SizeUtils.px2sp(context, mRightTextSize);

        if (!TextUtils.isEmpty(mRightText)) {
            addRightTv(context);
        }
    }

    /**
     * Reads every styled attribute from one TypedArray, which is recycled once all children are
     * built, so no create method may keep a reference to it.
     */
    private void handleType(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomHeader);

        // Keeps the value set before this point unless the attribute is present.
        if (t.hasValue(R.styleable.CustomHeader_is_status_bar_holder)) {
            mIsStatusBarHolder = t.getBoolean(R.styleable.CustomHeader_is_status_bar_holder, false);
        }

        // Defaults to KITKAT, API level 19.
        mStatusBarHolderVersion = t.getInt(R.styleable.CustomHeader_status_bar_holder_version, Build.VERSION_CODES.KITKAT);

        createCenterText(t, context);

        createLeftImg(t, context);

        createRightImg(t, context);

        createRightSecondImg(t, context);

        createRightText(t, context);

        t.recycle();

        // The padding is computed once here; later calls to setStatusBarHolder or
        // setStatusBarHolderVersion change only the height added in onMeasure.
        refreshPadding();
    }

    /**
     * Empty hook run at the end of addCenterTv, after the title is added and constrained, so a
     * subclass can style it.
     */
    public void configCenterText() {

    }

    /**
     * True when no background has been set on the header.
     */
    public boolean canSetBackground() {
        return getBackground() == null;
    }

    /**
     * Creates the title from the current text, color, size and mode fields, which must be set
     * before this runs.
     */
    private void addCenterTv(Context context) {
        mCenterTv = new AppCompatTextView(context);
        mCenterTv.setId(R.id.centerTv);
        mCenterTv.setText(mCenterText);
        mCenterTv.setTextColor(mCenterTextColor);
        mCenterTv.setTextSize(mCenterTextSize);
        mCenterTv.setGravity(Gravity.CENTER);

        switch (mCenterTextMode){
            case CENTER_TEXT_MODE_CENTER:
                mCenterTv.setSingleLine();
                mCenterTv.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case CENTER_TEXT_MODE_AUTO_SIZE:
                // Two fixed lines give the title a stable height, while auto-sizing shrinks the
                // text from mCenterTextSize down to 2 sp in 1 sp steps until it fits.
                mCenterTv.setMaxLines(2);
                mCenterTv.setLines(2);
                mCenterTv.setAutoSizeTextTypeUniformWithConfiguration(
                        2, mCenterTextSize, 1,
                        TypedValue.COMPLEX_UNIT_SP);
                break;
        }

        addView(mCenterTv);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.centerVertically(mCenterTv.getId(), ConstraintSet.PARENT_ID);
        switch (mCenterTextMode){
            case CENTER_TEXT_MODE_CENTER:
                constraintSet.connect(mCenterTv.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(mCenterTv.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                break;
            case CENTER_TEXT_MODE_AUTO_SIZE:
                // Bound to the left and right images instead of the parent, so the title does not
                // overlap them.
                constraintSet.connect(mCenterTv.getId(), ConstraintSet.START, R.id.leftIv, ConstraintSet.END);
                constraintSet.connect(mCenterTv.getId(), ConstraintSet.END, R.id.rightIv, ConstraintSet.START);
                break;
        }
        // MATCH_CONSTRAINT sets the width to the space between the two anchors.
        constraintSet.constrainWidth(mCenterTv.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(mCenterTv.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.applyTo(this);

        configCenterText();
    }

    /**
     * Creates a single-line right text view pinned to the parent's right edge and sized to its
     * content.
     */
    private void addRightTv(Context context) {
        mRightTv = new TextView(context);
        mRightTv.setId(R.id.rightTv);
        mRightTv.setText(mRightText);
        mRightTv.setTextColor(mRightTextColor);
        mRightTv.setTextSize(mRightTextSize);
        mRightTv.setSingleLine();
        addView(mRightTv);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.centerVertically(mRightTv.getId(), ConstraintSet.PARENT_ID);
        constraintSet.connect(mRightTv.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.constrainWidth(mRightTv.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(mRightTv.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.applyTo(this);
    }

    /**
     * Null until a title view has been created.
     */
    public TextView getCenterText() {
        return mCenterTv;
    }

    /**
     * Null when no right image was created.
     */
    public ImageView getRightIv() {
        return mRightIv;
    }

    public ImageView getRightSecondIv() {
        return mRightSecondIv;
    }

    public int getSpace() {
        return mSpace;
    }

    public int getStatusBarHolderVersion() {
        return mStatusBarHolderVersion;
    }

    /**
     * Sets default sizes in pixels and image ids, where -1 means no image. Because the constructor
     * calls this before reading attributes, an override changes what an absent attribute yields;
     * note that it runs before the subclass's own field initializers.
     */
    public void initDefaultParams() {
        mCenterTextDefaultColor = 0;
        mCenterTextDefaultSize = 54;
        mLeftImgDefaultId = -1;
        mLeftImgDefaultSize = 90;
        mRightImgDefaultId = -1;
        mRightImgDefaultSize = 90;
    }

    /**
     * Requires the right image; mRightIv is null when no right image id was set and the mode is
     * not auto-size.
     */
    public boolean isRightImgSelected() {
        return mRightIv.isSelected();
    }

    /**
     * Requires the second right image, which exists only when a second image id was set.
     */
    public boolean isRightSecondImgSelected() {
        return mRightSecondIv.isSelected();
    }

    public boolean isStatusBarHolder() {
        return mIsStatusBarHolder;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first measured height becomes the base, so repeated passes do not keep adding the
        // status bar height. For example, a 144 px spec with a 72 px status bar measures 216 px on
        // every pass.
        if (mOriginalHeight == -1) {
            mOriginalHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        int newHeight = mOriginalHeight;
        if (mIsStatusBarHolder && Build.VERSION.SDK_INT >= mStatusBarHolderVersion) {
            newHeight += MeasureUtils.getStatusBarHeight(getContext());
        }

        // Only the size changes; the parent's measure mode is kept.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Creates the title on first use with the current color, size and mode; otherwise it only
     * updates the text.
     */
    public void setCenterText(String centerText) {
        mCenterText = centerText;
        if (mCenterTv == null) {
            addCenterTv(Utils.getContext());
        } else {
            mCenterTv.setText(mCenterText);
        }
    }

    public void setCenterTextColor(int centerTextColor) {
        mCenterTextColor = centerTextColor;
        // Creates the title even if no text has been set yet.
        if (mCenterTv == null) {
            addCenterTv(Utils.getContext());
        } else {
            mCenterTv.setTextColor(mCenterTextColor);
        }
    }

    /**
     * Stored only; it affects a title created later, not one already shown.
     */
    public void setCenterTextMode(int centerTextMode) {
        mCenterTextMode = centerTextMode;
    }

    /**
     * Requires the left image to exist.
     */
    public void setLeftImgId(int leftImgId) {
        mLeftImgId = leftImgId;
        mLeftIv.setImageResource(mLeftImgId);
    }

    /**
     * Requires the left image; this replaces any handler set from XML or from the default method
     * name.
     */
    public void setOnLeftImgCLickListener(OnClickListener listener) {
        mLeftIv.setOnClickListener(listener);
    }

    public void setOnLeftImgClickListener(String methodName) {
        mLeftIv.setOnClickListener(new DeclaredOnClickListener(this, methodName));
    }

    public void setOnRightImgClickListener(OnClickListener listener) {
        mRightIv.setOnClickListener(listener);
    }

    public void setOnRightSecondImgClickListener(OnClickListener listener) {
        mRightSecondIv.setOnClickListener(listener);
    }

    /**
     * Does nothing when there is no right text view, unlike setRightText, which creates one.
     */
    public void setOnRightTvClickListener(OnClickListener listener) {
        if (mRightTv != null) {
            mRightTv.setOnClickListener(listener);
        }
    }

    public void setRightImgSelected(boolean selected) {
        mRightIv.setSelected(selected);
    }

    public void setRightSecondImgSelected(boolean selected) {
        mRightSecondIv.setSelected(selected);
    }

    public void setRightText(String rightText) {
        mRightText = rightText;
        if (mRightTv == null) {
            addRightTv(Utils.getContext());
        } else {
            mRightTv.setText(mRightText);
        }
    }

    public void setRightTextColor(int rightTextColor) {
        mRightTextColor = rightTextColor;
        if (mRightTv == null) {
            addRightTv(Utils.getContext());
        } else {
            mRightTv.setTextColor(mRightTextColor);
        }
    }

    /**
     * The margin is read only when the second image is built in the constructor, so later calls
     * change only what getSpace returns.
     */
    public void setSpace(int space) {
        mSpace = space;
    }

    public void setStatusBarHolder(boolean statusBarHolder) {
        mIsStatusBarHolder = statusBarHolder;
    }

    public void setStatusBarHolderVersion(int statusBarHolderVersion) {
        mStatusBarHolderVersion = statusBarHolderVersion;
    }

    /**
     * INVISIBLE keeps the image's space in the layout; this does nothing when the image is absent.
     */
    public void showRightIv(boolean show) {
        if (mRightIv != null) {
            mRightIv.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Creates the right text view if needed, so the visibility call below has a view to act on.
     */
    public void showRightTv(boolean show) {
        if (mRightTv == null) {
            addRightTv(Utils.getContext());
        }
        mRightTv.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * Adds the status bar height to the existing top padding when holder mode is on and the device
     * is at or above the configured version.
     */
    private void refreshPadding() {
        int top = getPaddingTop();
        if (mIsStatusBarHolder && Build.VERSION.SDK_INT >= mStatusBarHolderVersion) {
            top += MeasureUtils.getStatusBarHeight(getContext());
        }

        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }
}
