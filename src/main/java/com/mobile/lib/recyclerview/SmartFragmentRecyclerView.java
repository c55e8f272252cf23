/*
 * A fragment showing a paged list in an UltimateRecyclerView wrapped in a SmartLoadingView, with
 * subclasses supplying the card mode, columns, decorations, header and presenter. onCreateView
 * wires the presenter to this fragment, builds the adapter over the items list, applies the layout
 * through resetView and calls requestData when nothing is loaded yet. The presenter answers on the
 * UI thread through setData, which appends and advances currentPage, setNewData, which replaces
 * the list after a pull-to-refresh, and the error and loading callbacks. items and currentPage are
 * the state shared between requests and answers, and the last item and the search phrase travel
 * with each request.
 */
package com.mobile.lib.recyclerview;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.mobile.lib.R;
import com.mobile.lib.widgets.SmartLoadingView;
import com.mobile.lib.widgets.Toast.SmartToast;

import java.util.ArrayList;
import java.util.List;

public abstract class SmartFragmentRecyclerView<T> extends Fragment implements IFragmentRecyclerView<T> {

    /**
     * Picks how computeColumnCount derives columns and which decoration resetView adds; toString
     * gives the lowercase name, for example "grid".
     */
    public enum CardViewMode {
        SIMPLE,
        FULL,
        GRID;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    /**
     * STATIC_LOAD turns load-more off in onCreateView; LAZY_LOAD turns it on and calls requestData
     * when the list scrolls to its end.
     */
    public enum Mod {
        STATIC_LOAD,
        LAZY_LOAD
    }

    /**
     * AUTO_BY_IMAGE derives columns from screen width and cover image width; FROM_ABSTRACT_METHOD
     * takes getColumnCount as it is.
     */
    public enum ColumnMode {
        AUTO_BY_IMAGE,
        FROM_ABSTRACT_METHOD
    }

    private SmartUltimateAdapter<T> adapter;
    /**
     * Page to load next. It advances only in setData when a page brought at least 5 items.
     * loadFirstPage and reloadPage reset it to 1; setNewData, holding page 1, sets it to 2.
     */
    private int currentPage = 1;
    /**
     * The one list the adapter shows: setData appends to it, while setNewData and reloadPage clear
     * it first. Its size also decides whether loading and errors take over the whole screen.
     */
    private List<T> items = new ArrayList<>(0);
    private ItemOffsetDecoration fullItemDecoration;
    private ItemOffsetDecoration gridItemDecoration;
    private SmartLoadingView loadingView;
    private UltimateRecyclerView recyclerView;
    /**
     * Sent with every request and handed to the adapter; setSearchPhrase changes it and reloads
     * from page 1.
     */
    private String searchPhrase = "";
    private final Handler handler = new Handler();

    /**
     * Pull-to-refresh path: asks for page 1 through loadNewData, passing the first item, or null
     * when the list is empty, as lastItemId. The answer arrives in setNewData or showRefreshError.
     */
    private void loadFirstPage() {
        currentPage = 1;
        if (getPresenter() != null) {
            getPresenter().loadNewData(currentPage, items.size() > 0 ? items.get(0) : null, searchPhrase);
        }
    }

    /**
     * Responsive.ON means a failure here reports its message through showError(String).
     */
    private void loadNextPage() {
        if (getPresenter() != null) {
            getPresenter().loadData(currentPage, items.size() > 0 ? items.get(items.size() - 1) : null,
                    searchPhrase, IPresenterRecyclerView.Responsive.ON);
        }
    }

