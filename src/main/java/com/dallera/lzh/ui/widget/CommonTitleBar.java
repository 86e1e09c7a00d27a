/*
 * Title bar with an optional left button (icon and/or text), a centred title and an optional right
 * button, configured from XML attributes. The three-argument constructor reads the styled
 * attributes into fields and inflates the bar's layout into itself. onFinishInflate then looks up
 * the child views and pushes the stored values onto them, so setters that use the child view
 * fields work only after that step. Click listeners are wrapped with a 500 ms debounce and
 * attached to the whole left or right area, not just the icon.
 */
package com.dallera.lzh.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;

public class CommonTitleBar extends RelativeLayout {

    private String leftText;

    /**
     * Zero means no icon; the left image then keeps whatever visibility the layout gives it.
     */
    private int leftIconRes;

    private String titleText;

    private String rightText;

    private int rightIconRes;

    private String extraText;

    private int titleColor;

    /**
     * Used only when titleBarBackgroundRes is 0; a background resource takes priority over this
     * color.
     */
    private int titleBarBackgroundColor;

    private int titleBarBackgroundRes;

    private int rightTextColor;

    private int leftTextColor;

    private ImageView leftImageView;

    private TextView leftTextView;

    private TextView rightTextView;

    private TextView middleTextView;

    private ImageView rightImageView;

    /**
     * Reads no attributes and inflates no layout, so the child view fields stay null with this
     * constructor.
     */
    public CommonTitleBar(Context context) {
        super(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Values are read by raw index into R.styleable.CommonTitleBar, so these numbers must
        // match the order of the declared attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, defStyle, 0);
        leftText = a.getString(12);
        leftIconRes = a.getResourceId(11, 0);
        titleText = a.getString(3);
        rightText = a.getString(16);
        rightIconRes = a.getResourceId(18, 0);
        extraText = a.getString(10);
        titleColor = a.getColor(4, getResources().getColor(R.color.black));
        titleBarBackgroundColor = a.getColor(14, getResources().getColor(R.color.white));
        titleBarBackgroundRes = a.getResourceId(15, 0);
        rightTextColor = a.getColor(17, getResources().getColor(R.color.black));
        leftTextColor = a.getColor(13, getResources().getColor(R.color.white));

        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);

        // In the layout editor a fixed background color is shown instead of the configured one,
        // and onFinishInflate returns early, so no children are wired.
        if (isInEditMode()) {
            findViewById(R.id.title_out_frame).setBackgroundResource(R.color.color_36302D);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {

        if(isInEditMode()) {
            return;
        }

        leftImageView = (ImageView) findViewById(R.id.title_left_btn);
        leftTextView = (TextView) findViewById(R.id.title_left);
        middleTextView = (TextView) findViewById(R.id.title_middle);
        rightImageView = (ImageView) findViewById(R.id.title_right_btn);
        rightTextView = (TextView) findViewById(R.id.title_right);

        if(leftIconRes != 0) {
            leftImageView.setImageResource(leftIconRes);
            leftImageView.setVisibility(VISIBLE);
        }
        // Unlike the left icon, the right image is hidden explicitly when no icon resource is
        // given.
        if (rightIconRes != 0) {
            rightImageView.setImageResource(rightIconRes);
            rightImageView.setVisibility(VISIBLE);
        } else {
            rightImageView.setVisibility(GONE);
        }

        setLeftTxtBtn(leftText);
        setTitleTxt(titleText);
        setRightTxtBtn(rightText);

        if(titleBarBackgroundRes != 0) {
            setTitleBarBackgroundResource(titleBarBackgroundRes);
        } else {
            setTitleBarBackgroundColor(titleBarBackgroundColor);
        }
        super.onFinishInflate();
    }

    public void hideLeftBtn() {
        findViewById(R.id.title_left_area).setVisibility(GONE);
    }

    public void showLeftBtn() {
        findViewById(R.id.title_left_area).setVisibility(VISIBLE);
    }

    public void hideBottomLine() {
        // The bottom line may be absent from the layout, hence the null check.
        View bottomLine = findViewById(R.id.bottomLine);
        if (bottomLine != null) {
            bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text hides the view; non-empty text shows it in rightTextColor, which comes
     * from the XML attributes.
     */
    public void setRightTxtBtn(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightTextView.setText(text);
            rightTextView.setVisibility(VISIBLE);

            rightTextView.setTextColor(rightTextColor);
        } else {
            rightTextView.setVisibility(GONE);
        }
    }

    public void setLeftTxtBtn(String text) {
        if (!TextUtils.isEmpty(text)) {
            leftTextView.setText(text);
            leftTextView.setVisibility(VISIBLE);

            leftTextView.setTextColor(leftTextColor);
        } else {
            leftTextView.setVisibility(GONE);
        }
    }

    public void setTitleTxt(String text) {
        if (!TextUtils.isEmpty(text)) {
            middleTextView.setText(text);
            middleTextView.setVisibility(VISIBLE);

            middleTextView.setTextColor(titleColor);
        } else {
            middleTextView.setVisibility(GONE);
        }
    }

    public void setLeftBtnOnclickListener(final OnClickListener listener) {
        if (null != listener) {
            // Wraps the caller's listener in a DebouncedClickListener built with 500 ms; a null
            // listener leaves any earlier listener in place.
            DebouncedClickListener clickListener = new DebouncedClickListener(500L) {

                @Override
                public void onDebouncedClick(View v) {
                    listener.onClick(v);
                }
            };

            findViewById(R.id.title_left_area).setOnClickListener(clickListener);
        }
    }

	public void setRightBtnOnclickListener(final OnClickListener listener) {
        if (null != listener) {
            DebouncedClickListener clickListener = new DebouncedClickListener(500L) {

                @Override
                public void onDebouncedClick(View v) {
                    listener.onClick(v);
                }
            };

            findViewById(R.id.title_right_area).setOnClickListener(clickListener);
        }
	}

	public void setTitleBarBackgroundColor(int color) {
		findViewById(R.id.title_out_frame).setBackgroundColor(color);
		// Color 0 is fully transparent; in that case the left icon becomes R.mipmap.back_icon and
		// the bottom line is hidden.
		if (color == 0) {
			setLeftButtonImg(R.mipmap.back_icon);
            hideBottomLine();
		}
	}

    public void setTitleBarBackgroundResource(int resId) {
        findViewById(R.id.title_out_frame).setBackgroundResource(resId);
    }

	/**
	 * A 0 resource changes nothing, so this method can show the icon but never hide it.
	 */
	public void setLeftButtonImg(int iconRes) {
        if (iconRes != 0) {
            leftImageView.setVisibility(VISIBLE);
            leftImageView.setImageResource(iconRes);
        }
	}

    public void setRightButtonImg(int iconRes) {
        if (iconRes != 0) {
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setImageResource(iconRes);
        }
    }

}
