package com.mobile.lib.recyclerview;

/**
 * Builds the row views of a SmartFragmentRecyclerView. The adapter asks for one view per view
 * holder, passing the search phrase in use at that moment.
 */
public interface FactorySmartItemView {

    SmartItemView makeView(String searchPhrase);
}
