// Stand-in for com.jude:easyrecyclerview's EasyRecyclerView (the library is served by no registry).
// A FrameLayout holding a SwipeRefreshLayout that wraps a RecyclerView, plus a centred progress bar;
// only the members the app calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private final ProgressBar progress;
    private RecyclerView.Adapter<?> adapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Any change the adapter reports means data came: the list replaces the progress bar and a
     * running refresh stops.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showRecycler();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            showRecycler();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showRecycler();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showRecycler();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        swipeRefresh = new SwipeRefreshLayout(context);
        // Pull-to-refresh only once a refresh listener is set.
        swipeRefresh.setEnabled(false);
        swipeRefresh.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(swipeRefresh, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        attachAdapter(adapter);
        showRecycler();
    }

    /**
     * Shows the progress bar instead of the list until the adapter first reports a change.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
        attachAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            showRecycler();
        } else {
            swipeRefresh.setVisibility(GONE);
            progress.setVisibility(VISIBLE);
        }
    }

    /**
     * Enables pull-to-refresh. The listener runs as soon as a pull gesture leaves the spinner
     * refreshing (not after SwipeRefreshLayout's spinner animation, which Robolectric never ends).
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
        swipeRefresh.setEnabled(true);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = swipeRefresh.isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        if (refreshListener != null && !wasRefreshing && swipeRefresh.isRefreshing()) {
            refreshListener.onRefresh();
        }
        return handled;
    }

    private void attachAdapter(RecyclerView.Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapter = newAdapter;
        recyclerView.setAdapter(newAdapter);
        newAdapter.registerAdapterDataObserver(observer);
    }

    private void showRecycler() {
        progress.setVisibility(GONE);
        swipeRefresh.setVisibility(VISIBLE);
        swipeRefresh.setRefreshing(false);
    }
}
