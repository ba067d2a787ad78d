/*
 * Lists the food items of one meal as rows, each with name and quantity, a log icon, a delete icon
 * and an alternate-foods button. It runs in two modes: from DietPlanAdapter with an
 * AlternateFoodListener, or inside AlternateFoodSheet with a SheetCallback. In sheet mode the log
 * and delete icons are hidden and the button logs the item. Each control's tag is the item row
 * index. Its click listener reads that index plus this adapter's public fields to act.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.DietNavigator;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.AlternateFoodSheet;

import java.util.ArrayList;

public class MealItemAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CustomerDietPlanDO.DietPlanDO.MealItem> mealItems;
    public String mealId;
    public DietNavigator dietLogger;
    /**
     * Row index of the owning meal in the outer list; click listeners pass it on as the meal
     * index.
     */
    public int position;

    public MealItemAdapter.AlternateFoodListener alternateListener;
    /**
     * Non-null only through the seven-argument constructor; its presence switches rows and click
     * listeners into sheet mode.
     */
    public AlternateFoodSheet.SheetCallback sheetCallback;

    public MealItemAdapter(Context context, ArrayList<CustomerDietPlanDO.DietPlanDO.MealItem> mealItems, String mealId, DietNavigator logger, int position, AlternateFoodListener listener) {
        this.context = context;
        this.mealItems = mealItems;
        this.mealId = mealId;
        this.dietLogger = logger;
        this.position = position;
        this.alternateListener = listener;
    }

    /**
     * Sheet-mode constructor: the listener argument is not stored, so alternateListener stays null
     * and AlternateFoodsClickListener takes its logging path.
     */
    public MealItemAdapter(Context context, ArrayList<CustomerDietPlanDO.DietPlanDO.MealItem> mealItems, String mealId, DietNavigator logger, int position, AlternateFoodListener listener, AlternateFoodSheet.SheetCallback sheetListener) {
        this.context = context;
        this.mealItems = mealItems;
        this.mealId = mealId;
        this.dietLogger = logger;
        this.position = position;
        this.alternateListener = null;
        this.sheetCallback = sheetListener;
    }

    @Override
    public int getItemCount() {
        return mealItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MealItemViewHolder holder = (MealItemViewHolder) viewHolder;
        try {
            CustomerDietPlanDO.DietPlanDO.MealItem item = mealItems.get(position);

            holder.itemText.setText(item.getItemName() + "\nQuantity: " + item.getQuantity() + " " + item.getQuantityUnits());

            // Log and delete icons appear only when the DISABLE_LOG_FOOD string resource is "0".
            // An item with a non-empty record id counts as logged: its log icon is tinted
            // log_diet_plan and delete is shown. Otherwise the icon is gray and delete is hidden.
            if (context.getResources().getString(R.string.DISABLE_LOG_FOOD).equalsIgnoreCase("0")) {
                if (item.getRecordId() != null && !item.getRecordId().equalsIgnoreCase("")) {
                    holder.logIcon.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));

                    AppUtils.showViews(holder.deleteIcon);

                } else {
                    AppUtils.hideViews(holder.deleteIcon);

                    holder.logIcon.setColorFilter(ContextCompat.getColor(context, R.color.gray));
                }
            } else {
                AppUtils.hideViews(holder.logIcon, holder.deleteIcon);
            }

            holder.logIcon.setTag(position);
            holder.logIcon.setOnClickListener(new LogMealItemClickListener(this));

            holder.deleteIcon.setTag(position);
            holder.deleteIcon.setOnClickListener(new DeleteMealItemClickListener(this));

            holder.itemText.setTag(position);
            holder.itemText.setOnClickListener(new MealItemNameClickListener(this));

            // The button is shown only when the item has alternates, unless sheet mode below
            // forces it visible.
            if (item.getAlternateFoods() != null && item.getAlternateFoods().size() > 0) {
                AppUtils.showViews(holder.alternateButton);
            } else {
                AppUtils.hideViews(holder.alternateButton);
            }

            // Inside the alternate food sheet the button logs the item instead
            if (this.sheetCallback != null) {

                // This overrides the icon visibility set above.
                AppUtils.hideViews(holder.logIcon, holder.deleteIcon);

                holder.alternateButton.setText("Click here to log");

                AppUtils.showViews(holder.alternateButton);

            }


            holder.alternateButton.setTag(position);
            // Every row gets the same listener type; AlternateFoodsClickListener picks its action
            // from sheetCallback.
            holder.alternateButton.setOnClickListener(new AlternateFoodsClickListener(this));

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.diet_meal_plan_list_item, parent, false);
        return new MealItemViewHolder(view);
    }

    public class MealItemViewHolder extends RecyclerView.ViewHolder {

        public TextView itemText;
        public ImageView logIcon, deleteIcon;
        public TextView alternateButton;

        public MealItemViewHolder(View view) {
            super(view);
            LinearLayout container = view.findViewById(R.id.container);
            itemText = view.findViewById(R.id.txtDescription);
            logIcon = view.findViewById(R.id.logImg);
            deleteIcon = view.findViewById(R.id.logDeleteImg);
            alternateButton = view.findViewById(R.id.btnAlternateFoods);


            // Uses the outer adapter's context, which is why the holder is an inner class.
            AppUtils.setRegularFont(context, itemText);
            AppUtils.setSemiBoldFont(context, alternateButton);
        }
    }

    /**
     * Has no methods; AlternateFoodsClickListener casts it to
     * DietPlanActivity.AlternateFoodsHandler to reach the activity.
     */
    public interface AlternateFoodListener {
    }
}
