package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter (the library can't be had here): a
 * RecyclerView adapter over a list of items, laid out as the item rows, the footer rows and then,
 * once setMore or setNoMore was called, one load-more row. While items are present that row
 * shows the "more" layout, whose binding asks the listener for the next page, or after stopMore
 * (or an empty page) the "no more" layout.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private boolean notifyOnChange = true;
    private MoreView moreView;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /** The footers added with addFooter; the load-more row is not counted. */
    public int getFooterCount() {
        return footers.size();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public void addAll(Collection<? extends T> collection) {
        objects.addAll(collection);
        if (moreView != null && moreView.listener != null) {
            moreView.status = collection.isEmpty() ? MoreView.NO_MORE : MoreView.MORE;
            moreView.loading = false;
        }
        changed();
    }

    public void remove(T object) {
        objects.remove(object);
        changed();
    }

    public void clear() {
        objects.clear();
        if (moreView != null) {
            moreView.status = MoreView.NONE;
            moreView.loading = false;
        }
        changed();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        moreView().moreRes = res;
        moreView.listener = listener;
        if (!objects.isEmpty()) {
            moreView.status = MoreView.MORE;
        }
        notifyDataSetChanged();
    }

    public void setNoMore(int res) {
        moreView().noMoreRes = res;
        notifyDataSetChanged();
    }

    public void stopMore() {
        moreView().status = MoreView.NO_MORE;
        moreView.loading = false;
        notifyDataSetChanged();
    }

    private MoreView moreView() {
        if (moreView == null) {
            moreView = new MoreView();
        }
        return moreView;
    }

    private void changed() {
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    /** The footer or load-more row at an adapter position, or null for an item row. */
    private ItemView rowView(int position) {
        int i = position - objects.size();
        if (i < 0) {
            return null;
        }
        return i < footers.size() ? footers.get(i) : moreView;
    }

    @Override
    public int getItemCount() {
        return objects.size() + footers.size() + (moreView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        ItemView view = rowView(position);
        return view != null ? view.hashCode() : getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        List<ItemView> views = new ArrayList<>(footers);
        views.add(moreView);
        for (ItemView view : views) {
            if (view != null && view.hashCode() == viewType) {
                return new BaseViewHolder(view.onCreateView(parent));
            }
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemView view = rowView(position);
        if (view != null) {
            view.onBindView(holder.itemView);
        } else {
            holder.setData(getItem(position));
        }
    }

    /** The load-more row: empty, or the "more" or "no more" layout while items are present. */
    private class MoreView implements ItemView {
        static final int NONE = 0;
        static final int MORE = 1;
        static final int NO_MORE = 2;
        int moreRes;
        int noMoreRes;
        OnLoadMoreListener listener;
        int status;
        boolean loading;

        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return frame;
        }

        @Override
        public void onBindView(View view) {
            FrameLayout frame = (FrameLayout) view;
            frame.removeAllViews();
            int res = objects.isEmpty() ? 0 : status == MORE ? moreRes : status == NO_MORE ? noMoreRes : 0;
            if (res != 0) {
                LayoutInflater.from(frame.getContext()).inflate(res, frame, true);
            }
            if (res != 0 && status == MORE && !loading && listener != null) {
                loading = true;
                // Asked after this layout pass, so the listener may change the adapter at once.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMore();
                    }
                });
            }
        }
    }
}
