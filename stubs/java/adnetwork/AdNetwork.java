// Stand-in for the third-party ad network SDK under the app's ad module (com.garrilix.ad.msdk): the code names
// no SDK, so this plain package takes its place. Every request is filled at once with a placeholder (a solid
// view with the word "Ad"; full-screen ads as a full-screen dialog with a close control) and the events a real
// network reports are delivered in its order. No video is played, nothing is bought or paid.
package adnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdNetwork {
    /** The placeholder carries no price, so every fill reports an eCPM of "0". */
    public static final String ECPM = "0";
    private static boolean initialised;

    public interface InitCallback {
        void onResult(int code, String msg);
    }

    /** Ad events, in the order a network reports them: show, click, complete, reward, close; or error. */
    public interface Listener {
        default void onShow() {}
        default void onClick() {}
        default void onComplete() {}
        default void onReward(String ecpm) {}
        default void onClose() {}
        default void onError(int code, String msg) {}
    }

    private AdNetwork() {
    }

    /** Initialises at once; the traffic group only labels the requests of a real network. Reports code 0. */
    public static void init(Context context, String groupKey, String groupValue, InitCallback callback) {
        initialised = true;
        if (callback != null) callback.onResult(0, "init success");
    }

    public static boolean isInitialised() {
        return initialised;
    }

    public interface LoadCallback {
        void onLoaded(Ad ad);

        void onError(int code, String msg);
    }

    /** A filled splash, feed or banner slot. */
    public static final class Ad {
        public final String slot;

        Ad(String slot) {
            this.slot = slot;
        }

        /** The placeholder view of this ad; onShow is reported when it is attached to a window. */
        public View view(Context context, Listener listener) {
            return AdNetwork.view(context, listener);
        }
    }

    /** Fills a splash, feed or banner slot at once; fails before init. */
    public static void load(String slot, LoadCallback callback) {
        if (initialised) callback.onLoaded(new Ad(slot));
        else callback.onError(-1, "ad network not initialised");
    }

    private static View view(Context context, Listener listener) {
        TextView view = placeholder(context);
        view.setOnClickListener(v -> listener.onClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /**
     * Shows a full-screen placeholder (interstitial, full-screen video or reward video). It reports onShow, then
     * onComplete (and onReward for a rewarded slot, as there is nothing to watch), and onClose when its close
     * control is tapped. Fails with onError before init or without a live activity.
     */
    public static void showFullScreen(Activity activity, String slot, boolean rewarded, Listener listener) {
        if (!initialised || activity == null || activity.isFinishing()) {
            listener.onError(-1, !initialised ? "ad network not initialised" : "no activity");
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        TextView ad = placeholder(activity);
        ad.setOnClickListener(v -> listener.onClick());
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(28);
        close.setPadding(40, 20, 40, 20);
        close.setContentDescription("close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> listener.onClose());
        dialog.show();
        listener.onShow();
        listener.onComplete();
        if (rewarded) listener.onReward(ECPM);
    }

    private static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(24);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight(180);
        return view;
    }
}
