/*
 * Lists the comments of one post in a single refreshable column, in LAZY_LOAD mode starting at
 * page 0, and reloads whenever a comment event is posted. newInstance stores the post id, onCreate
 * reads it back, and onCreateView builds a CommentListPresenter for it before the base view is
 * created. The fragment stays subscribed to the default EventBus from onStart until onDestroy.
 * During that time any CommentEvent, delivered on the main thread, calls reloadPage. Rows are
 * CommentItemView instances.
 */
package com.mobile.nojavanha.contents.comments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.lib.recyclerview.FactorySmartItemView;
import com.mobile.lib.recyclerview.ItemOffsetDecoration;
import com.mobile.lib.recyclerview.SmartFragmentRecyclerView;
import com.mobile.lib.recyclerview.SmartItemView;
import com.mobile.lib.recyclerview.SmartPresenterRecyclerView;
import com.mobile.nojavanha.base.events.CommentEvent;
import com.mobile.nojavanha.base.models.Comment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import unnamed.CommentListPresenter;

public class CommentsListFragment extends SmartFragmentRecyclerView<Comment> {


    public static final String POST_ID = "postId";

    private SmartPresenterRecyclerView<Comment> presenter;
    private Long postId;

    public static CommentsListFragment newInstance(Long postId) {

        Bundle args = new Bundle();
        CommentsListFragment fragment = new CommentsListFragment();
        args.putLong(POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate comes before onCreateView in the fragment lifecycle, so postId is set before
        // the presenter needs it.
        postId = getArguments().getLong(POST_ID);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The presenter is created before super.onCreateView, so it exists by the time the base
        // view is set up.
        presenter = new CommentListPresenter(postId);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override protected boolean isRefreshable() {
        return true;
    }

    @Override protected CardViewMode getCardViewMode() {
        return CardViewMode.FULL;
    }

    @Override protected Integer getColumnCount() {
        return 1;
    }

    @Override protected ColumnMode getColumnMode() {
        return ColumnMode.FROM_ABSTRACT_METHOD;
    }

    @Override protected Integer getBackgroundColorRes() {
        return null;
    }

    @Override protected ItemOffsetDecoration getFullItemDecoration() {
        return new ItemOffsetDecoration(1);
    }

    @Override protected ItemOffsetDecoration getGridItemDecoration() {
        return null;
    }

    @Override protected boolean haveFAB() {
        return false;
    }

    @Override protected boolean haveToolbar() {
        return false;
    }

    @Override protected View getHeaderView() {
        return null;
    }

    @Override protected Mod getMod() {
        return Mod.LAZY_LOAD;
    }

    @Override protected FactorySmartItemView getViewFactory() {
        return new FactorySmartItemView() {
            @Override public SmartItemView makeView(String searchPhrase) {
                CommentItemView itemView = new CommentItemView(getContext());
                itemView.setSearchPhrase(searchPhrase);

                itemView.setOnItemClickListener(new SmartItemView.OnItemClickListener<Comment>() {
                    public void onCommentClick(Comment item, View v, int position) {

                    }

                    @Override public void click(Comment item, View v, int position) {
                        onCommentClick(item, v, position);
                    }
                });
                return itemView;
            }
        };
    }

    @Override protected SmartPresenterRecyclerView getPresenter() {
        return presenter;
    }

    @Override protected int getStartPage() {
        return 0;
    }

    @Override public void onStart() {
        super.onStart();
        // onStart can run many times over the fragment's life, and EventBus throws when an already
        // registered subscriber registers again, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public void onDestroy() {
        // Because unregistering happens only in onDestroy, the fragment stays subscribed while it
        // is stopped, and events posted then still trigger a reload.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any CommentEvent, whatever its contents, reloads the list. MainThread delivery keeps the
     * reload on the UI thread even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(CommentEvent event){
        reloadPage();
    }
}
