/*
 * Vertical tab item with an icon above a small title that switches icon, text color and icon size
 * between a normal look and a selected look. Only the attribute-reading constructors build the two
 * children; the one-argument constructor leaves them null, and every state method checks for that
 * and then does nothing. setChecked applies the look for the given state, and the public icon URL
 * and size fields are read only at that moment, so they must be set before it is called.
 */
package com.dallera.lzh.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ITab extends AutoLinearLayout {

    private AutoLinearLayout.LayoutParams normalLayoutParams;
    private AutoLinearLayout.LayoutParams selectedLayoutParams;

    private Context context;

    public int normalTextColor;
    public int selectedTextColor;

    public int normalIconRes;
    public int selectedIconRes;

    public String normalIconUrl;
    public String selectedIconUrl;

    public String title;

    /**
     * Initial state read from XML; setChecked does not update this field.
     */
    public boolean checked;

    public TextView titleView;
    public ImageView iconView;

    public ITab(Context context) {
        super(context);
    }

    public ITab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ITab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Guards against the setup running twice.
        if(this.context != null){
            return;
        }
        this.context = context;

        readAttributes(attrs, defStyleAttr);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {

        // Attributes are read by raw index into R.styleable.ITab, so these numbers must match the
        // order of the declared attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ITab, defStyleAttr, 0);
        normalTextColor = a.getColor(1, 0);
        selectedTextColor = a.getColor(2, 0);
        normalIconRes = a.getResourceId(3, 0);
        selectedIconRes = a.getResourceId(4, 0);
        title = a.getString(0);
        checked = a.getBoolean(5, false);

        /**
         * create icon and title.
         */
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(createIconView());
        addView(createTitleView());

        // updateView runs after both children exist, so the initial title and checked state are
        // applied here.
        a.recycle();
        updateView();
    }

    private ImageView createIconView() {
        iconView = new ImageView(context);
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(
                AutoLinearLayout.LayoutParams.WRAP_CONTENT,
                AutoLinearLayout.LayoutParams.WRAP_CONTENT);
        iconView.setLayoutParams(layoutParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        return iconView;
    }

    private TextView createTitleView() {
        titleView = new TextView(context);
        titleView.setTextSize(10f);
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(
                AutoLinearLayout.LayoutParams.WRAP_CONTENT,
                AutoLinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,2,0,0);
        titleView.setLayoutParams(layoutParams);
        return titleView;
    }

    private void updateView() {
        if(titleView != null && iconView != null){
            titleView.setText(title);
            setChecked(checked);
        }
    }

    private void applySelectedState() {
        if(titleView != null && iconView != null){
            // A color of 0 counts as unset, and the title keeps its current color.
            if(selectedTextColor != 0){
                titleView.setTextColor(selectedTextColor);
            }
            if(selectedIconRes != 0){
                iconView.setImageResource(selectedIconRes);
            }
            // The URL is loaded after the resource, so when both are set the image Glide loads
            // replaces the resource image.
            if(!StringUtils.isBlank(selectedIconUrl)) {
                Glide.with(context)
                        .load(selectedIconUrl)
                        .into(iconView);
            }
            if(selectedLayoutParams != null){
                iconView.setLayoutParams(selectedLayoutParams);
            }
        }
    }

    /**
     * Only stored; takes effect the next time the normal state is applied.
     */
    public void setNormalSize(int width, int height){
        normalLayoutParams = new AutoLinearLayout.LayoutParams(width, height);
    }

    public void setSelectedSize(int width, int height) {
        selectedLayoutParams = new AutoLinearLayout.LayoutParams(width, height);
    }

    public void setChecked(boolean checked) {
        if(checked){
            applySelectedState();
        }else{
            applyNormalState();
        }
    }

    private void applyNormalState() {
        if(titleView != null && iconView != null){
            if(normalTextColor != 0){
                titleView.setTextColor(normalTextColor);
            }
            if(normalIconRes != 0){
                iconView.setImageResource(normalIconRes);
            }
            if(!StringUtils.isBlank(normalIconUrl)) {
                Glide.with(context)
                        .load(normalIconUrl)
                        .into(iconView);
            }
            if(normalLayoutParams != null){
                iconView.setLayoutParams(normalLayoutParams);
            }
        }
    }

}
