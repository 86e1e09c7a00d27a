/*
 * Binds the views of DiscoverySearchActivity's layout into its fields and hooks up its click
 * handling, in the way ButterKnife expects at bind time. bind looks up each required view by id in
 * source, casts it to the field's type where needed and assigns it. Eight ids also get a debounced
 * listener that forwards to the activity's onClick, which tells the views apart by id. unbind
 * nulls the same thirteen fields that bind set.
 */
package com.dallera.lzh.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallera.lzh.R;

public class DiscoverySearchActivity$$ViewBinder<T extends DiscoverySearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws if the id is missing from source, so every view listed
     * here must exist in the inflated layout; the quoted text only names the field or method in
     * that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.suggest_tag, "field 'suggestTag'");
        // castView casts to the field's declared type, so a layout view of a different class fails
        // here rather than later.
        target.suggestTag = finder.castView(view, R.id.suggest_tag, "field 'suggestTag'");
        // tmp, suggestHotWord and otherView are plain View fields, so they are assigned without a
        // cast.
        view = finder.findRequiredView(source, R.id.tmp, "field 'tmp'");
        target.tmp = view;
        // The history id is bound to the field viewStub, so the layout view with this id must
        // match that field's ViewStub type.
        view = finder.findRequiredView(source, R.id.history, "field 'viewStub'");
        target.viewStub = finder.castView(view, R.id.history, "field 'viewStub'");
        view = finder.findRequiredView(source, R.id.suggestHotWord, "field 'suggestHotWord'");
        target.suggestHotWord = view;
        view = finder.findRequiredView(source, R.id.otherView, "field 'otherView'");
        target.otherView = view;
        view = finder.findRequiredView(source, R.id.keyWord, "field 'edit'");
        target.edit = finder.castView(view, R.id.keyWord, "field 'edit'");
        view = finder.findRequiredView(source, R.id.search_bg, "field 'mAutoLinearLayout'");
        target.mAutoLinearLayout = finder.castView(view, R.id.search_bg, "field 'mAutoLinearLayout'");
        view = finder.findRequiredView(source, R.id.search_type, "field 'mTextViewSearchType'");
        target.mTextViewSearchType = finder.castView(view, R.id.search_type, "field 'mTextViewSearchType'");
        view = finder.findRequiredView(source, R.id.back_top, "field 'mBackTopImageView'");
        target.mBackTopImageView = finder.castView(view, R.id.back_top, "field 'mBackTopImageView'");
        view = finder.findRequiredView(source, R.id.brand_search_text, "field 'mTextViewSearchText'");
        target.mTextViewSearchText = finder.castView(view, R.id.brand_search_text, "field 'mTextViewSearchText'");
        view = finder.findRequiredView(source, R.id.brand_search_choice, "field 'mLinearLayoutSearchChoice'");
        target.mLinearLayoutSearchChoice = finder.castView(view, R.id.brand_search_choice, "field 'mLinearLayoutSearchChoice'");
        // mSearch is both a field and a click source, so one lookup serves the assignment and the
        // listener below.
        view = finder.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
        target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled and otherwise calls doClick; every listener here passes the clicked view to
        // target.onClick.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.module_autoLinearLayout, "field 'mModuleShowPop' and method 'onClick'");
        target.mModuleShowPop = finder.castView(view, R.id.module_autoLinearLayout, "field 'mModuleShowPop'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        // iv_back and the five since ids are only wired to onClick and have no field, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.since_100, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.since_200, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.since_300, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.since_400, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.since_500, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
    }

    /**
     * Only the bound fields are reset to null; the listeners set in bind stay on the views and
     * keep their reference to target.
     */
    @Override
    public void unbind(T target) {
        target.suggestTag = null;
        target.tmp = null;
        target.viewStub = null;
        target.suggestHotWord = null;
        target.otherView = null;
        target.edit = null;
        target.mAutoLinearLayout = null;
        target.mTextViewSearchType = null;
        target.mBackTopImageView = null;
        target.mTextViewSearchText = null;
        target.mLinearLayoutSearchChoice = null;
        target.mSearch = null;
        target.mModuleShowPop = null;
    }

}
