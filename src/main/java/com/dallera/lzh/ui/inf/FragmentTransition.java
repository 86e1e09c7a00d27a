/*
 * Interface for opening a fragment by its class, optionally with a Bundle of arguments and a
 * request code for getting a result back; implementers decide how the fragment is shown.
 */
package com.dallera.lzh.ui.inf;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentTransition {

    void startFragment(Class<? extends Fragment> fragmentClass);

    void startFragmentForResult(Class<? extends Fragment> fragmentClass, int requestCode);

    void startFragmentForResult(Class<? extends Fragment> fragmentClass, Bundle bundle, int requestCode);

    void startFragment(Class<? extends Fragment> fragmentClass, Bundle bundle);

    void startFragment(Class<? extends Fragment> fragmentClass, int requestCode);
}
