/*
 * Bottom sheet that lists filter choices and reports the chosen one to its host. onAttach resolves
 * the host listener, taking the parent fragment first and the activity otherwise. onCreateView
 * inflates the layout and sets the title, and onViewCreated attaches a FilterAdapter over the
 * static filterOptions list. Each bound row gets a FilterItemClickListener, which reaches back
 * through the adapter's sheet reference to call the listener and dismiss the sheet. filterOptions
 * must be assigned before the view is created, because the adapter reads it directly.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class FilterSheet extends BottomSheetDialogFragment {

    public View rootView;
    public TextView titleView;
    public Button submitButton, cancelButton;
    public RecyclerView recyclerView;
    public FilterSelectListener listener;
    /**
     * Static, so every FilterSheet shares it and it outlives any single instance; if it is null
     * when the list is laid out, getItemCount throws a NullPointerException.
     */
    public static List<String> filterOptions;
    public class FilterAdapter extends RecyclerView.Adapter {
        /**
         * Captured outer instance; FilterItemClickListener uses it to reach the listener and to
         * dismiss the sheet.
         */
        final FilterSheet sheet = FilterSheet.this;
        public List<String> items;

        public FilterAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FilterViewHolder vh = (FilterViewHolder) holder;
            vh.textView.setText(items.get(position));
            // A new click listener is made on each bind, so the position it stores is the one this
            // row was last bound at.
            vh.textView.setOnClickListener(new FilterItemClickListener(this, position, vh));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_filter_layout_list_item, parent, false);
            return new FilterViewHolder(view);
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public FilterViewHolder(@NonNull View itemView) {
                super(itemView);
                this.textView = itemView.findViewById(R.id.text);
                // getContext here resolves to the enclosing sheet's context through the
                // inner-class chain.
                AppUtils.setRegularFont(getContext(), textView);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            // The cast throws ClassCastException if the host does not implement
            // FilterSelectListener.
            listener = (FilterSelectListener) parent;
        } else {
            listener = (FilterSelectListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_bottom_recyclerview, container, false);

        RelativeLayout rlContainer = rootView.findViewById(R.id.container);
        titleView = rootView.findViewById(R.id.titleTxt);
        recyclerView = rootView.findViewById(R.id.listRV);
        submitButton = rootView.findViewById(R.id.btnSubmit);
        cancelButton = rootView.findViewById(R.id.btnCancel);

        AppUtils.setBoldFont(getContext(), titleView, cancelButton, submitButton);
        titleView.setText("Select Filter");

        return rootView;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new FilterAdapter(filterOptions));
    }

    public interface FilterSelectListener {
        void onFilterSelected(String filter);
    }
}
