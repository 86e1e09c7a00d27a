/*
 * Builds a fragment's view from a data-binding layout and runs its setup hooks once the view
 * exists. onCreateView records the host activity, context and arguments, asks the two argument
 * checks and inflates the layout. onViewCreated then calls onBound, afterCreate and initView in
 * that order, and release unbinds the binding when the host is done with it.
 */
package com.talrelin.fastandroiddev3.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's data-binding fragments: its view is the binding of {@link #getLayoutId()};
 * once the view is made, {@link #afterCreate()} and {@link #initView()} run. Invalid arguments
 * ({@link #isArgumentsInvalid()}) leave the fragment without a view.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    public B binding;
    public Activity activity;
    public Context context;
    /** The fragment's arguments, as they were when its view was made. */
    public Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = getContext();
        arguments = getArguments();
        // Returning null gives the fragment no view, so onViewCreated and its hooks are not called
        // and binding stays null.
        if (isArgumentsInvalid() || isInvalidArgs()) return null;
        int layout = getLayoutId();
        if (layout == 0) return null;
        binding = DataBindingUtil.inflate(inflater, layout, container, false);
        // DataBindingUtil.inflate yields null for a layout that is not a binding layout. The plain
        // inflation keeps such a fragment showing its layout, with binding left null.
        return binding != null ? binding.getRoot() : inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onBound runs first so the list subclasses have their list view before afterCreate uses
        // it.
        onBound();
        afterCreate();
        initView();
    }

    /** Runs once the view is made, before {@link #afterCreate()}; the list fragments set their list up here. */
    void onBound() {
    }

    /** The fragment's layout; by default {@link #getLayout()}. */
    public int getLayoutId() {
        return getLayout();
    }

    public int getLayout() {
        return 0;
    }

    public void afterCreate() {
    }

    public void initView() {
    }

    /** Called by the host when the app exits: the binding lets go of its views and listeners. */
    public void release() {
        if (binding != null) binding.unbind();
    }

    /** A colour of the app's resources. */
    public int getColor(int colorId) {
        // Uses getContext, so it must be called while the fragment is attached.
        return android.support.v4.content.ContextCompat.getColor(getContext(), colorId);
    }

    /** Sends the call; its answer goes to the callback on the main thread. */
    public <T> boolean sendRequest(retrofit2.Callback<T> callback, retrofit2.Call<T> call) {
        return com.talrelin.fastandroiddev3.http.HttpClient.enqueue(callback, call);
    }

    /** Reads the arguments; true means they are invalid and the fragment shows nothing. */
    public boolean isArgumentsInvalid() {
        return false;
    }

    public boolean isInvalidArgs() {
        return false;
    }
}
