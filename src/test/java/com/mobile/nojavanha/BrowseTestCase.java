package com.mobile.nojavanha;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.lang.reflect.Field;

/** Moves through the app like a user: taps shown texts, follows started screens, scrolls lists. */
public abstract class BrowseTestCase extends AppTestCase {

    /** Draws a frame, which moves the drawer's slide animation on as the screen would. */
    protected static boolean drawn(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    protected static RecyclerView list(Activity activity) {
        return ((UltimateRecyclerView) activity.findViewById(R.id.ultimate_recyclerview)).mRecyclerView;
    }

    /** Items shown by the list, without the load-more footer. */
    protected static int count(Activity activity) {
        return list(activity).getAdapter().getItemCount() - (paging(activity) ? 1 : 0);
    }

    /** Whether reaching the end of the list loads another page. */
    protected static boolean paging(Activity activity) {
        return ((UltimateRecyclerView) activity.findViewById(R.id.ultimate_recyclerview)).isLoadMoreEnabled();
    }

    protected static void scrollToEnd(Activity activity) {
        list(activity).scrollToPosition(list(activity).getAdapter().getItemCount() - 1);
    }

    /** What a finished pull-to-refresh gesture calls. */
    protected static void pullToRefresh(Activity activity) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        UltimateRecyclerView view = activity.findViewById(R.id.ultimate_recyclerview);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view.mSwipeRefreshLayout)).onRefresh();
    }
}
