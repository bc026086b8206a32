package callback;

import android.view.View;

/**
 * The click listener a binding gives its views: a click reaches the binding's onClick with the id the
 * binding chose for that view.
 */
public final class BindingClickListener implements View.OnClickListener {
    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    private final ClickHandler handler;
    /**
     * One listener per view. The handler tells views apart by this id alone.
     */
    private final int sourceId;

    public BindingClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }
}
