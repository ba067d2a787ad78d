/*
 * Shows a dialog-styled sheet that lists one level of the product filter: the stores, one store's
 * categories, or one category's sizes or colors. The static filterType and the indices set by
 * whoever opens the sheet choose the level. onCreateView picks the heading and shows either the
 * list or a not-found message. showFilterList attaches a FilterAdapter, whose view type, item
 * count and bound item also follow filterType. Store and category rows write their choice straight
 * into the host ProductFilterActivity and close the sheet, asking first when the change would
 * clear later filters. Size and color rows toggle entries in shared static lists, and the submit
 * button hands those lists to the activity and updates its label.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.CategoryColorVariant;
import com.zaldeto.arccustomerapp.model.ecommerce.CategorySizeVariant;
import com.zaldeto.arccustomerapp.model.ecommerce.Filter;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductFilterDO;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreCategory;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.ProductFilterActivity;

import java.util.List;

public class FilterBottomSheet extends DialogFragment {

    /**
     * Level the sheet shows: "store", "category", "size" or "color". Any other value sets a
     * generic heading and shows no list. In the adapter such a value maps to the store view type
     * but to the color item count.
     */
    public static String filterType = "";
    /**
     * Position of the category within the chosen store's category list. The size and color levels
     * read their variants from this category.
     */
    public static int selectedStoreCategoryIndex = 0;
    /**
     * Position of the store in filterData's filter list. The category, size and color levels all
     * read the entries beneath this store.
     */
    public static int selectedFilterIndex = 0;
    /**
     * Id of the store that gets the check icon. It is compared ignoring case, and an empty or null
     * value marks no row.
     */
    public static String selectedStoreId = "";
    /**
     * Category id used to mark rows as selected. An empty value also decides that the next
     * category tap applies without a confirmation prompt.
     */
    public static String selectedCategoryId = "";
    /**
     * Runs parallel to selectedSizeNames. Each toggle removes or appends at the same position in
     * both lists, so index i of each refers to the same size.
     */
    public static List<String> selectedSizeIds;
    public static List<String> selectedSizeNames;
    /**
     * Runs parallel to selectedColorNames and is kept aligned the same way as the size lists.
     */
    public static List<String> selectedColorIds;
    public static List<String> selectedColorNames;

    /**
     * Data read by both the sheet and its adapter. It must be set before the view is created,
     * because every listing branch of onCreateView reads it.
     */
    public static ProductFilterDO filterData;
    public ImageView closeButton;
    public TextView headingText;
    public RecyclerView filterRecycler;
    public TextView noFoundText;
    public Button submitButton;
    public FilterAdapter adapter;

    /**
     * The parent fragment or host context, cast in onAttach. Click handlers later cast it again to
     * ProductFilterActivity to write results into it.
     */
    public FilterSheetListener listener;

    /**
     * Declares no methods, so it only marks which host may receive the sheet.
     */
    public interface FilterSheetListener { }

    /**
     * Replaces the list with a message built from the type; for example "size" gives "No size
     * found." Any failure, such as views not yet bound, is logged rather than thrown.
     */
    public final void showNotFound(String type){
        try {
            AppUtils.hideViews(filterRecycler);
            AppUtils.showViews(noFoundText);
            noFoundText.setText("No "+ type +" found.");
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A sheet opened from a fragment reports to that fragment, otherwise it reports to the
        // host context. A host that does not implement FilterSheetListener makes this cast throw
        // ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (FilterSheetListener) parentFragment;
        } else {
            listener = (FilterSheetListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The look comes from the custom bottom-dialog theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogBottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are looked up before the switch, because every branch writes to the heading
        // and some write to the list, message or button.
        View view = inflater.inflate(R.layout.layout_delivery_filter_sheet,container,false);
        try {
            closeButton = view.findViewById(R.id.imgClose);
            headingText = view.findViewById(R.id.txtScreenHeading);
            filterRecycler = view.findViewById(R.id.rvFilter);
            noFoundText = view.findViewById(R.id.lblNoFound);
            submitButton = view.findViewById(R.id.btnSubmit);

            // Matching here is case-sensitive, while getItemCount and the submit handler compare
            // ignoring case. Any exception in this block is logged, and the view is still
            // returned.
            switch (filterType) {
                case "size":
                    headingText.setText("Select Size");
                    // The sizes live under the store at selectedFilterIndex and its category at
                    // selectedStoreCategoryIndex. A null or empty list hides submit, so nothing
                    // can be applied from an empty sheet.
                    if (filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(selectedStoreCategoryIndex).getCategorySizeVariant() == null ||
                            filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(selectedStoreCategoryIndex).getCategorySizeVariant().size() <= 0) {
                        AppUtils.hideViews(submitButton);
                        showNotFound("size");
                    } else {
                        showFilterList();
                        AppUtils.showViews(submitButton);
                    }
                    break;
                case "category":
                    headingText.setText("Select Category");
                    // Category rows apply on tap and close the sheet themselves, so the submit
                    // button stays hidden at this level.
                    AppUtils.hideViews(submitButton);

                    if (filterData.getFilterList().get(selectedFilterIndex).getStoreCategories() == null ||
                            filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().size() <= 0) {
                        showNotFound("category");
                    } else {
                        showFilterList();
                    }
                    break;
                case "store":
                    headingText.setText("Select Store");
                    // Store rows also apply on tap, so submit stays hidden here too.
                    AppUtils.hideViews(submitButton);

                    // The store level checks only the top list, so it works even when
                    // selectedFilterIndex points nowhere yet.
                    if (filterData.getFilterList() == null || filterData.getFilterList().size() <= 0) {
                        showNotFound("store");
                    } else {
                        showFilterList();
                    }
                    break;
                case "color":
                    headingText.setText("Select Color");

                    // Colors come from the same store and category as sizes. An empty or null list
                    // hides submit and shows "No color found."
                    if (filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(selectedStoreCategoryIndex).getCategoryColorVariant() == null ||
                            filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(selectedStoreCategoryIndex).getCategoryColorVariant().size() <= 0) {
                        AppUtils.hideViews(submitButton);
                        showNotFound("color");
                    } else {
                        showFilterList();
                        AppUtils.showViews(submitButton);
                    }
                    break;
                // An unknown type sets only the heading, and it changes neither the list nor the
                // message.
                default:
                    headingText.setText("Select Filter");
                    break;
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing dismisses without applying, so only the static selections changed by
                    // row clicks remain.
                    dismiss();
                }
            });

            // Only the size and color levels show this button. Any type other than "size" is
            // handled as color here.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(filterType.equalsIgnoreCase("size")){
                        ProductFilterActivity activity = (ProductFilterActivity) listener;
                        try {
                            // The activity receives the shared static list itself, not a copy, so
                            // later toggles in a reopened sheet also change activity.sizeIds.
                            activity.sizeIds = selectedSizeIds;
                            if (activity.sizeNames.size() > 0) {
                                // The label is built from the activity's own sizeNames list. For
                                // example, ["S", "M"] prints as "[S, M]", and removing the
                                // brackets leaves "S, M".
                                String names = activity.sizeNames.toString().replace("[", "").replace("]", "");
                                activity.sizeLabel.setText(names);
                            } else {
                                activity.sizeLabel.setText("Select Size");
                            }
                        } catch (Exception e) {
                            AppLog.logError(e.getLocalizedMessage());
                        }
                    }
                    else {
                        ProductFilterActivity activity = (ProductFilterActivity) listener;
                        // Hands over the shared color id list. The label text below is built from
                        // the activity's colorNames in the same bracket-stripping way, and "Select
                        // Color" is used when that list is empty.
                        activity.colorIds = selectedColorIds;
                        if (activity.colorNames.size() > 0) {
                            String names = activity.colorNames.toString().replace("[", "").replace("]", "");
                            activity.colorLabel.setText(names);
                        } else {
                            activity.colorLabel.setText("Select Color");
                        }
                    }
                    // The sheet closes after applying, whichever level was shown.
                    dismiss();
                }
            });

        }catch (Exception e){AppLog.logError(e.getLocalizedMessage()); }
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared so the sheet keeps no reference to its host after detaching. Handlers that run
        // after this would cast a null listener.
        listener = null;
        super.onDetach();
    }

    /**
     * Builds a fresh adapter on each call over the static filterData, so the rows follow whatever
     * filterType and indices are current.
     */
    public final void showFilterList(){
        try {
            AppUtils.hideViews(noFoundText);
            AppUtils.showViews(filterRecycler);
            adapter = new FilterAdapter(getContext(), filterData);
            filterRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            filterRecycler.setNestedScrollingEnabled(false);
            // Lets RecyclerView skip measuring itself again when items change. Nested scrolling is
            // turned off so the list scrolls within the sheet's own layout.
            filterRecycler.setHasFixedSize(true);
            filterRecycler.setAdapter(adapter);
        }catch (Exception e){AppLog.logError(e.getLocalizedMessage());}
    }

    /**
     * Lists one filter level. Its view type, item count and bound item all derive from the outer
     * static filterType and indices, so all three change together when those fields change.
     */
    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        /**
         * Shadows the outer static filterData with the instance passed to the constructor.
         */
        public ProductFilterDO filterData;

        public FilterAdapter(Context context, ProductFilterDO filterDO){
            this.context = context;
            this.filterData = filterDO;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Types 2 and 1 (category and store) share the single-select row with a check icon.
            // Types 3 and 4 (size and color) share the checkbox row.
            switch (viewType){
                case 2 : return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_delivery_filter_list_raw,parent,false));
                case 3 : return new MultiSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_multiple_filter_sheet,parent,false));
                case 4 : return new MultiSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_multiple_filter_sheet,parent,false));
                default:return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_delivery_filter_list_raw,parent,false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // Each type reads from a different depth: stores by position, categories under
                // selectedFilterIndex, and variants under that store's category at
                // selectedStoreCategoryIndex. Failures here are swallowed, which leaves the
                // holder's previous content.
                switch (holder.getItemViewType()) {
                    case 2: bindCategory(holder, position, filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(position)); break;
                    case 3: bindSizeVariant(holder,position, filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(selectedStoreCategoryIndex).getCategorySizeVariant().get(position)); break;
                    case 4: bindColorVariant(holder,position, filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(selectedStoreCategoryIndex).getCategoryColorVariant().get(position)); break;
                    default: bindStore(holder, position, filterData.getFilterList().get(position));
                }
            }
            catch (Exception e){e.getLocalizedMessage();}
        }

        @Override
        public int getItemCount() {
            // Counts the list for the current level. A type other than store, category or size
            // falls through to the color list of the selected category.
            if(filterType.equalsIgnoreCase("store"))
                return filterData.getFilterList().size();
            else if(filterType.equalsIgnoreCase("category"))
                return filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().size();
            else if(filterType.equalsIgnoreCase("size"))
                return  filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(selectedStoreCategoryIndex).getCategorySizeVariant().size();
            else
                return filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(selectedStoreCategoryIndex).getCategoryColorVariant().size();

        }

        @Override
        public int getItemViewType(int position) {
            // Every position returns the same type, because one sheet shows only one level.
            switch (filterType){
                case "category":
                    return 2;
                case "size":
                    return 3;
                case "color":
                    return 4;
                default:
                    return 1;
            }
        }


        /**
         * Shows the store name and hides the whole row when the name is null or empty. The check
         * icon appears only when selectedStoreId is set and equals this store's id, ignoring case.
         */
        public final void bindStore(RecyclerView.ViewHolder holder, int index, Filter filter){
            try {
                FilterViewHolder viewHolder = (FilterViewHolder) holder;
                if (filter.getStoreName() != null && !filter.getStoreName().equalsIgnoreCase(""))
                {
                    AppUtils.showViews(viewHolder.container);
                    viewHolder.nameText.setText(filter.getStoreName());
                }
                else {
                    AppUtils.hideViews(viewHolder.container);
                }

                if (selectedStoreId != null && !selectedStoreId.equalsIgnoreCase("")){
                    if (selectedStoreId.equalsIgnoreCase(filter.getStoreId()))
                    {
                        AppUtils.showViews(viewHolder.selectedIcon);
                    }
                    else {
                        AppUtils.hideViews(viewHolder.selectedIcon);
                    }
                }
                else {
                    AppUtils.hideViews(viewHolder.selectedIcon);
                }

                // The row position is stored in the view's tag, so the click handler reads it when
                // the row is tapped.
                viewHolder.container.setTag(index);
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        try {
                            int index = (Integer) view.getTag();
                            // Tapping the store that sits at selectedFilterIndex applies it
                            // directly and closes the sheet. Any other store first shows a Yes/No
                            // prompt, because accepting clears the earlier category, size and
                            // color choices.
                            if(filterData.getFilterList().get(selectedFilterIndex).getStoreId().equalsIgnoreCase(filter.getStoreId())) {
                                ProductFilterActivity activity = (ProductFilterActivity) listener;
                                try {
                                    activity.storeId = filter.getStoreId();
                                    activity.selectedStoreIndex = index;
                                    activity.storeLabel.setText(filter.getStoreName());
                                } catch (Exception e) {
                                    AppLog.logError(e.getLocalizedMessage());
                                }
                                dismiss();
                            }
                            else {
                                // Choosing No closes only the prompt and leaves the sheet open.
                                // Choosing Yes writes the new store into the activity and closes
                                // the sheet as well.
                                AppUtils.showOptionDialog(context,
                                        "If you change the store then the previously applied filter, if any, will be removed. Do you want to proceed?",
                                        "Alert", "Yes", "No",
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ProductFilterActivity activity = (ProductFilterActivity) listener;
                                            // A new store resets the category, size and color selections
                                            try {
                                                activity.storeId = filter.getStoreId();
                                                activity.selectedStoreIndex = index;
                                                activity.storeLabel.setText(filter.getStoreName());
                                                // selectedSortIndex is reset to 0 together with the
                                                // category. A category tap writes its row index into
                                                // this same field.
                                                activity.selectedSortIndex = 0;
                                                activity.categoryId = "";
                                                activity.categoryLabel.setText("Select Category");
                                                // The activity's lists are cleared in place. Because
                                                // submit hands the static id lists to the activity,
                                                // those same list objects may be the ones being
                                                // cleared.
                                                activity.sizeIds.clear();
                                                activity.sizeNames.clear();
                                                activity.colorIds.clear();
                                                activity.colorNames.clear();
                                                activity.sizeLabel.setText("Select Size");
                                                activity.colorLabel.setText("Select Color");
                                            } catch (Exception e) {
                                                AppLog.logError(e.getLocalizedMessage());
                                            }
                                            dismiss();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }, true);
                            }
                        }
                        catch (Exception e){e.printStackTrace();}
                    }
                });
            }catch (Exception e){
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        /**
         * Mirrors bindStore for the categories of the store at selectedFilterIndex. Rows with a
         * null or empty name are hidden, and the check icon depends on selectedCategoryId.
         */
        public final void bindCategory(RecyclerView.ViewHolder holder, int index, StoreCategory category){
            try {
                FilterViewHolder viewHolder = (FilterViewHolder) holder;

                if (category.getCategoryName() != null && !category.getCategoryName().equalsIgnoreCase(""))
                {
                    AppUtils.showViews(viewHolder.container);
                    viewHolder.nameText.setText(category.getCategoryName());
                }
                else {
                    AppUtils.hideViews(viewHolder.container);
                }

                if (selectedCategoryId != null && !selectedCategoryId.equalsIgnoreCase("")){
                    if (selectedCategoryId.contains(category.getCategoryId()))
                    {
                        AppUtils.showViews(viewHolder.selectedIcon);
                    }
                    else {
                        AppUtils.hideViews(viewHolder.selectedIcon);
                    }
                }
                else {
                    AppUtils.hideViews(viewHolder.selectedIcon);
                }

                viewHolder.container.setTag(index);
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final int index = (Integer) view.getTag();
                        try {
                            // A tap applies directly only while no category is selected yet. Once
                            // one is selected, any tap asks for confirmation, because switching
                            // clears the size and color choices.
                            if (selectedCategoryId.equalsIgnoreCase("") &&
                                    filterData.getFilterList().get(selectedFilterIndex).getStoreCategories().get(index).getCategoryId().equalsIgnoreCase(category.getCategoryId())) {
                                ProductFilterActivity activity = (ProductFilterActivity) listener;
                                try {
                                    activity.categoryId = category.getCategoryId();
                                    // The chosen row index is stored in the activity's
                                    // selectedSortIndex.
                                    activity.selectedSortIndex = index;
                                    activity.categoryLabel.setText(category.getCategoryName());
                                } catch (Exception e) {
                                    AppLog.logError(e.getLocalizedMessage());
                                }
                                dismiss();
                            } else {
                                AppUtils.showOptionDialog(context,
                                        "If you change the category then the previously applied size and color filter, if any, will be removed. Do you want to proceed?",
                                        "Alert", "Yes", "No",
                                        new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            // On Yes, the new category is written and the size and
                                            // color selections and labels are reset. The store
                                            // choice is left as it is.
                                            ProductFilterActivity activity = (ProductFilterActivity) listener;
                                            // A new category resets the size and color selections
                                            try {
                                                activity.categoryId = category.getCategoryId();
                                                activity.selectedSortIndex = index;
                                                activity.categoryLabel.setText(category.getCategoryName());
                                                activity.sizeIds.clear();
                                                activity.sizeNames.clear();
                                                activity.colorIds.clear();
                                                activity.colorNames.clear();
                                                activity.sizeLabel.setText("Select Size");
                                                activity.colorLabel.setText("Select Color");
                                            } catch (Exception e) {
                                                AppLog.logError(e.getLocalizedMessage());
                                            }
                                            dismiss();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }, true);
                            }
                        }
                        catch (Exception e){e.printStackTrace();}
                    }
                });
            }catch (Exception e){
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        /**
         * Shows the size name and hides the label when the name is null or empty. The checkbox is
         * ticked only when this size's id is in selectedSizeIds; a null or empty list leaves every
         * box clear. The state is set on every bind because recycled holders keep the previous
         * row's tick.
         */
        public final void bindSizeVariant(RecyclerView.ViewHolder holder, int index, CategorySizeVariant sizeVariant){
            try {
                MultiSelectViewHolder viewHolder = (MultiSelectViewHolder) holder;

                if(sizeVariant.getSizeName() != null && !sizeVariant.getSizeName().equalsIgnoreCase("")) {
                    AppUtils.showViews(viewHolder.label);
                    viewHolder.label.setText(sizeVariant.getSizeName());
                }
                else {
                    AppUtils.hideViews(viewHolder.label);
                }

                if (selectedSizeIds != null && selectedSizeIds.size() > 0){
                    if (selectedSizeIds.contains(sizeVariant.getSizeId())) {
                        viewHolder.checkBox.setChecked(true);
                    }
                    else {
                        viewHolder.checkBox.setChecked(false);
                    }
                }
                else {
                    viewHolder.checkBox.setChecked(false);
                }

                // Selection is tracked through clicks, not checked-state changes. The setChecked
                // calls above, made during binding, therefore never alter the lists.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                viewHolder.checkBox.setTag(index);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (Integer) view.getTag();
                        // The variant is fetched again using the tagged index and the current
                        // indices, rather than using the value captured at bind time.
                        CategorySizeVariant variant = filterData.getFilterList().get(selectedFilterIndex).
                                getStoreCategories().get(selectedStoreCategoryIndex).getCategorySizeVariant().get(index);
                        // This is a toggle. An id already present is removed from both parallel
                        // lists at its index; for example, ids [s1, s2] and names [S, M] become
                        // [s2] and [M] after tapping s1. An absent id is appended to both lists.
                        if (selectedSizeIds != null && selectedSizeIds.size() > 0){
                            if (selectedSizeIds.contains(variant.getSizeId())) {
                                int i = selectedSizeIds.indexOf(variant.getSizeId());
                                selectedSizeIds.remove(i);
                                selectedSizeNames.remove(i);
                            }
                            else {
                                selectedSizeIds.add(variant.getSizeId());
                                selectedSizeNames.add(variant.getSizeName());
                            }
                        }
                        else {
                            selectedSizeIds.add(variant.getSizeId());
                            selectedSizeNames.add(variant.getSizeName());
                        }
                    }
                });
            }catch (Exception e){
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        /**
         * Follows the same pattern as bindSizeVariant, but uses color names, ids and the
         * selectedColorIds and selectedColorNames lists.
         */
        public final void bindColorVariant(RecyclerView.ViewHolder holder, int index, CategoryColorVariant colorVariant){
            try {
                MultiSelectViewHolder viewHolder = (MultiSelectViewHolder) holder;

                if(colorVariant.getColorName() != null && !colorVariant.getColorName().equalsIgnoreCase("")) {
                    AppUtils.showViews(viewHolder.label);
                    viewHolder.label.setText(colorVariant.getColorName());
                }
                else {
                    AppUtils.hideViews(viewHolder.label);
                }

                // A tick is shown only for ids already in selectedColorIds, so reopening the sheet
                // restores the earlier choices.
                if (selectedColorIds != null && selectedColorIds.size() > 0){
                    if (selectedColorIds.contains(colorVariant.getColorId())) {
                        viewHolder.checkBox.setChecked(true);
                    }
                    else {
                        viewHolder.checkBox.setChecked(false);
                    }
                }
                else {
                    viewHolder.checkBox.setChecked(false);
                }

                viewHolder.checkBox.setOnCheckedChangeListener(null);
                viewHolder.checkBox.setTag(index);
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = (Integer) view.getTag();
                        CategoryColorVariant variant = filterData.getFilterList().get(selectedFilterIndex).
                                getStoreCategories().get(selectedStoreCategoryIndex).getCategoryColorVariant().get(index);
                        // Removes at one shared index to keep the color ids and names aligned, and
                        // appends to both lists otherwise.
                        if (selectedColorIds != null && selectedColorIds.size() > 0){
                            if (selectedColorIds.contains(variant.getColorId())) {
                                int i = selectedColorIds.indexOf(variant.getColorId());
                                selectedColorIds.remove(i);
                                selectedColorNames.remove(i);
                            }
                            else {
                                selectedColorIds.add(variant.getColorId());
                                selectedColorNames.add(variant.getColorName());
                            }
                        }
                        else {
                            selectedColorIds.add(variant.getColorId());
                            selectedColorNames.add(variant.getColorName());
                        }
                    }
                });
            }catch (Exception e){
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        /**
         * Single-select row used for the store and category levels. The container receives the
         * click and is hidden for unnamed items.
         */
        public class FilterViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout container;
            public TextView nameText;
            public ImageView selectedIcon;

            public FilterViewHolder(View itemView) {
                super(itemView);

                container = itemView.findViewById(R.id.container);
                nameText = itemView.findViewById(R.id.lblDeliveryStatus);
                selectedIcon = itemView.findViewById(R.id.imgSelected);
            }
        }

        /**
         * Checkbox row used for the size and color levels. Clicks on the checkbox toggle the
         * static selection lists.
         */
        public class MultiSelectViewHolder extends RecyclerView.ViewHolder {

            public CheckBox checkBox;
            public TextView label;

            public MultiSelectViewHolder(@NonNull View itemView) {
                super(itemView);

                LinearLayout container = itemView.findViewById(R.id.container);
                checkBox = itemView.findViewById(R.id.cbMultiSelect);
                label = itemView.findViewById(R.id.lblValue);
            }
        }
    }
}
