/*
 * Toggles one colour option in a filter sheet's shared selection. A click on a row whose tag holds
 * its position looks up that colour variant under the currently selected filter and store
 * category. It then either adds the variant's id and name to FilterBottomSheet's static selection
 * lists or removes both. The two lists are kept index-aligned by this listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.CategoryColorVariant;

public class ColorFilterClickListener implements View.OnClickListener {

    public final FilterBottomSheet.FilterAdapter adapter;

    public ColorFilterClickListener(FilterBottomSheet.FilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The row's tag must hold its adapter position as an Integer, or the cast fails.
        int positions = (int) view.getTag();
        // The variant is found through FilterBottomSheet's static filter and store-category
        // indexes, so those must point at the list the row was bound from.
        CategoryColorVariant optionObj =  adapter.filterData.getFilterList().get(FilterBottomSheet.selectedFilterIndex).getStoreCategories().get(FilterBottomSheet.selectedStoreCategoryIndex).getCategoryColorVariant().get(positions);
        if (FilterBottomSheet.selectedColorIds == null || FilterBottomSheet.selectedColorIds.size() <= 0) {
            FilterBottomSheet.selectedColorIds.add(optionObj.getColorId());
            FilterBottomSheet.selectedColorNames.add(optionObj.getColorName());
        } else {
            if (FilterBottomSheet.selectedColorIds.contains(optionObj.getColorId())) {
                // pos is an int, so remove(int) removes by index in both lists and keeps names
                // paired with ids. For example, ids [4,7,9] with 7 clicked give pos 1, which
                // leaves [4,9] and the two matching names.
                int pos=  FilterBottomSheet.selectedColorIds.indexOf(optionObj.getColorId());
                FilterBottomSheet.selectedColorIds.remove(pos);
                FilterBottomSheet.selectedColorNames.remove(pos);
            } else {
                FilterBottomSheet.selectedColorIds.add(optionObj.getColorId());
                FilterBottomSheet.selectedColorNames.add(optionObj.getColorName());
            }
        }
    }
}
