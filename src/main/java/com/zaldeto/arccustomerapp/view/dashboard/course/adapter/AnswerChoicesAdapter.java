package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerAnswerBaseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one question's answer choices. The row layout depends on the question type, and typed
 * answers go into the list shared with QuestionsAdapter.
 */
public class AnswerChoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<CourseExamQuestionsListDO.AnswerChoice> choices;
    /**
     * The constructor replaces this with the caller's list, so all writes land in the list
     * QuestionsAdapter passed in.
     */
    public ArrayList<CustomerAnswerBaseDO.AnswersDO> answers = new ArrayList<>();
    public CourseExamQuestionsListDO.Questions questions;
    public Context context;
    public List<String> choiceLabels = new ArrayList<>();
    /**
     * The constructor overwrites this default. The type passed in must not be null, because
     * getItemViewType calls toUpperCase on it.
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

    /**
     * Every row of one adapter gets the same view type, chosen by the question type regardless of
     * case. Unknown types fall to 1, the single-select radio row. These numbers must match the
     * cases in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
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
            switch (holder.getItemViewType()) {
                case 2:
                    this.bindMultiSelect(holder, position);
                    return;
                case 3:
                    this.bindTextInput(holder, position);
                    return;
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void bindTextInput(RecyclerView.ViewHolder holder, int position) {
        try {
            TextInputViewHolder viewHolder = (TextInputViewHolder) holder;
            CourseExamQuestionsListDO.AnswerChoice choice = this.choices.get(position);
            // A missing or empty choice name hides the title instead of leaving a blank line.
            if (choice.getChoiceName() == null || choice.getChoiceName().equalsIgnoreCase("")) {
                AppUtils.hideViews(viewHolder.titleLabel);
            } else {
                AppUtils.showViews(viewHolder.titleLabel);
                viewHolder.titleLabel.setText(choice.getChoiceName());
            }
            viewHolder.input.addTextChangedListener(new AnswerTextWatcher(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void bindMultiSelect(RecyclerView.ViewHolder holder, int position) {
        try {
            MultiSelectViewHolder viewHolder = (MultiSelectViewHolder) holder;
            CourseExamQuestionsListDO.AnswerChoice choice = this.choices.get(position);
            // the multi-select row keeps no views, so binding ends in a NullPointerException that is logged below
            if (choice.getChoiceName() != null && !choice.getChoiceName().equalsIgnoreCase("")) {
                AppUtils.showViews((View) null);
                choice.getChoiceName();
                throw null;
            }
            AppUtils.hideViews((View) null);
            throw null;
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // TICK and IMAGE share the text input layout with TEXT. MULTI_SELECT gets its own layout,
        // and every other type uses the radio layout.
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
     * Same behaviour as AnswerTextWatcher: each change appends the question id with the full
     * current text.
     */
    public class ChoiceTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            CustomerAnswerBaseDO.AnswersDO ansObj = new CustomerAnswerBaseDO.AnswersDO(AnswerChoicesAdapter.this.questions.getQuestionId(), s.toString());
            AnswerChoicesAdapter.this.answers.add(ansObj);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public class MultiSelectViewHolder extends RecyclerView.ViewHolder {

        public MultiSelectViewHolder(View itemView) {
            super(itemView);
            RelativeLayout choiceAnswersLayout = itemView.findViewById(R.id.choiceAnswersLayout);
        }


    }

    public class SingleSelectViewHolder extends RecyclerView.ViewHolder {

        public SingleSelectViewHolder(View itemView) {
            super(itemView);
            LinearLayout choiceAnswersLayout = itemView.findViewById(R.id.choiceAnswersLayout);
        }


    }
}
