/*
 * Switches the favourites page between a goods tab and a crowdfunding tab, held in the child
 * fragment manager of the given Fragment. Each tab fragment is created lazily, added once under
 * its class-name tag, and afterwards only shown or hidden, so each keeps its state while the other
 * is visible. The constructor selects tab 0; onClick updates the radio buttons, reports the click
 * and calls switchTab.
 */
package com.dallera.lzh.presenter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentCollectionGoodsDingzhiBinding;
import com.dallera.lzh.ui2.fragment.CrowdfundingCollectionFragment;
import com.dallera.lzh.ui2.fragment.GoodsCollectionFragment;

/**
 * 收藏页Tab切换
 */
public class TabSwitchPresenter {

    /**
     * Class names used as tags let restored fragments be found again with findFragmentByTag after
     * recreation.
     */
    private static final String TAG_FIRST = GoodsCollectionFragment.class.getName();
    private static final String TAG_SECOND = CrowdfundingCollectionFragment.class.getName();

    private GoodsCollectionFragment firstFragment;
    private CrowdfundingCollectionFragment secondFragment;

    private FragmentCollectionGoodsDingzhiBinding binding;
    /**
     * Despite its name, this is the host Fragment; its child fragment manager holds the tabs.
     */
    private Fragment fragmentManager;

    public TabSwitchPresenter(FragmentCollectionGoodsDingzhiBinding binding, Fragment fragmentManager){

        this.binding = binding;
        this.fragmentManager = fragmentManager;

        // Without the container or both radio buttons, no tab is selected or created.
        if (binding == null || binding.fragmentContainer == null
                || binding.radioButton2 == null || binding.radioButton1 == null) return;

        // Reuse tab fragments that the child fragment manager restored.
        firstFragment = (GoodsCollectionFragment) fragmentManager.getChildFragmentManager()
                .findFragmentByTag(TAG_FIRST);
        secondFragment = (CrowdfundingCollectionFragment) fragmentManager.getChildFragmentManager()
                .findFragmentByTag(TAG_SECOND);

        // radioButton2 marks position 0 and radioButton1 marks position 1.
        binding.radioButton2.setChecked(true);
        binding.radioButton1.setChecked(false);

        switchTab(0);
    }

    public void onClick(int position) {

        if (binding.radioButton2 == null || binding.radioButton1 == null) return;

        // Positions other than 0 and 1 change no buttons and report nothing; switchTab then
        // commits an empty transaction.
        switch (position){

            case 0:
                binding.radioButton2.setChecked(true);
                binding.radioButton1.setChecked(false);

                AccessReporter.reportClick(new AccessParams().appendFrom("k6904").setView("k3179").setType("k6904"));
                break;
            case 1:
                binding.radioButton2.setChecked(false);
                binding.radioButton1.setChecked(true);

                AccessReporter.reportClick(new AccessParams().appendFrom("k6904").setView("c7560").setType("k6904"));
                break;
        }

        switchTab(position);
    }

    private void switchTab(int position) {
        // One transaction per switch: add the tab if it is new, hide the other tab, show the
        // chosen one.
        FragmentTransaction transaction = fragmentManager.getChildFragmentManager().beginTransaction();

        switch (position) {
            case 0:
                // Added only the first time this tab is opened; a restored fragment is reused
                // instead of being added a second time.
                if (firstFragment == null) {
                    firstFragment = new GoodsCollectionFragment();
                    transaction.add(R.id.fragment_container, firstFragment, TAG_FIRST);
                }

                if (secondFragment != null) {
                    transaction.hide(secondFragment);
                }

                transaction.show(firstFragment);
                break;
            case 1:
                if (secondFragment == null) {
                    secondFragment = new CrowdfundingCollectionFragment();
                    transaction.add(R.id.fragment_container, secondFragment, TAG_SECOND);
                }

                if (firstFragment != null) {
                    transaction.hide(firstFragment);
                }
                transaction.show(secondFragment);
                break;
        }
        // commit schedules the transaction, so the change appears on a later main-thread pass
        // rather than immediately.
        transaction.commit();
    }
}