    /**
     * The Handler binds to the looper of the thread that made the fragment, so the retry runs there
     * after 2000 ms. Each call schedules exactly one retry; onDestroy drops any still pending.
     */
    private void retryLoadAfterDelay() {
        Runnable runnable = new Runnable() {
            public void run() {
                requestData();
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    protected SmartUltimateAdapter getAdapter() {
        return adapter;
    }

    @ColorRes
    protected abstract Integer getBackgroundColorRes();

    protected abstract CardViewMode getCardViewMode();

    protected abstract Integer getColumnCount();

    protected abstract ColumnMode getColumnMode();

    protected int getItemCount() {
        return items.size();
    }

    protected T getItem(int pos) {
        return items.get(pos);
    }

    protected List<T> getList() {
        return items;
    }

    protected abstract Mod getMod();

    @Nullable
    protected abstract ItemOffsetDecoration getFullItemDecoration();

    @Nullable
    protected abstract ItemOffsetDecoration getGridItemDecoration();

    @Nullable
    protected abstract View getHeaderView();

    /**
     * May return null; every call site in this class checks for that before use.
     */
    protected abstract SmartPresenterRecyclerView getPresenter();

    protected abstract int getStartPage();

    protected abstract FactorySmartItemView getViewFactory();

    protected abstract boolean haveFAB();

    protected abstract boolean haveToolbar();

    /**
     * Worked example for FULL: screen 1080 px, cover width 100 px and border 8 px give gap 16 and
     * 1080 / (ceil(230) + 16) = 1080 / 246 = 4 columns. For GRID with spacing 10 it is 1080 / (100
     * + 20) = 9.
     */
    private int computeColumnCount(CardViewMode cardViewMode) {
        int columnCount = 1;

        if (getColumnMode() == ColumnMode.AUTO_BY_IMAGE) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            switch (cardViewMode) {
                case FULL:
                    int cardWidth = getResources().getDimensionPixelSize(R.dimen.cover_image_width);
                    int gap = getResources().getDimensionPixelSize(R.dimen.border_width_medium) * 2;
                    columnCount = size.x / ((int) Math.ceil(cardWidth * 2.3f) + gap);
                    break;
                case GRID:
                    int cardWidth2 = getResources().getDimensionPixelSize(R.dimen.cover_image_width);
                    int gap2 = getResources().getDimensionPixelSize(R.dimen.grid_item_horizontal_spacing) * 2;
                    columnCount = size.x / (cardWidth2 + gap2);
                    break;
                case SIMPLE:
                    columnCount = 1;
                    break;
                default:
                    columnCount = 1;
                    break;
            }
            // Integer division gives 0 when the screen is narrower than one card, so the count is
            // raised to 1.
            columnCount = Math.max(columnCount, 1);
        } else if (getColumnMode() == ColumnMode.FROM_ABSTRACT_METHOD) {
            columnCount = getColumnCount();
        }
        return columnCount;
    }

    /**
     * Switches the adapter's load-more row and the view's load-more trigger together.
     */
    private void setLoadMoreEnabled(boolean enabled) {
        adapter.enableCustomLoadMore(enabled);
        if (enabled) {
            recyclerView.reenableLoadmore();
        } else {
            recyclerView.disableLoadmore();
        }
    }

    /**
     * Refresh goes to loadFirstPage rather than requestData, so its result replaces the list
     * instead of being appended.
     */
    private void initSwipeRefresh() {
        recyclerView = (UltimateRecyclerView) loadingView.findViewById(R.id.ultimate_recyclerview);
        recyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        recyclerView.setDefaultSwipeToRefreshColorScheme(R.array.progress_colors);
    }

    protected abstract boolean isRefreshable();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new screen width can change the computed column count, so the layout and decorations
        // are rebuilt.
        resetView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter drops results while its view is null, so it has to be linked before
        // requestData below.
        if (getPresenter() != null) {
            getPresenter().setView(this);
        }

        loadingView = new SmartLoadingView(getActivity());
        loadingView.setContentView(R.layout.ultimate_recycler_view);
        // The retry button belongs to the failure screen that showError(String) shows, and it
        // re-requests currentPage.
        loadingView.setOnRetryListener(new SmartLoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                requestData();
            }
        });

        // The adapter gets the same items list, so any change to items appears once a notify call
        // follows.
        adapter = new SmartUltimateAdapter<>(getContext(), items, getViewFactory());
        adapter.setSearchPhrase(searchPhrase);

        recyclerView = (UltimateRecyclerView) loadingView.findViewById(R.id.ultimate_recyclerview);
        recyclerView.setHasFixedSize(false);

        if (getHeaderView() != null) {
            recyclerView.setNormalHeader(getHeaderView());
        }
        recyclerView.setLoadMoreView(R.layout.layout_loading_more);

        // When the subclass returns null, default offsets come from the dimension resources.
        if (getFullItemDecoration() == null) {
            fullItemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.border_width_medium,
                    R.dimen.border_width_medium, R.dimen.border_width_medium, R.dimen.border_width_medium);
        } else {
            fullItemDecoration = getFullItemDecoration();
        }

