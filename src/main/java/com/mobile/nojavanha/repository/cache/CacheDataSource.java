/*
 * CacheDataSource keeps the category list and the signed-in user's data in memory for the process
 * lifetime, behind a lazily created singleton. Storing a category list marks every category that
 * has children as not a leaf. Reads then return only the children of the requested parent.
 */
package com.mobile.nojavanha.repository.cache;

import android.util.Pair;

import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.base.models.UserData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CacheDataSource {

    private static CacheDataSource instance;
    private List<Category> categoryList;
    private UserData userData;

    private CacheDataSource() {
    }

    // A category that is the parent of another one is not a leaf
    private void updateLeafFlags() {
        // The pair loop is quadratic: 10 categories need 100 comparisons. It only ever clears
        // flags. For example, if category 1 is the parent of category 2, category 1 becomes
        // non-leaf and category 2 keeps whatever flag it arrived with.
        for (Category category : categoryList) {
            for (Category c : categoryList) {
                if (category.getPkTaxonomyId().equals(c.getFkParent())) {
                    category.setLeaf(false);
                }
            }
        }
    }

    public static CacheDataSource getInstance() {
        if (instance == null) {
            instance = new CacheDataSource();
        }
        return instance;
    }

    /**
     * The loop needs categoryList to be set, which is why Repository checks hasCategoryList before
     * calling this.
     */
    public Pair<List<Category>, String> getCategoryList(final Long fkParent) {
        List<Category> list = new ArrayList<>();
        for (Category category : categoryList) {
            // Objects.equals lets a null fkParent select exactly the categories whose parent is
            // null.
            if (Objects.equals(category.getFkParent(), fkParent)) {
                list.add(category);
            }
        }
        return Pair.create(list, null);
    }

    public UserData getUserData() {
        return userData;
    }

    public boolean hasCategoryList() {
        return categoryList != null && categoryList.size() > 0;
    }

    public boolean hasUserData() {
        return userData != null;
    }

    public void removeUserData() {
        userData = null;
    }

    public void setCategoryList(final List<Category> categoryList) {
        this.categoryList = categoryList;
        // The list is stored without copying, so the leaf flags change the caller's Category
        // objects too.
        updateLeafFlags();
    }

    public void setUserData(final UserData userData) {
        this.userData = userData;
    }
}
