/*
 * Forwards a view's click to a Listener together with the fixed source id given at construction.
 * One binding can then tell its clickable views apart through a single callback method.
 */
package android.databinding.generated.callback;

import android.view.View;

/**
 * Generated into the app by data binding: a click listener that hands the click to its binding with
 * the source id the binding gave it.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
