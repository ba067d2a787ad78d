/*
 * Shows a bottom sheet that lists community categories and reports the chosen one back to whoever
 * opened it. newInstance stores the list in a static field, and onViewCreated reads that field to
 * choose between the list and a "no data" label. The host, meaning the parent fragment if there is
 * one and otherwise the activity, must implement CategorySelectListener, because onAttach casts it
 * to that type. Picking a row calls the listener with the category ID and name and then dismisses
 * the sheet, while the close icon only dismisses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.bottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.DietNavigator;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.CategoryListAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CommunityCategoryBottomSheet extends BottomSheetDialogFragment {

    public TextView headingText;
    public TextView noDataLabel;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public CategoryListAdapter adapter;

    public CategorySelectListener listener;
    /**
     * Static, so every instance shares it and sees whatever the most recent newInstance call
     * passed. The sheet keeps no arguments bundle of its own.
     */
    public static CommunityCategoryListDO categoryList;

    /**
     * Call this before showing the sheet, since onViewCreated reads categoryList. Creating the
     * sheet any other way leaves categoryList as the previous list, or null if none was ever set.
     */
    public static CommunityCategoryBottomSheet newInstance(CommunityCategoryListDO response) {
        categoryList = response;
        return new CommunityCategoryBottomSheet();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment, present when the sheet is shown from a child fragment manager, takes
        // priority over the hosting context. If the chosen host does not implement
        // CategorySelectListener, the cast throws ClassCastException during attach.
        Fragment parent = getParentFragment();
        if (parent != null) {
            listener = (CategorySelectListener)parent;
        } else {
            listener = (CategorySelectListener)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.show_community_category_list_bottom_sheet, container, false);

        headingText = v.findViewById(R.id.txtScreenHeading);
        noDataLabel = v.findViewById(R.id.lblNoData);
        closeButton = v.findViewById(R.id.imgClose);
        recyclerView = v.findViewById(R.id.recyclerView);

        AppUtils.setBoldFont(getContext(), headingText);

        return v;
    }

    @Override
    public void onDetach() {
        // Dropping the host reference on detach means a callback that fires after detach would hit
        // a null listener.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception here, including a null categoryList, is only logged. The views then keep
        // whatever visibility the layout gave them and get no click handling.
        try {
            headingText.setText("Select Category");
            // A null list and an empty list are handled the same way: the list is hidden and the
            // "no data" label is shown.
            if (categoryList.getCategoryList() != null && categoryList.getCategoryList().size() > 0) {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(recyclerView);
                // Only onOptionSelected is used, and only its category ID and name. The other
                // callbacks are left empty.
                adapter = new CategoryListAdapter(getContext(), categoryList, new DietNavigator() {
                    @Override
                    public void onOptionSelected(Context context, String categoryID, String categoryName, String dietListID, String dietName, String menuTypeID, String menuType, int actionType, int listPosition) {
                        // The host is told about the selection before dismiss, so the chosen ID
                        // and name arrive even though the sheet closes right after.
                        listener.onCategorySelected(categoryID, categoryName);
                        dismiss();
                    }

                    @Override
                    public void openLogFood(Context context, String mealTypeID, String mealType, String dietType, String bookingDate, String monthlyBookingFlag, String membershipID, String membershipName, String membershipDietID, String imageURL, String dietName, String totalPrice, boolean isPurchased, int actionType, int listPosition) {

                    }

                    @Override
                    public void deleteFoodLog(Context context, String ingredientID, int actionType, int listPosition) {

                    }

                    @Override
                    public void openDietDetails(Context context, String mealType, DietList dietDetails) {

                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                AppUtils.hideViews(recyclerView);
                AppUtils.showViews(noDataLabel);
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public interface CategorySelectListener {
        void onCategorySelected(String categoryID, String categoryName);
    }
}
