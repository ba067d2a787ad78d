/*
 * Shows a fixed list of fitness service categories as icon cards. onCreateView builds three
 * parallel lists in the same order: titles, comma-separated category ID strings and icon
 * resources. It hands them to CategoryAdapter, which tags each card with its position and attaches
 * a CategoryClickListener that uses that tag for routing. The host activity must implement
 * OnFragmentInteractionListener, or attaching fails.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class ServicesTabFragment extends Fragment {
    public TextView titleView;
    public RecyclerView recyclerView;
    public View loaderLayout;
    public View errorLayout;

    /**
     * The adapter reads titles, storeIds and images by position. All three must stay in the same
     * order, and storeIds and images need at least as many entries as titles.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<String> titles;
        /**
         * Holds the comma-separated ID string for each title, which CategoryClickListener passes
         * on as storeId or filterValue.
         */
        public ArrayList<String> storeIds;
        public int[] images;

        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public CardView cardView;
            public TextView titleView;

            public CategoryViewHolder(View view) {
                super(view);
                this.imageView = (ImageView) view.findViewById(R.id.image);
                this.cardView = (CardView) view.findViewById(R.id.container);
                this.titleView = (TextView) view.findViewById(R.id.title);
                // The font is applied with the adapter's context, which comes from the
                // constructor.
                AppUtils.setBoldFont(CategoryAdapter.this.context, this.titleView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fitness_category_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            CategoryAdapter categoryAdapter = this;
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // A failure here, such as images being shorter than titles, is logged at debug level
            // and leaves that row partly bound instead of crashing.
            try {
                categoryViewHolder.imageView.setImageResource(categoryAdapter.images[i]);
                // The title text is hidden, so each card shows only its icon. The title is still
                // used when routing clicks.
                AppUtils.hideViews(categoryViewHolder.titleView);
                // CategoryClickListener reads this position tag back to look up the title and ID
                // string.
                categoryViewHolder.cardView.setTag(Integer.valueOf(i));
                categoryViewHolder.cardView.setOnClickListener(new CategoryClickListener(categoryAdapter));
            } catch (Exception e) {
                AppLog.logDebug(e.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from titles alone, so storeIds and images must be at least as long.
            return this.titles.size();
        }

        public CategoryAdapter(Context context, ArrayList<String> titles, ArrayList<String> storeIds, int[] images) {
            this.context = context;
            this.titles = titles;
            this.storeIds = storeIds;
            this.images = images;
        }
    }

    public interface OnFragmentInteractionListener {
    }

    @Override
    public void onAttach(Context context) {
        StringBuilder sb;
        super.onAttach(context);
        // Attaching to a context that does not implement the interface throws a RuntimeException
        // whose message names that context.
        if (!(context instanceof OnFragmentInteractionListener)) {
            sb = new StringBuilder();
            sb.append(context.toString());
            sb.append(" must implement OnFragmentInteractionListener");
            throw new RuntimeException(sb.toString());
        }
        OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CategoryAdapter categoryAdapter;
        View inflate = layoutInflater.inflate(R.layout.fragment_services_tab, viewGroup, false);
        RelativeLayout container = (RelativeLayout) inflate.findViewById(R.id.container);
        NestedScrollView nestedScrollView = (NestedScrollView) inflate.findViewById(R.id.scrollview);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.activitiesRV);
        this.titleView = (TextView) inflate.findViewById(R.id.screenTitle);
        this.errorLayout = inflate.findViewById(R.id.errorLayout);
        this.loaderLayout = inflate.findViewById(R.id.loaderLayout);
        AppUtils.setBoldFont(getActivity(), this.titleView);
        try {
            // The lists below are parallel. For example, index 9 is Offline with ID "191", and
            // indexes 10 and 11, Fitness Essentials and Fitness Meal, carry "1" and "3", which
            // CategoryClickListener sends as storeId rather than as a trainer filter.
            ArrayList titles = new ArrayList();
            titles.add("Yoga");
            titles.add("Fitness Trainer");
            titles.add("Physiotherapy");
            titles.add("Nutritionist");
            titles.add("Dance");
            titles.add("MMA");
            titles.add("Karate");
            titles.add("Boxing");
            titles.add("Taekwondo");
            titles.add("Offline");
            titles.add("Fitness Essentials");
            titles.add("Fitness Meal");
            ArrayList categoryIds = new ArrayList();
            // Some categories map to several IDs in one string, for example Boxing's "14,60", and
            // the string is passed on unchanged.
            categoryIds.add("2,5,76,67");
            categoryIds.add("1,9,13,17,19,20,21,22,23,24,54,69,84,85");
            categoryIds.add("78");
            categoryIds.add("75");
            categoryIds.add("10");
            categoryIds.add("48");
            categoryIds.add("34");
            categoryIds.add("14,60");
            categoryIds.add("62");
            categoryIds.add("191");
            categoryIds.add("1");
            categoryIds.add("3");
            // There are twelve icons, one per title, in the same order as the titles.
            int[] icons = {R.drawable.yoga_icon, R.drawable.fitness_trainer_icon, R.drawable.physiotherapist_icon, R.drawable.nutritionist_icon, R.drawable.dance_icon, R.drawable.mma_icon, R.drawable.karate_icon, R.drawable.boxing_icon, R.drawable.taekwondo_icon, R.drawable.offline_training_icon, R.drawable.fitness_essentials, R.drawable.fitness_meal};
            // The list is filled just above, so this check always passes here. The else branch
            // would swap in errorLayout only for an empty list.
            if (titles.size() > 0) {
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Nested scrolling is switched off on the list itself, so the RecyclerView does
                // not take part in nested scroll handling with its parents.
                this.recyclerView.setNestedScrollingEnabled(false);
                categoryAdapter = new CategoryAdapter(getActivity(), titles, categoryIds, icons);
                this.recyclerView.setAdapter(categoryAdapter);
                AppUtils.hideViews(this.errorLayout);
                AppUtils.showViews(this.recyclerView);
            } else {
                AppUtils.hideViews(this.recyclerView);
                AppUtils.showViews(this.errorLayout);
            }
        } catch (Exception e) {
            // Any exception during list setup is logged at debug level, and the inflated view is
            // still returned with whatever visibility its layouts had by default.
            AppLog.logDebug(e.getLocalizedMessage());
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
