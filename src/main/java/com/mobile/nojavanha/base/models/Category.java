/*
 * Gson-mapped, serializable taxonomy node holding its own id, a parent id, a name and a leaf flag.
 * The leaf flag has no SerializedName annotation, unlike the other three fields.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("pkTaxonomyId")
    private Long pkTaxonomyId;

    /**
     * A nullable Long; nothing here checks that it refers to an existing category.
     */
    @SerializedName("fkParent")
    private Long fkParent;

    @SerializedName("name")
    private String name;

    /**
     * Both constructors start this at true; only setLeaf changes it afterward.
     */
    private boolean leaf;

    public Category() {
        leaf = true;
    }

    public Category(String name, Long pkTaxonomyId, Long fkParent) {
        leaf = true;
        this.name = name;
        this.pkTaxonomyId = pkTaxonomyId;
        this.fkParent = fkParent;
    }

    public Long getFkParent() {
        return fkParent;
    }

    public String getName() {
        return name;
    }

    public Long getPkTaxonomyId() {
        return pkTaxonomyId;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

}
