/*
 * Builds the bar in code rather than from a layout: a back ImageView pinned left, a centred
 * single-line title, a right ImageView, and an optional text button when the layout sets
 * ctb_rightText. State lives in the bar's own TitleBarViewModel, and one callback registered on
 * its title, icons and right visibility redraws everything through show, so callers change the bar
 * by setting those fields through getViewModel. Clicks go to whatever presenter is current, which
 * setClickEvent may replace or set to null.
 */
package com.talrelin.fastandroiddev3.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.Observable;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.R;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.model.HeaderModel;
import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;
import com.talrelin.fastandroiddev3.viewmodel.TitleBarViewModel;

/**
 * The screens' title bar, as wide as its parent: a back icon on the left, the title in the middle
 * and an icon on the right, shown from its {@link TitleBarViewModel}, and the word of a right
 * button where the layout gives one; clicks go to a {@link HeaderPresenter}, which by default goes
 * back on the left.
 */
public class CommonTitleBar extends RelativeLayout {

    private final TitleBarViewModel viewModel = new TitleBarViewModel();
    private final ImageView backView;
    private final TextView titleView;
    private final ImageView rightView;
    private HeaderPresenter presenter = new HeaderPresenter();

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background set in the layout is kept; only a missing one becomes white.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        // Both sizes are design pixels converted by BaseViewModel.scale, and every child is as
        // tall as the bar.
        int height = BaseViewModel.scale(88), pad = BaseViewModel.scale(24);
        setMinimumHeight(height);
        backView = new ImageView(context);
        backView.setPadding(pad, 0, pad, 0);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(backView, left);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseViewModel.scale(34));
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        center.addRule(CENTER_IN_PARENT);
        // a long title stops short of the icons on either side
        center.leftMargin = center.rightMargin = height;
        addView(titleView, center);
        // the title and the right button's word a layout gives (ctb_titleText, ctb_rightText)
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // Read before the callbacks exist; the final show call puts it on screen.
        viewModel.title.set(a.getString(R.styleable.CommonTitleBar_ctb_titleText));
        String rightWord = a.getString(R.styleable.CommonTitleBar_ctb_rightText);
        a.recycle();
        rightView = new ImageView(context);
        rightView.setPadding(pad, 0, pad, 0);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        right.addRule(ALIGN_PARENT_RIGHT);
        // With a right word, the text takes the far right and the icon moves to its left through
        // LEFT_OF; the text gets its own copy of the params, taken while they still say
        // ALIGN_PARENT_RIGHT.
        if (rightWord != null) {
            TextView rightText = new TextView(context);
            // The id is what the icon's LEFT_OF rule points at.
            rightText.setId(R.id.title_right);
            rightText.setText(rightWord);
            rightText.setTextColor(Color.BLACK);
            rightText.setGravity(Gravity.CENTER);
            rightText.setPadding(pad, 0, pad, 0);
            addView(rightText, new LayoutParams(right));
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word and the icon both report as the right click.
                    if (presenter != null) presenter.onRightClick(v);
                }
            });
            right.removeRule(ALIGN_PARENT_RIGHT);
            right.addRule(LEFT_OF, R.id.title_right);
        }
        addView(rightView, right);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is read at click time, so setClickEvent takes effect on the next
                // click, and a null presenter silences the bar.
                if (presenter != null) presenter.onLeftClick(v);
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) presenter.onRightClick(v);
            }
        });
        // One callback serves all four fields: any change redraws the whole bar rather than just
        // the changed part.
        Observable.OnPropertyChangedCallback field = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                show();
            }
        };
        viewModel.title.addOnPropertyChangedCallback(field);
        viewModel.backIcon.addOnPropertyChangedCallback(field);
        viewModel.rightIcon.addOnPropertyChangedCallback(field);
        viewModel.rightVisibility.addOnPropertyChangedCallback(field);
        show();
    }

    public TitleBarViewModel getViewModel() {
        return viewModel;
    }

    public void setClickEvent(HeaderPresenter presenter) {
        this.presenter = presenter;
    }

    /** A bar spans its parent's width, whatever width its layout gives it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content width arrives as AT_MOST; turning it into EXACTLY at the same size makes
        // the bar fill it, so AT_MOST 1080 becomes EXACTLY 1080. Other modes pass through
        // unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void show() {
        titleView.setText(viewModel.title.get());
        int back = viewModel.backIcon.get();
        // NO_ICON hides the back icon, 0 means the default back_icon, and any other value is used
        // as a drawable resource.
        if (back != HeaderModel.NO_ICON) backView.setImageResource(back == 0 ? R.mipmap.back_icon : back);
        backView.setVisibility(back == HeaderModel.NO_ICON ? GONE : VISIBLE);
        rightView.setImageResource(viewModel.rightIcon.get());
        // A right icon of 0 hides the view whatever rightVisibility says; otherwise that field's
        // value is used as the visibility.
        rightView.setVisibility(viewModel.rightIcon.get() == 0 ? GONE : viewModel.rightVisibility.get());
    }
}
