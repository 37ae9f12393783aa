// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): the drama detail widget, a player of
// one drama's episodes. There is no video: "playing" is a state whose position advances with a timer,
// and an episode completes after EPISODE_MS of play, then the next one starts. Before moving to an
// episode it asks the listener's isNeedBlock; a blocked episode waits for showAdIfNeeded's Callback.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DPDramaDetailWidget extends Fragment implements IDPWidget {
    /**
     * Every episode here lasts this same fixed time, while the real widget plays each episode's
     * actual video, so its episodes end after whatever length their videos have.
     */
    static long EPISODE_MS = 6000;
    private static final long TICK_MS = 500;

    private DPWidgetDramaDetailParams params;
    private IDPDramaListener listener;
    private DPDrama drama; // catalogue copy, current = episode shown
    private int pendingIndex;
    private long position;
    private boolean shown, playing, started, locked, resumeOnShow, destroyed;
    private TextView titleView, episodeView, stateView;
    private SeekBar seekBar;
    private Button playButton, nextButton;

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            position = Math.min(EPISODE_MS, position + TICK_MS);
            if (position < EPISODE_MS) {
                DPSdk.MAIN.postDelayed(this, TICK_MS);
                render();
                return;
            }
            playing = false;
            listener.onDPVideoCompletion(map(drama.current));
            if (drama.current < drama.total) goTo(drama.current + 1);
            else stop();
        }
    };

    static DPDramaDetailWidget create(DPWidgetDramaDetailParams params) {
        DPDramaDetailWidget w = new DPDramaDetailWidget();
        w.params = params;
        w.listener = params.listener != null ? params.listener : new IDPDramaListener() {};
        return w;
    }

    @Override public Fragment getFragment() { return this; }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        if (params == null) return root; // recreated by the system without its widget
        float dp = c.getResources().getDisplayMetrics().density;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.BLACK);
        root.setPadding(0, (int) (params.scriptTipsTopMargin * dp), 0, (int) (params.bottomOffset * dp));

        LinearLayout top = new LinearLayout(c);
        top.setGravity(Gravity.CENTER_VERTICAL);
        ImageView close = new ImageView(c);
        close.setId(id(c, "ttdp_drama_detail_close"));
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setVisibility(params.hideClose ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> {
            listener.onDPClose();
            if (params.closeListener != null) params.closeListener.onClick(v);
        });
        top.addView(close, (int) (40 * dp), (int) (40 * dp));
        titleView = text(c, 18);
        titleView.setId(id(c, "ttdp_drama_detail_title"));
        top.addView(titleView);
        root.addView(top, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(-1, 0, 1);
        episodeView = text(c, 22);
        episodeView.setGravity(Gravity.CENTER);
        root.addView(episodeView, fill);
        stateView = text(c, 14);
        root.addView(stateView);
        seekBar = new SeekBar(c);
        seekBar.setMax((int) EPISODE_MS);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {}
            @Override public void onStartTrackingTouch(SeekBar bar) {}
            @Override public void onStopTrackingTouch(SeekBar bar) {
                if (drama == null) return;
                position = Math.min(bar.getProgress(), EPISODE_MS - TICK_MS);
                listener.onDPSeekTo(drama.current, position);
            }
        });
        root.addView(seekBar, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttons = new LinearLayout(c);
        playButton = new Button(c);
        playButton.setOnClickListener(v -> { if (playing) pause(); else play(); });
        buttons.addView(playButton);
        nextButton = new Button(c);
        nextButton.setText("下一集");
        nextButton.setOnClickListener(v -> { if (drama != null) goTo(drama.current + 1); });
        buttons.addView(nextButton);
        root.addView(buttons);
        DPSdk.MAIN.post(this::load);
        return root;
    }

    private static int id(Context c, String name) { return c.getResources().getIdentifier(name, "id", c.getPackageName()); }

    private static TextView text(Context c, int sp) {
        TextView t = new TextView(c);
        t.setTextColor(Color.WHITE);
        t.setTextSize(sp);
        return t;
    }

    private void load() {
        if (destroyed) return;
        if (drama != null) { // view made anew
            titleView.setText(drama.title);
            render();
            return;
        }
        long id = params.drama == null ? 0 : params.drama.id;
        Map<String, Object> request = new HashMap<>();
        request.put("drama_id", id);
        listener.onDPRequestStart(request);
        DPDrama found = DPSdk.isInitSuccess() ? DPSdk.findDrama(id) : null;
        if (found == null) {
            String msg = DPSdk.isInitSuccess() ? "no drama " + id : "DPSdk is not started";
            stateView.setText(msg);
            listener.onDPRequestFail(-1, msg, request);
            return;
        }
        drama = found;
        titleView.setText(drama.title);
        listener.onDPRequestSuccess(Collections.singletonList(map(drama.current)));
        goTo(pendingIndex > 0 ? pendingIndex : Math.max(1, params.drama.current));
    }

    private Map<String, Object> map(int index) {
        Map<String, Object> m = new HashMap<>();
        m.put("drama_id", drama.id);
        m.put("title", drama.title);
        m.put("cover_image", drama.coverImage);
        m.put("status", drama.status);
        m.put("total", drama.total);
        m.put("index", index);
        return m;
    }

    private void goTo(int index) {
        if (drama == null) {
            pendingIndex = index;
            return;
        }
        index = Math.max(1, Math.min(index, drama.total));
        stop();
        Map<String, Object> m = map(index);
        locked = listener.isNeedBlock(drama, index, m);
        drama.current(index);
        position = 0;
        listener.onDPPageChange(index, m);
        if (locked) listener.showAdIfNeeded(drama, this::unlock, m);
        else play();
        render();
    }

    private void unlock() {
        if (!locked || destroyed) return;
        locked = false;
        play();
    }

    private void play() {
        if (drama == null || playing || destroyed) return;
        if (locked) {
            listener.showAdIfNeeded(drama, this::unlock, map(drama.current));
            return;
        }
        if (!shown) {
            resumeOnShow = true;
            return;
        }
        playing = true;
        if (started) listener.onDPVideoContinue(map(drama.current));
        else listener.onDPVideoPlay(map(drama.current));
        started = true;
        DPSdk.MAIN.postDelayed(tick, TICK_MS);
        render();
    }

    private void pause() {
        if (!playing) return;
        playing = false;
        DPSdk.MAIN.removeCallbacks(tick);
        listener.onDPVideoPause(map(drama.current));
        render();
    }

    /** Ends the episode's playback (reported once it had started). */
    private void stop() {
        DPSdk.MAIN.removeCallbacks(tick);
        playing = false;
        resumeOnShow = false;
        if (started) listener.onDPVideoOver(map(drama.current));
        started = false;
        render();
    }

    private void render() {
        if (drama == null || episodeView == null) return;
        episodeView.setText("第" + drama.current + "集 / 共" + drama.total + "集");
        stateView.setText(locked ? "未解锁" : playing ? "播放中" : "已暂停");
        playButton.setText(playing ? "暂停" : "播放");
        nextButton.setEnabled(drama.current < drama.total);
        seekBar.setProgress((int) position);
    }

    private void show(boolean visible) {
        shown = visible;
        if (!visible && playing) {
            pause();
            resumeOnShow = true;
        } else if (visible && resumeOnShow) {
            resumeOnShow = false;
            play();
        }
    }

    @Override public void onResume() {
        super.onResume();
        show(!isHidden());
    }

    @Override public void onPause() {
        super.onPause();
        show(false);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        show(!hidden);
    }

    @Override public void setCurrentDramaIndex(int index) { goTo(index); }

    @Override public void destroy() {
        if (drama != null) stop();
        destroyed = true;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        DPSdk.MAIN.removeCallbacks(tick);
        destroyed = true;
    }
}
