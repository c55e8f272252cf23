/*
 * Request body with a single public, mutable field that defaults to the string category and is
 * sent under the key categoryType.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

public class CategoryOutput {

    @SerializedName("categoryType")
    public String categoryType = "category";

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

}
