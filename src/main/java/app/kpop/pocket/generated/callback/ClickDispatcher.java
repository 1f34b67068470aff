/*
 * Set as a view's click listener. onClick passes the stored id and the clicked view to the
 * handler's one method, which must branch on that id.
 */
package app.kpop.pocket.generated.callback;

/**
 * Forwards a click to the binding that created it, with the id that tells the binding's
 * listeners apart.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
    final ClickHandler mListener;
    /**
     * Fixed at construction, so there is one dispatcher per listener id.
     */
    final int mSourceId;

    public ClickDispatcher(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
