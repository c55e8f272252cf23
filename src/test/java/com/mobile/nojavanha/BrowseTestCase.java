package com.mobile.nojavanha;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.mobile.nojavanha.contents.categories.CategoriesActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Moves through the app like a user: taps shown texts, follows started screens, scrolls lists. */
public abstract class BrowseTestCase extends AppTestCase {

    protected static Activity launch() {
        Activity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        waitUntil(() -> texts(activity, R.id.title).size() == 4);
        return activity;
    }

    /** The shown TextView with this text, or null. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    protected static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Opens the screen the activity started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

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