        if (getGridItemDecoration() == null) {
            gridItemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.grid_item_horizontal_spacing,
                    R.dimen.grid_item_vertical_spacing, R.dimen.grid_item_horizontal_spacing, R.dimen.grid_item_vertical_spacing);
        } else {
            gridItemDecoration = getGridItemDecoration();
        }

        recyclerView.setAdapter(adapter);

        if (getBackgroundColorRes() != null) {
            loadingView.setBackgroundResource(getBackgroundColorRes());
        }

        // resetView needs recyclerView, adapter and both decorations set above, and it installs
        // the GridLayoutManager.
        resetView();

        if (getMod() == Mod.LAZY_LOAD) {
            setLoadMoreEnabled(true);
            recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                    requestData();
                }
            });
        } else {
            setLoadMoreEnabled(false);
        }

        if (isRefreshable()) {
            initSwipeRefresh();
        }
        // items belongs to the fragment and not the view, so a recreated view reuses loaded rows
        // and fetches only when empty.
        if (items.size() == 0) {
            requestData();
        }
        return loadingView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending retries so none runs after destruction; finish cancels a running task.
        handler.removeCallbacksAndMessages(null);
        if (getPresenter() != null) {
            getPresenter().finish();
        }
    }

    /**
     * Load-more is re-enabled for LAZY_LOAD because a short page may have turned it off. The
     * request then passes a null last item, since items was just cleared.
     */
    public void reloadPage() {
        items.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        setLoadMoreEnabled(getMod() == Mod.LAZY_LOAD);
        loadNextPage();
    }

    /**
     * Responsive is ON only while the list is empty, so a failed first load shows its message on
     * the loading view. With rows shown, OFF leads to showError(), which retries silently after 2
     * seconds.
     */
    private void requestData() {
        IPresenterRecyclerView.Responsive responsive = items.size() == 0 ?
                IPresenterRecyclerView.Responsive.ON :
                IPresenterRecyclerView.Responsive.OFF;
        if (getPresenter() != null) {
            getPresenter().loadData(currentPage, items.size() > 0 ?
                    items.get(items.size() - 1) : null, searchPhrase, responsive);
        }
    }

    /**
     * setColumnCount runs first because it replaces the layout manager. Both decorations are
     * removed before one is added, so repeated calls do not stack offsets; SIMPLE gets no
     * decoration.
     */
    public void resetView() {
        if (recyclerView != null) {
            setColumnCount(computeColumnCount(getCardViewMode()));
            recyclerView.removeItemDecoration(fullItemDecoration);
            recyclerView.removeItemDecoration(gridItemDecoration);
            switch (getCardViewMode()) {
                case FULL:
                    recyclerView.addItemDecoration(fullItemDecoration);
                    break;
                case GRID:
                    recyclerView.addItemDecoration(gridItemDecoration);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the layout manager but keeps the first visible row. The cast holds because only
     * this method sets a manager. The value -1, meaning no visible row, skips the scroll.
     */
    public void setColumnCount(int columns) {
        if (columns < 1) {
            columns = 1;
        }
        int scrollPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager != null) {
            scrollPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columns);
        // The header and the load-more footer span a full row. With 10 items, a header and 3
        // columns, positions 0 and 11 get span 3 and positions 1 to 10 get span 1. Without a
        // header, the footer is at position 10.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int span = 1;
                if (i == 0 && adapter.hasHeaderView()) {
                    span = computeColumnCount(getCardViewMode());
                } else if (i == items.size() && !adapter.hasHeaderView() && recyclerView.isLoadMoreEnabled()) {
                    span = computeColumnCount(getCardViewMode());
                } else if (i == items.size() + 1 && adapter.hasHeaderView() && recyclerView.isLoadMoreEnabled()) {
                    span = computeColumnCount(getCardViewMode());
                } else {
                    adapter.getItemDataPosFromInternalPos(i);
                }
                return span;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.notifyDataSetChanged();

        if(scrollPosition != -1){
            gridLayoutManager.scrollToPosition(scrollPosition);
        }

    }

    /**
     * A page of fewer than 5 items is taken as the last one: load-more goes off and currentPage
     * stays put. Pages of 20, 20 and 3 move currentPage from 1 to 2, then to 3, where it stays.
     */
    @Override
    public void setData(List<T> data) {
        if (data.size() < 5) {
            setLoadMoreEnabled(false);
        } else {
            currentPage++;
        }
        items.addAll(data);
        // The first answer ends the full-screen loading state.
        if (loadingView.isLoading()) {
            loadingView.loadingEnd();
        }
        // With a header, the header is still a row to show, so the empty view is used only when
        // there are no items and no header.
        if (items.size() == 0 && getHeaderView() == null) {
            recyclerView.showEmptyView();
        } else {
            recyclerView.hideEmptyView();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<T> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
        // The list is page 1 again: load-more resumes at page 2, even if an earlier short page
        // disabled it.
        setLoadMoreEnabled(getMod() == Mod.LAZY_LOAD);
        currentPage = 2;
        recyclerView.setRefreshing(false);
    }

    /**
     * Gives the phrase to the adapter for highlighting, then restarts from page 1 so the results
     * match the new phrase.
     */
    public void setSearchPhrase(String text) {
        searchPhrase = text;
        if (adapter != null) {
            adapter.setSearchPhrase(text);
        }
        reloadPage();
    }

    /**
     * The silent failure path used when rows are already shown: it only schedules a retry.
     */
    @Override
    public void showError() {
        retryLoadAfterDelay();
    }

    /**
     * With nothing shown, this puts up the failure screen with its retry button; otherwise the
     * list stays, a toast shows the message and a retry is scheduled.
     */
    @Override
    public void showError(String message) {
        if (items.size() == 0) {
            loadingView.loadingFailed(false);
            loadingView.setFailedMessage(message);
        } else {
            SmartToast.error(getContext(), message, Toast.LENGTH_LONG).show();
            retryLoadAfterDelay();
        }
    }

    /**
     * Only an empty list gets the full-screen loading state; later pages rely on the load-more
     * row.
     */
    @Override
    public void showLoading(boolean isShow) {
        if (items.size() == 0) {
            if (isShow) {
                loadingView.loadingStart();
            } else {
                loadingView.loadingEnd();
            }
        }
    }

    /**
     * A failed refresh keeps the current list and only stops the refresh spinner.
     */
    @Override
    public void showRefreshError(String message) {
        Log.e("showRefreshError", message);
        recyclerView.setRefreshing(false);
    }

    protected void updateItem(T item, int position) {
        items.set(position, item);
        // With a header, the item at position sits one row further down in the adapter.
        adapter.notifyItemChanged(position + (adapter.hasHeaderView() ? 1 : 0));
    }
}
