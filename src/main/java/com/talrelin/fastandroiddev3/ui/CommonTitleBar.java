package com.talrelin.fastandroiddev3.ui;

import android.content.Context;
import android.databinding.Observable;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;
import com.talrelin.fastandroiddev3.viewmodel.TitleBarViewModel;

/**
 * The screens' title bar: a back icon on the left, the title in the middle and an icon on the
 * right, shown from its {@link TitleBarViewModel}; clicks go to a {@link HeaderPresenter}, which by
 * default goes back on the left.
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
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        center.addRule(CENTER_IN_PARENT);
        addView(titleView, center);
        rightView = new ImageView(context);
        rightView.setPadding(pad, 0, pad, 0);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, right);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) presenter.onLeftClick(v);
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) presenter.onRightClick(v);
            }
        });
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

    private void show() {
        titleView.setText(viewModel.title.get());
        backView.setImageResource(viewModel.backIcon.get());
        rightView.setImageResource(viewModel.rightIcon.get());
        rightView.setVisibility(viewModel.rightIcon.get() == 0 ? GONE : viewModel.rightVisibility.get());
    }
}
