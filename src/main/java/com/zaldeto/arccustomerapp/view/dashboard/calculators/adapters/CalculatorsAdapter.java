package com.zaldeto.arccustomerapp.view.dashboard.calculators.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

/**
 * Lists the calculators from AppConstants. calculatorNames sets the count, and calculatorIcons and
 * calculatorBodies are read at the same index, so all three must keep the same order.
 */
public class CalculatorsAdapter extends RecyclerView.Adapter {

    public CalculatorsAdapter(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * Inner class representing the view holder for the calculators list item
     */
    public class CalculatorViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public ImageView iconView;

        public CardView cardView;

        /**
         * Constructor for the CalculatorViewHolder class.
         * @param itemView The inflated view for the calculators list item
         */
        public CalculatorViewHolder(View itemView) {
            super(itemView);
            // Binding the views from the inflated layout
            nameText = itemView.findViewById(R.id.txtCalculatorName);
            cardView = itemView.findViewById(R.id.container);
            iconView = itemView.findViewById(R.id.image);
            // Applying regular font style to the name of the calculator
            AppUtils.setRegularFont(context, nameText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating the layout for the calculators list item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calculator_list_item, parent, false);
        // Only this holder type is created, which makes the cast in onBindViewHolder hold.
        return new CalculatorViewHolder(view);
    }

    /**
     * Binds the calculators list item to the corresponding position in the list
     * @param holder The view holder for the calculators list item
     * @param position The position of the calculators list item
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalculatorViewHolder calculatorViewHolder = (CalculatorViewHolder) holder;
        // An index past the end of calculatorIcons throws inside this try. It is logged, and a
        // recycled row keeps its earlier text, tag and listener.
        try {
            String name = AppConstants.calculatorNames[position];
            calculatorViewHolder.nameText.setText(name);
            calculatorViewHolder.iconView.setImageResource(AppConstants.calculatorIcons[position]);
            // Setting the position as tag for the card view and setting the click listener
            calculatorViewHolder.cardView.setTag(position);
            // The position travels only in the tag, so a recycled card opens the calculator it now
            // shows.
            calculatorViewHolder.cardView.setOnClickListener(new CalculatorItemClickListener(this));
        } catch (Exception e) {
            // Logging the error message if an exception occurs
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Returns the total number of items in the calculators list
     * @return The length of the calculators list
     */
    @Override
    public int getItemCount() {
        // calculatorIcons and calculatorBodies must be at least this long.
        return AppConstants.calculatorNames.length;
    }

}
