/*
 * Shows each HistoryBean as a row with its title and date, and opens HistoryDetailActivity for the
 * tapped row. The list is held by reference, so the owning fragment changes its contents and calls
 * notifyDataSetChanged instead of passing a new list.
 */
package com.w.jrjnh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    private Context context;
    private List<HistoryBean> list;

    public HistoryAdapter(Context context, List<HistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving it to RecyclerView to add.
        View view = LayoutInflater.from(context).inflate(R.layout.item_historu, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.title.setText(list.get(position).getTitle());
        holder.time.setText(list.get(position).getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting the activity from this context needs no new-task flag because
                // FragmentHistory passes its Activity.
                Intent intent = new Intent(context, HistoryDetailActivity.class);
                // The "e_id" key must match what HistoryDetailActivity reads from its intent.
                intent.putExtra("e_id", list.get(position).getE_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;

        /**
         * Binding once here lets onBindViewHolder reuse the found views each time the holder is
         * recycled.
         */
        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
