/*
 * Toggles a tick-type exam question between ticked and unticked when its row is tapped. It updates
 * the question's isSelected field and restyles the tick image and its tint on the bound holder. It
 * also updates the matching entry in the adapter's shared answer list. The tapped row must carry
 * its position as an Integer tag, which QuestionsAdapter sets when binding.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import androidx.core.content.ContextCompat;
import android.content.res.ColorStateList;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerAnswerBaseDO;

public class TickClickListener implements View.OnClickListener {
    public final QuestionsAdapter questionsAdapter;
    /**
     * The holder captured at bind time; its tickImage is restyled directly, without an adapter
     * refresh.
     */
    public final QuestionsAdapter.QuestionViewHolder holder;

    public TickClickListener(QuestionsAdapter questionsAdapter, QuestionsAdapter.QuestionViewHolder holder) {
        this.questionsAdapter = questionsAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final int pos = (int) view.getTag();
        CourseExamQuestionsListDO.Questions ansObj = this.questionsAdapter.questions.get(pos);
        // Only "1" (any case) counts as ticked, so a null or any other value flips to "1".
        if (ansObj.getIsSelected() != null && ansObj.getIsSelected().equalsIgnoreCase("1")) {
            ansObj.setIsSelected("0");
            this.holder.tickImage.setImageResource(R.drawable.circle_outline);
            this.holder.tickImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.questionsAdapter.context, R.color.lightBgGray)));
        } else {
            ansObj.setIsSelected("1");
            this.holder.tickImage.setImageResource(R.drawable.checkin_success);
            this.holder.tickImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.questionsAdapter.context, R.color.colorPrimary)));
        }
        // Same update as in QuestionsAdapter's bind: the first entry with a matching id (case
        // ignored) gets the new "1" or "0", otherwise a new entry is appended. For example,
        // tapping an unticked question whose entry holds "0" changes that entry to "1" in place.
        if (this.questionsAdapter.answers.size() > 0) {
            boolean found = false;
            int savedPos = 0;
            for (int j = 0; j < this.questionsAdapter.answers.size(); ++j) {
                if (this.questionsAdapter.answers.get(j).getaQuestionId().equalsIgnoreCase(ansObj.getQuestionId())) {
                    savedPos = j;
                    found = true;
                    break;
                }
            }
            if (found) {
                this.questionsAdapter.answers.get(savedPos).setbAnswerId(ansObj.getIsSelected());
            } else {
                CustomerAnswerBaseDO.AnswersDO newNesObj = new CustomerAnswerBaseDO.AnswersDO(ansObj.getQuestionId(), ansObj.getIsSelected());
                this.questionsAdapter.answers.add(newNesObj);
            }

        } else {
            CustomerAnswerBaseDO.AnswersDO ansObt = new CustomerAnswerBaseDO.AnswersDO(ansObj.getQuestionId(), ansObj.getIsSelected());
            this.questionsAdapter.answers.add(ansObt);
        }
    }
}
