/*
 * Binds FCRulesDO entries to rows of the fc_rules_item layout, putting each rule's title in the
 * bold title view and its description in the regular-weight description view. It shares that
 * layout with NoticesAdapter but looks up only the title and description views. The list and
 * context are kept as given, and getItemCount follows the list's current size.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCRulesDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class RulesAdapter extends RecyclerView.Adapter {

    public List<FCRulesDO> rules;
    public Context context;

    public RulesAdapter(Context context, List<FCRulesDO> rules) {
        this.rules = rules;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RulesAdapter.RuleViewHolder viewHolder = (RulesAdapter.RuleViewHolder) holder;
        // Any exception while binding is logged, and the row keeps its earlier text.
        try {
            FCRulesDO userNoticesDO = rules.get(position);
            viewHolder.title.setText(userNoticesDO.getRuleTitle());
            viewHolder.description.setText(userNoticesDO.getRuleDescription());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_rules_item, parent, false);
        return new RuleViewHolder(itemView);
    }

    /**
     * An inner class, so the constructor can reach the adapter's context for the fonts applied
     * once per holder.
     */
    public class RuleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView description;

        public RuleViewHolder(View v) {
            super(v);
            description = v.findViewById(R.id.txtDescription);
            title = v.findViewById(R.id.txtTitle);

            AppUtils.setRegularFont(context, description);
            AppUtils.setBoldFont(context, title);
        }
    }
}
