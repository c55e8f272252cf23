/*
 * Displays one Category as a list row. The constructor inflates item_category into the view
 * itself, binds the title field and hands clicks to the view's own listener, so the base
 * SmartItemView can report taps. setItem then fills the title from the category's name.
 */
package com.mobile.nojavanha.contents.categories;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.lib.recyclerview.SmartItemView;
import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.management.Utils;

public class CategoryItemView extends SmartItemView<Category> {

    @BindView(R.id.title) protected TextView title;

    public CategoryItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.item_category, this);
        // Binding must come after the inflate, because title is looked up among the inflated
        // children.
        ButterKnife.bind(this, this);
        setOnClickListener(this);
    }

    @Override public void setItem(Category category, int position) {
        super.setItem(category, position);
        // An empty or missing name clears the text a reused row still shows.
        if (Utils.hasValue(category.getName())) {
            title.setText(category.getName());
        } else {
            title.setText("");
        }
    }
}
