// Stand-in for com.jude:easyrecyclerview's RecyclerArrayAdapter (the library is served by no registry).
// A list-backed RecyclerView adapter with only what the app uses: data calls, row click and a
// load-more footer (setMore). Works on a plain RecyclerView, an EasyRecyclerView and a ViewPager2.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type of the load-more footer. The app's view types are 0 or layout ids, which are positive.
     */
    private static final int TYPE_MORE = -1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    private final Context context;
    private final List<T> data = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener itemClickListener;
    private int moreLayout;
    private OnMoreListener moreListener;
    /**
     * True: the next bind of the footer calls onMoreShow. Cleared by that call; set again by a
     * non-empty add/addAll or by clear.
     */
    private boolean moreArmed;
    /**
     * Set by an empty addAll ("no more"): the footer is hidden until the next add or clear.
     */
    private boolean noMore;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void add(T object) {
        data.add(object);
        moreArmed = true;
        noMore = false;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection.isEmpty()) {
            noMore = true;
        } else {
            data.addAll(collection);
            moreArmed = true;
            noMore = false;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        moreArmed = true;
        noMore = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getCount() {
        return data.size();
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Adds a footer row inflated from layoutRes after the data rows (only while there is data).
     * When the footer is bound, listener.onMoreShow runs once on the main looper; clicking the
     * footer calls onMoreClick.
     */
    public void setMore(int layoutRes, OnMoreListener listener) {
        this.moreLayout = layoutRes;
        this.moreListener = listener;
        moreArmed = true;
        noMore = false;
        if (!data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private boolean hasMoreFooter() {
        return moreListener != null && !noMore && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= data.size()) {
            return TYPE_MORE;
        }
        return getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(moreLayout, parent, false);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreListener != null) {
                        moreListener.onMoreClick();
                    }
                }
            });
            return new BaseViewHolder(footer);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position >= data.size()) {
            if (moreArmed) {
                moreArmed = false;
                // Posted: the listener may add data, which RecyclerView refuses during a layout pass.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (moreListener != null) {
                            moreListener.onMoreShow();
                        }
                    }
                });
            }
            return;
        }
        holder.setData(data.get(position));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getBindingAdapterPosition();
                    if (p != RecyclerView.NO_POSITION && p < data.size() && itemClickListener != null) {
                        itemClickListener.onItemClick(p);
                    }
                }
            });
        }
    }
}
