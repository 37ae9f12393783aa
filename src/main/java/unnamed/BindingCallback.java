package unnamed;

import android.view.View;

/** Click listener of a binding: reports the click with the source id given to it. */
public final class BindingCallback implements View.OnClickListener {
    /**
     * The same listener can serve several views; the sourceId passed to each callback is how it
     * tells them apart.
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View v);
    }

    private final Listener listener;
    private final int sourceId;

    public BindingCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener._internalCallbackOnClick(sourceId, v);
    }
}
