/*
 * Bottom-sheet fragment that lists the diet types held in the static dietTypes field, one tappable
 * row each. The static list must be filled before the view is created, because the adapter is
 * built from it and getItemCount reads its size. onAttach takes the listener from the parent
 * fragment if there is one, otherwise from the host context, and onDetach clears it. Row taps go
 * to DietTypeClickListener, which reaches the sheet through the adapter to update
 * MacrosCalculatorActivity and dismiss.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesstools.DietTypeDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class DietTypeSheet extends BottomSheetDialogFragment {

    public RecyclerView dietTypeList;
    public DietTypeSheetListener listener;
    /**
     * Shared by all instances because it is static; set it before showing the sheet.
     */
    public static ArrayList<DietTypeDO> dietTypes;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // The cast throws ClassCastException if the parent fragment, or else the host, does
            // not implement DietTypeSheetListener.
            listener = (DietTypeSheetListener) parentFragment;
        } else {
            listener = (DietTypeSheetListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diet_typw_sheet, container, false);
        try {
            TextView sheetTitleText = view.findViewById(R.id.navBarTitle);
            dietTypeList = view.findViewById(R.id.rvDietType);
            dietTypeList.setLayoutManager(new LinearLayoutManager(view.getContext()));
            dietTypeList.setNestedScrollingEnabled(false);
            dietTypeList.setHasFixedSize(true);
            // Failures while wiring the list are logged, and the inflated view is still returned
            // without an adapter.
            dietTypeList.setAdapter(new DietTypeAdapter(getContext(),dietTypes));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return view;
    }


    @Override
    public void onDetach() {
        // Clearing the listener here means DietTypeClickListener fails its null check if a row is
        // tapped after detach.
        listener = null;
        super.onDetach();
    }

    /**
     * Declares no methods. DietTypeClickListener casts the listener held in this field to
     * MacrosCalculatorActivity.
     */
    public interface DietTypeSheetListener {

    }

    /**
     * Inner class, so every adapter is tied to the sheet that created it. Click listeners use that
     * reference to reach the listener and to dismiss the sheet.
     */
    public class DietTypeAdapter extends RecyclerView.Adapter {

        public final DietTypeSheet sheet;
        /**
         * Holds the list reference passed at construction, which onCreateView takes from the
         * static field of the same name.
         */
        public ArrayList<DietTypeDO> dietTypes;
        public Context context;

        public DietTypeAdapter(Context context,ArrayList<DietTypeDO> dietTypes) {
            this.sheet = DietTypeSheet.this;
            this.context = context;
            this.dietTypes = dietTypes;
        }

        @Override
        public int getItemCount() {
            return dietTypes.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            DietTypeViewHolder view = (DietTypeViewHolder) holder;
            try {
                DietTypeDO dietType = dietTypes.get(position);
                view.dietTypeText.setText(dietType.getDietType());
                // The tag stores the position that DietTypeClickListener reads back as its index.
                view.container.setTag(position);
                view.container.setOnClickListener(new DietTypeClickListener(this,position));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View liItem = LayoutInflater.from(context).inflate(R.layout.diet_type_list_raw, parent, false);
            return new DietTypeViewHolder(liItem);
        }

        public class DietTypeViewHolder extends RecyclerView.ViewHolder {

            public TextView dietTypeText;
            public LinearLayout container;

            public DietTypeViewHolder(View view) {
                super(view);
                container = view.findViewById(R.id.container);
                dietTypeText = view.findViewById(R.id.txtDietType);
            }
        }
    }

}
