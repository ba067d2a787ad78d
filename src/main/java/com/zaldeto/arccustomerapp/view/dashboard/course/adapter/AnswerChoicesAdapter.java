/*
 * Renders the answer choices of one exam question and records the user's answer in an answer list
 * shared with QuestionsAdapter. saveAnswer keeps one entry per question id in that list. The
 * question type picks the row kind: TEXT, TICK and IMAGE get a text input, MULTI_SELECT gets check
 * boxes, and any other type gets radio buttons. Every row reads the stored answer through
 * currentAnswer and writes it through saveAnswer. So when rows are rebound, their state comes from
 * the shared list, not from the widgets.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerAnswerBaseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswerChoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<CourseExamQuestionsListDO.AnswerChoice> choices;
    /**
     * The constructor replaces this with the caller's list, so answers saved here are seen by
     * every other holder of that same list.
     */
    public ArrayList<CustomerAnswerBaseDO.AnswersDO> answers = new ArrayList<>();
    public CourseExamQuestionsListDO.Questions questions;
    public Context context;
    public List<String> choiceLabels = new ArrayList<>();
    /**
     * Every row of one adapter gets the same view type, because getItemViewType depends only on
     * this value.
     */
    public String questionType = "";

    public AnswerChoicesAdapter(Context context, ArrayList<CourseExamQuestionsListDO.AnswerChoice> choices, CourseExamQuestionsListDO.Questions questions, String type, ArrayList<CustomerAnswerBaseDO.AnswersDO> answers) {
        this.context = context;
        this.choices = choices;
        this.questions = questions;
        this.questionType = type;
        this.answers = answers;
    }


    @Override
    public int getItemCount() {
        return choices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes: 1 is radio, 2 is check box, 3 to 5 are text input; for example
        // "multi_select" upper-cases to MULTI_SELECT and gives 2. The type must be non-null,
        // because toUpperCase is called on it.
        switch (this.questionType.toUpperCase()) {
            case "TEXT":
                return 3;
            case "TICK":
                return 4;
            case "MULTI_SELECT":
                return 2;
            case "IMAGE":
                return 5;
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The holder's type is the one onCreateViewHolder used to pick its class, so each cast
            // in the bind methods matches. Exceptions are logged so one bad row does not stop the
            // list.
            switch (holder.getItemViewType()) {
                case 1:
                    this.bindSingleSelect(holder, position);
                    return;
                case 2:
                    this.bindMultiSelect(holder, position);
                    return;
                case 3:
                case 4:
                case 5:
                    this.bindTextInput(holder, position);
                    return;
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The question's answer in the shared list, or "" while it has none.
     */
    public final String currentAnswer() {
        for (CustomerAnswerBaseDO.AnswersDO answer : this.answers) {
            // Question ids are compared ignoring case, and the first match wins.
            if (answer.getaQuestionId().equalsIgnoreCase(this.questions.getQuestionId())) {
                return answer.getbAnswerId();
            }
        }
        return "";
    }

    /**
     * Keeps one answer per question: an earlier answer of this question takes the new value.
     */
    public final void saveAnswer(String value) {
        for (CustomerAnswerBaseDO.AnswersDO answer : this.answers) {
            if (answer.getaQuestionId().equalsIgnoreCase(this.questions.getQuestionId())) {
                answer.setbAnswerId(value);
                return;
            }
        }
        // No entry yet for this question, so one is appended; for example, a first pick of choice
        // "B" on question "7" appends ("7", "B").
        this.answers.add(new CustomerAnswerBaseDO.AnswersDO(this.questions.getQuestionId(), value));
    }

    /**
     * One radio button per choice; choosing it makes that choice the question's answer.
     */
    public final void bindSingleSelect(RecyclerView.ViewHolder holder, int position) {
        SingleSelectViewHolder viewHolder = (SingleSelectViewHolder) holder;
        final String choiceName = this.choices.get(position).getChoiceName();
        // The row is rebuilt on every bind, so a recycled holder never keeps the previous choice's
        // radio button.
        viewHolder.choiceAnswersLayout.removeAllViews();
        RadioButton radioButton = new RadioButton(this.context);
        radioButton.setText(choiceName);
        // Checked only when this choice's name equals the stored answer; a choice with a null name
        // is never checked.
        radioButton.setChecked(choiceName != null && choiceName.equals(currentAnswer()));
        radioButton.setOnClickListener(v -> {
            saveAnswer(choiceName);
            // Rebinding all rows is what unchecks the previously chosen button, because each
            // button stands alone rather than sharing a RadioGroup.
            notifyDataSetChanged();
        });
        viewHolder.choiceAnswersLayout.addView(radioButton);
    }

    public final void bindTextInput(RecyclerView.ViewHolder holder, int position) {
        try {
            TextInputViewHolder viewHolder = (TextInputViewHolder) holder;
            CourseExamQuestionsListDO.AnswerChoice choice = this.choices.get(position);
            // A null or empty choice name hides the title and leaves only the input field.
            if (choice.getChoiceName() == null || choice.getChoiceName().equalsIgnoreCase("")) {
                AppUtils.hideViews(viewHolder.titleLabel);
            } else {
                AppUtils.showViews(viewHolder.titleLabel);
                viewHolder.titleLabel.setText(choice.getChoiceName());
            }
            // On every edit the watcher saves the input's full text as the answer to the whole
            // question, whichever choice row the input belongs to.
            viewHolder.input.addTextChangedListener(new AnswerTextWatcher(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * A check box per choice; the answer is the comma list of the ticked choices, in list order.
     */
    public final void bindMultiSelect(RecyclerView.ViewHolder holder, int position) {
        try {
            MultiSelectViewHolder viewHolder = (MultiSelectViewHolder) holder;
            final CourseExamQuestionsListDO.AnswerChoice choice = this.choices.get(position);
            if (choice.getChoiceName() != null && !choice.getChoiceName().equalsIgnoreCase("")) {
                AppUtils.showViews(viewHolder.label);
                viewHolder.label.setText(choice.getChoiceName());
            } else {
                AppUtils.hideViews(viewHolder.label);
            }
            // The listener is removed before setChecked, so restoring the stored state during bind
            // does not fire it and rewrite the answer.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            // The stored answer is a comma list of choice names, for example "A,C"; this row is
            // ticked when its name is one of the parts.
            viewHolder.checkBox.setChecked(Arrays.asList(currentAnswer().split(",")).contains(choice.getChoiceName()));
            viewHolder.checkBox.setOnCheckedChangeListener((button, checked) -> {
                // Rebuilds the answer in choice-list order: this row uses its new checked state,
                // and every other row keeps whether it appears in the stored list. For example,
                // with stored "A,C" and choices A, B, C, ticking B gives "A,B,C"; unticking A
                // afterwards gives "B,C".
                List<String> ticked = new ArrayList<>(Arrays.asList(currentAnswer().split(",")));
                List<String> answer = new ArrayList<>();
                for (CourseExamQuestionsListDO.AnswerChoice each : this.choices) {
                    if (each == choice ? checked : ticked.contains(each.getChoiceName())) {
                        answer.add(each.getChoiceName());
                    }
                }
                saveAnswer(TextUtils.join(",", answer));
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the layout that matches getItemViewType's code; type 1, and any code not
        // listed, gets the radio row.
        switch (viewType) {
            case 2:
                View v = LayoutInflater.from(this.context).inflate(R.layout.layout_multiple_select_list_raw, parent, false);
                return new MultiSelectViewHolder(v);
            case 3:
            case 4:
            case 5:
                View txtInput = LayoutInflater.from(this.context).inflate(R.layout.ydl_form_text_input, parent, false);
                return new TextInputViewHolder(txtInput, new ChoiceTextWatcher());
            default:
                View view = LayoutInflater.from(this.context).inflate(R.layout.layout_radio_select_list_raw, parent, false);
                return new SingleSelectViewHolder(view);

        }

    }

    public class TextInputViewHolder extends RecyclerView.ViewHolder {
        public TextView titleLabel;
        public EditText input;


        public TextInputViewHolder(View view, ChoiceTextWatcher watcher) {
            super(view);
            this.titleLabel = view.findViewById(R.id.txtTitle);
            this.input = view.findViewById(R.id.edtInput);
        }
    }

    /**
     * Same behaviour as AnswerTextWatcher: each change makes the full current text the answer.
     */
    public class ChoiceTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            saveAnswer(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public class MultiSelectViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView label;

        public MultiSelectViewHolder(View itemView) {
            super(itemView);
            RelativeLayout choiceAnswersLayout = itemView.findViewById(R.id.choiceAnswersLayout);
            checkBox = itemView.findViewById(R.id.cbMultiSelectAnswer);
            label = itemView.findViewById(R.id.lblChoiceAnswerName);
        }


    }

    /**
     * bindSingleSelect empties choiceAnswersLayout and refills it with one radio button on each
     * bind.
     */
    public class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout choiceAnswersLayout;

        public SingleSelectViewHolder(View itemView) {
            super(itemView);
            choiceAnswersLayout = itemView.findViewById(R.id.choiceAnswersLayout);
        }


    }
}
