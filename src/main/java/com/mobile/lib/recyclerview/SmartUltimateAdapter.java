package com.mobile.lib.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.List;

/**
 * Adapter of SmartFragmentRecyclerView. Each row is a view made by the factory, and the items are
 * the list passed in, so the caller changes that list and then notifies. Positions: the header
 * (set through UltimateRecyclerView.setNormalHeader) is at 0, the items follow, and the load-more
 * footer, while enabled, is the last position.
 */
public class SmartUltimateAdapter<T> extends easyRegularAdapter<T, UltimateRecyclerviewViewHolder> {

    private final FactorySmartItemView factory;
    private String searchPhrase;

    public SmartUltimateAdapter(Context context, List<T> items, FactorySmartItemView factory) {
        super(items);
        this.factory = factory;
    }

    /**
     * Turns the footer on or off at once. The library's own enableLoadMore(boolean) only takes
     * effect on a later scroll, which would leave the footer out of step with the span lookup.
     */
    public void enableCustomLoadMore(boolean enable) {
        boolean footer = enable && customLoadMoreView != null;
        if (footer != enabled_custom_load_more_view) {
            enabled_custom_load_more_view = footer;
            notifyDataSetChanged();
        }
    }

    /**
     * Used on the next bind, so rows already on screen keep the old phrase until rebound.
     */
    public void setSearchPhrase(String searchPhrase) {
        this.searchPhrase = searchPhrase;
    }

    /**
     * Position in the items list of the row at the given adapter position.
     */
    @Override
    public int getItemDataPosFromInternalPos(int position) {
        return super.getItemDataPosFromInternalPos(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeaderView()) {
            return UltimateViewAdapter.VIEW_TYPES.HEADER;
        }
        if (position == getItemCount() - 1 && enableLoadMore()) {
            return UltimateViewAdapter.VIEW_TYPES.FOOTER;
        }
        return UltimateViewAdapter.VIEW_TYPES.NORMAL;
    }

    /**
     * The header and footer wrap the views the recycler view handed over. The footer view is not
     * registered as the library's load-more item view, so the library never removes it behind
     * this adapter's back.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == UltimateViewAdapter.VIEW_TYPES.HEADER) {
            return new UltimateRecyclerviewViewHolder(customHeaderView);
        }
        if (viewType == UltimateViewAdapter.VIEW_TYPES.FOOTER) {
            // Inflated without a parent, so it has no layout params; it spans the whole row.
            customLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new UltimateRecyclerviewViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(factory.makeView(searchPhrase));
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    /**
     * Not used: rows come from the factory, not from a layout.
     */
    @Override
    protected int getNormalLayoutResId() {
        return 0;
    }

    /**
     * The phrase is set first, because a row may highlight it while showing the item.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, T data, int position) {
        SmartItemView<T> view = (SmartItemView<T>) holder.itemView;
        view.setSearchPhrase(searchPhrase);
        view.setItem(data, getItemDataPosFromInternalPos(position));
    }
}
