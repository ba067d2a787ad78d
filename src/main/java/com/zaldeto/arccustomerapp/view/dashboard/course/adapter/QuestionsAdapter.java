/*
 * Lists exam questions, each with a title and either a tick mark or a nested list of answer
 * choices. It keeps one shared answer list with an entry per question id. Tick questions store
 * their state as "1" or "0" in the question's isSelected field. That state is copied into the
 * answer list on bind, and on tap through TickClickListener. Questions with choices hand the same
 * answer list to an AnswerChoicesAdapter, built afresh on each bind, which writes into it as the
 * user answers.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerAnswerBaseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class QuestionsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CourseExamQuestionsListDO.Questions> questions;
    /**
     * The constructor replaces this with the caller's list; the same list is passed to every
     * AnswerChoicesAdapter and reached by TickClickListener, so all answers land in one place.
     */
    public ArrayList<CustomerAnswerBaseDO.AnswersDO> answers = new ArrayList<>();

    public QuestionsAdapter(Context context, ArrayList<CourseExamQuestionsListDO.Questions> questions, ArrayList<CustomerAnswerBaseDO.AnswersDO> answers) {
        this.context = context;
        this.questions = questions;
        this.answers = answers;
    }

    @Override
    public int getItemCount() {
        return this.questions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        try {
            CourseExamQuestionsListDO.Questions question = this.questions.get(position);
            // A null or empty question name hides the title instead of showing a blank line.
            if (question.getQuestionName() == null || question.getQuestionName().equalsIgnoreCase("")) {
                AppUtils.hideViews(viewHolder.titleLabel);
            } else {
                AppUtils.showViews(viewHolder.titleLabel);
                viewHolder.titleLabel.setText(question.getQuestionName());
            }
            if (question.getType() != null && !question.getType().equalsIgnoreCase("")) {
                // Any casing of "tick" picks the tick mark in place of the choice list.
                if (question.getType().equalsIgnoreCase("Tick") || question.getType().equalsIgnoreCase("tick")) {
                    AppUtils.showViews(viewHolder.tickImage);
                    AppUtils.hideViews(viewHolder.choicesList);
                    try {
                        // Only "1" (any case) counts as ticked; any other value, including null,
                        // is set to "0", so the value saved below is "1" or "0".
                        if (question.getIsSelected() != null && question.getIsSelected().equalsIgnoreCase("1")) {
                            viewHolder.tickImage.setImageResource(R.drawable.checkin_success);
                            viewHolder.tickImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.colorPrimary)));
                        } else {
                            question.setIsSelected("0");
                            viewHolder.tickImage.setImageResource(R.drawable.circle_outline);
                            viewHolder.tickImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.lightBgGray)));
                        }
                        // Updates this question's tick state in the answer list: the first entry
                        // with a matching id (case ignored) gets the new value, otherwise a new
                        // entry is appended. For example, question "12" ticked with no entry yet
                        // appends ("12", "1"). This runs on bind even without a tap, so an
                        // untouched tick question is recorded as "0".
                        if (this.answers.size() > 0) {
                            boolean found = false;
                            int savedPos = 0;
                            for (int j = 0; j < this.answers.size(); ++j) {
                                if (this.answers.get(j).getaQuestionId().equalsIgnoreCase(question.getQuestionId())) {
                                    savedPos = j;
                                    found = true;
                                    break;
                                }
                            }
                            if (found) {
                                this.answers.get(savedPos).setbAnswerId(question.getIsSelected());
                            } else {
                                CustomerAnswerBaseDO.AnswersDO newNesObj = new CustomerAnswerBaseDO.AnswersDO(question.getQuestionId(), question.getIsSelected());
                                this.answers.add(newNesObj);
                            }

                        } else {
                            CustomerAnswerBaseDO.AnswersDO ansObj = new CustomerAnswerBaseDO.AnswersDO(question.getQuestionId(), question.getIsSelected());
                            this.answers.add(ansObj);
                        }
                        // TickClickListener finds the question through this position tag; it is
                        // reset on each bind because holders are reused.
                        viewHolder.container.setTag(position);
                        viewHolder.container.setOnClickListener(new TickClickListener(this, viewHolder));
                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }
                } else {
                    AppUtils.showViews(viewHolder.choicesList);
                    AppUtils.hideViews(viewHolder.tickImage);
                }
            }

            // Shown whenever the question has choices; each bind builds a new AnswerChoicesAdapter
            // that shares this answer list and gets the question's type to pick its row kind.
            if (question.getAnswerChoices() != null && question.getAnswerChoices().size() > 0) {

                AppUtils.hideViews(viewHolder.noAnswersLabel);
                AppUtils.showViews(viewHolder.choicesList, viewHolder.divider);
                viewHolder.choicesList.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
                viewHolder.choicesList.setNestedScrollingEnabled(false);
                viewHolder.choicesList.setHasFixedSize(true);
                AnswerChoicesAdapter answerChoices = new AnswerChoicesAdapter(this.context, question.getAnswerChoices(), question, question.getType(), this.answers);
                viewHolder.choicesList.setAdapter(answerChoices);

            } else {

                // No choices: the list and divider are hidden and a fixed message is shown.
                AppUtils.hideViews(viewHolder.choicesList, viewHolder.divider);
                AppUtils.showViews(viewHolder.noAnswersLabel);
                viewHolder.noAnswersLabel.setText("No answers found");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_exam_questions_list_raw, parent, false);
        return new QuestionViewHolder(view);
    }

    /**
     * Views for one question row; onBindViewHolder shows or hides tickImage and choicesList
     * according to the question's type and choices.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleLabel, noAnswersLabel;
        public RecyclerView choicesList;
        public LinearLayout container;
        public ImageView tickImage;
        public View divider;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            titleLabel = itemView.findViewById(R.id.txtQuestionName);
            choicesList = itemView.findViewById(R.id.rvAnswerChoices);
            noAnswersLabel = itemView.findViewById(R.id.lblNoAnswers);
            tickImage = itemView.findViewById(R.id.ImgTick);
            divider = itemView.findViewById(R.id.divView);
        }
    }
}
