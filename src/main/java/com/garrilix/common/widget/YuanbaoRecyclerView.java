/*
 * A vertical list of task rows whose adapter is built in the constructor and reads the view's own
 * task list. setTaskList replaces that list's contents and redraws every row. The click listener
 * is read only when a button is tapped, so it can be set before or after the tasks.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.R;
import com.garrilix.common.bean.NewTaskListBean;

import java.util.ArrayList;

/** The daily task list: title, reward and a button by status (去完成 / 领取 / 已领取); a tap goes to the listener. */
public class YuanbaoRecyclerView extends RecyclerView {
    public interface OnClickItemWorld {
        void onClickItemPlay(NewTaskListBean.Ren_wu ren_wu);
    }

    /**
     * The view owns this list: setTaskList copies the given items in, so later changes to the
     * caller's list do not show.
     */
    private final ArrayList<NewTaskListBean.Ren_wu> tasks = new ArrayList<>();
    private OnClickItemWorld listener;

    public YuanbaoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // Lets an enclosing scrolling parent do the scrolling.
        setNestedScrollingEnabled(false);
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The empty braces subclass ViewHolder, which is abstract.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oneworld_task, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                NewTaskListBean.Ren_wu task = tasks.get(position);
                View v = holder.itemView;
                ((TextView) v.findViewById(R.id.tvTaskTitle)).setText(task.getTitle());
                ((TextView) v.findViewById(R.id.tvTaskGold)).setText("+" + task.getGold() + "金币");
                TextView button = v.findViewById(R.id.tvTaskAction);
                // Status 0 shows 去完成, 1 shows 领取, and any other value, such as 2, shows 已领取.
                button.setText(task.getStatus() == 0 ? "去完成" : task.getStatus() == 1 ? "领取" : "已领取");
                button.setOnClickListener(b -> {
                    // The listener is set again on every bind, so a recycled row reports its
                    // current task, whatever its status.
                    if (listener != null) listener.onClickItemPlay(task);
                });
            }

            @Override
            public int getItemCount() {
                return tasks.size();
            }
        });
    }

    public void setTaskList(ArrayList<NewTaskListBean.Ren_wu> list) {
        tasks.clear();
        tasks.addAll(list);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemWorld listener) {
        this.listener = listener;
    }
}
