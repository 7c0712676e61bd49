/*
 * Extends RecyclerArrayAdapter so that each bound data row forwards taps and long presses to
 * listeners that are held once for the whole adapter. onBindViewHolder attaches the handlers when
 * a row is bound. Each handler reads the holder's position at the moment of the tap, not the
 * position it was bound at. A listener set after rows are bound takes effect only as rows are
 * bound again. setData replaces the contents through the base class's clear and addAll.
 */
package com.taldatec.mobolibrary.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * A list adapter whose rows report taps and long presses with their view and their position at that moment.
 */
public abstract class RecyclerAdapter<T> extends RecyclerArrayAdapter<T> {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public RecyclerAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // footers and the load-more row are not items
        if (position >= getCount()) {
            // Rows past the data count get no handlers, so taps on them never reach the listeners
            // with an index outside the data.
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed to this bind can be stale after inserts or removals, so
                    // the live adapter position is read at tap time.
                    int current = holder.getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or not yet laid out;
                    // such taps are dropped, as are positions past the data.
                    if (current != RecyclerView.NO_POSITION && current < getCount()) {
                        onItemClickListener.onItemClick(v, current);
                    }
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION && current < getCount()) {
                        onItemLongClickListener.onItemLongClick(v, current);
                    }
                    // Returning true consumes the long press even when it was dropped, so no
                    // ordinary click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Replaces the rows with the given ones.
     */
    public void setData(List<? extends T> data) {
        // Clearing first makes this a replace rather than an append; an empty list leaves the
        // adapter empty.
        clear();
        addAll(data);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public Context getAdapterContext() {
        return getContext();
    }
}
