/*
 * Switches between two collection tabs inside a host Fragment, keeping the checked state of the
 * two tab views in step and swapping child fragments in one container. Each fragment is created on
 * its first selection and afterwards only hidden or shown, so it keeps its state across switches.
 * Tab 0 is shown at construction when the binding is complete.
 */
package com.dallera.lzh.presenter;

import android.support.v4.app.FragmentTransaction;

import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.lzh.R;
import com.dallera.lzh.binding.MainTabBinding;
import com.dallera.lzh.ui2.fragment.CollectionDingZhiFragment;
import com.dallera.lzh.ui2.fragment.CollectionGoodsFragment;

public class MainTabPresenter {

    /**
     * Holds the host Fragment; its getChildFragmentManager() runs the tab transactions.
     */
    private android.support.v4.app.Fragment fragmentManager;
    private MainTabBinding binding;
    private CollectionGoodsFragment firstFragment;
    private CollectionDingZhiFragment secondFragment;

    public MainTabPresenter(MainTabBinding binding, android.support.v4.app.Fragment fm) {
        this.binding = binding;
        this.fragmentManager = fm;
        // With an incomplete binding the fields are still stored, but no tab is checked or shown.
        if (binding == null || binding.tabGroup == null
                || binding.firstTab == null || binding.secondTab == null) return;
        binding.firstTab.setChecked(true);
        binding.secondTab.setChecked(false);
        showFragment(0);
    }

    public void selectTab(int position) {
        if (binding.firstTab == null || binding.secondTab == null) return;
        // Positions other than 0 or 1 leave the checks unchanged, and showFragment then commits an
        // empty transaction.
        switch (position) {
            case 0:
                binding.firstTab.setChecked(true);
                binding.secondTab.setChecked(false);
                // Each tab selection records its own event through EventTracker.
                EventTracker.track(new EventBuilder().setPage("k6904").setEvent("k3179").setSourcePage("k6904"));
                break;
            case 1:
                binding.firstTab.setChecked(false);
                binding.secondTab.setChecked(true);
                EventTracker.track(new EventBuilder().setPage("k6904").setEvent("c7560").setSourcePage("k6904"));
                break;
        }
        showFragment(position);
    }

    private void showFragment(int position) {
        // Each call opens a fresh transaction that is committed at the end.
        FragmentTransaction transaction = fragmentManager.getChildFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                // Created once; later selections reuse this instance, so it is never added to
                // R.id.fragment_container twice.
                if (firstFragment == null) {
                    firstFragment = new CollectionGoodsFragment();
                    transaction.add(R.id.fragment_container, firstFragment);
                }
                // The other tab is hidden only if it has already been created.
                if (secondFragment != null) {
                    transaction.hide(secondFragment);
                }
                transaction.show(firstFragment);
                break;
            case 1:
                if (secondFragment == null) {
                    secondFragment = new CollectionDingZhiFragment();
                    transaction.add(R.id.fragment_container, secondFragment);
                }
                if (firstFragment != null) {
                    transaction.hide(firstFragment);
                }
                transaction.show(secondFragment);
                break;
        }
        transaction.commit();
    }

}
