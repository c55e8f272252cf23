/*
 * Shows a category screen. It reads an optional parent Category from the launching intent and
 * makes the toolbar an up-enabled action bar. The title is that category's name, or the generic
 * categories label when no category was passed. It then places a CategoriesListFragment for the
 * category's id into the container, using id 0 when there is no category.
 */
package com.mobile.nojavanha.contents.categories;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.nojavanha.R;
import com.mobile.nojavanha.base.activities.ActivityConfigAware;
import com.mobile.nojavanha.base.models.Category;

public class CategoriesActivity extends ActivityConfigAware {

    /**
     * Intent extra key for the parent Category. The extra may be absent, which the null check
     * below handles.
     */
    public static final String CATEGORY = "category";

    @BindView(R.id.toolbar) protected Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        ButterKnife.bind(this, this);
        prepareDrawerMenu();

        Category topCategory = (Category) getIntent().getSerializableExtra(CATEGORY);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        if (topCategory != null) {
            getSupportActionBar().setTitle(topCategory.getName());
        }else {
            getSupportActionBar().setTitle(getString(R.string.menu_categories));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                CategoriesListFragment.newInstance(topCategory != null ? topCategory.getPkTaxonomyId() : 0L)).commit();
    }

}
