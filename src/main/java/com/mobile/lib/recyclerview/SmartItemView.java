/*
 * A base row view holding the bound item, its position and the current search phrase. setItem
 * stores the item and position that onClick hands to the registered listener. highlight lets
 * subclasses set text with each search term marked. The constructor gives the view full parent
 * width and content height.
 */
package com.mobile.lib.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobile.lib.R;
import com.mobile.lib.text.StringUtils;
import com.mobile.lib.text.TextUtils;

public class SmartItemView<T> extends FrameLayout implements View.OnClickListener {

    protected T item;
    protected int position;
    protected String searchPhrase = "";

    public interface OnItemClickListener<T> {
        void click(T item, View v, int position);
    }

    private OnItemClickListener<T> clickListener;

    public SmartItemView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public T getItem() {
        return item;
    }

    public String getSearchPhrase() {
        return searchPhrase;
    }

    /**
     * The phrase is split on single spaces and TextUtils.find runs once per term on the growing
     * result, so "red car" marks both "red" and "car" with yellow_400. An empty phrase sets the
     * text unchanged.
     */
    protected void highlight(TextView view, CharSequence text) {
        if (!StringUtils.isEmpty(searchPhrase)) {
            String[] searchTerms = searchPhrase.split(" ");
            Spanned result = new SpannableString(text);
            for (String term : searchTerms) {
                result = TextUtils.find(result, term, ContextCompat.getColor(getContext(), R.color.yellow_400));
            }
            view.setText(result);
        } else {
            view.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing.
        if (clickListener != null) {
            clickListener.click(item, v, position);
        }
    }

    public void setItem(T item, int position) {
        this.item = item;
        this.position = position;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        clickListener = listener;
    }

    public void setSearchPhrase(String searchPhrase) {
        this.searchPhrase = searchPhrase;
    }
}
