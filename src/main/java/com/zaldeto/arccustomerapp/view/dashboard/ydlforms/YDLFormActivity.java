/*
 * Shows a form fetched from the server for the current user, form type and record date, and lets
 * the user fill it in. onCreate reads the intent extras, finds the views, queues the form request
 * and shows a wait dialog. The repository then calls back into onCustomFormLoaded, which sets the
 * title and hands the form items to the nested FormAdapter. The adapter picks a row layout for
 * each item type, and its row listeners write answers back into those same item objects.
 * validateFormData turns the items into answerData and reports whether the required fields are
 * filled, and onCustomFormSubmitted handles the server's result.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ydlforms.AnswerBaseDO;
import com.zaldeto.arccustomerapp.model.ydlforms.AnswerDO;
import com.zaldeto.arccustomerapp.model.ydlforms.ClientCustomFormHistory;
import com.zaldeto.arccustomerapp.model.ydlforms.FormBaseDO;
import com.zaldeto.arccustomerapp.model.ydlforms.ReferralNeedsDO;
import com.zaldeto.arccustomerapp.model.ydlforms.SessionFeedbackFormDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.adapter.MultiSelectAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.adapter.RadioSelectAdapter;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.CustomFormCallback;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.YdlFormsRepository;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class YDLFormActivity extends AppCompatActivity implements YdlFormsRepository.YdlFormsListener {

    /**
     * The compulsory-field notice is shown only when at least one form item has its required flag
     * set; onCustomFormLoaded decides this.
     */
    public TextView titleView, compulsoryLabel;
    public ImageButton backButton;
    public RecyclerView formRecyclerView;
    public Button submitButton;
    public LinearLayoutManager layoutManager;
    /**
     * Created only after a form with at least one item arrives; it stays null until then.
     */
    public FormAdapter adapter;

    // Form
    public FormBaseDO formBase;
    public ArrayList<FormBaseDO.FormDataDO> formDataList = new ArrayList<>();
    /**
     * Rebuilt from the current item values on each validateFormData call.
     */
    public AnswerBaseDO answerData;
    /**
     * formType defaults to "FITNESS" and recordDate to today's date when the intent gives null or
     * an empty string. Both values go into the form request.
     */
    public String formType = "", recordDate = "";

    // External Variables
    public String challengeId = "", taskId = "";

    /**
     * Reads the extras, binds the views and then requests the form. The submit button stays hidden
     * until a form with items loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_y_d_l_form);

        // Get External Intent Data
        if (getIntent().getStringExtra("challengeId") != null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase("")) {
            // An extra is kept only when it is non-null and non-empty; otherwise the empty-string
            // default stays in place.
            challengeId = getIntent().getStringExtra("challengeId");
        }

        if (getIntent().getStringExtra("taskId") != null && !getIntent().getStringExtra("taskId").equalsIgnoreCase("")) {
            taskId = getIntent().getStringExtra("taskId");
        }

        getIntent().getStringExtra("action");

        if (getIntent().getStringExtra("formType") != null && !getIntent().getStringExtra("formType").equalsIgnoreCase("")) {
            formType = getIntent().getStringExtra("formType");
        } else {
            // This value is also passed on to the reopened form after a successful submit.
            formType = "FITNESS";
        }

        if (getIntent().getStringExtra("recordDate") != null && !getIntent().getStringExtra("recordDate").equalsIgnoreCase("")) {
            recordDate = getIntent().getStringExtra("recordDate");
        } else {
            // The pattern gives a four-digit year, then a two-digit month and day, joined by
            // hyphens. It uses the device's default locale and time zone.
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todaysDate = dtFormat.format(new Date());
            recordDate = todaysDate;
        }

        // A failed lookup or cast here is only logged, and the listener setup after this block
        // runs regardless.
        try {
            RelativeLayout mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);

            titleView = (TextView) findViewById(R.id.txtTitle);
            compulsoryLabel = (TextView) findViewById(R.id.lblCompulsoryField);

            backButton = (ImageButton) findViewById(R.id.backBtn);
            formRecyclerView = (RecyclerView) findViewById(R.id.formRV);

            submitButton = (Button) findViewById(R.id.btnSubmit);
            // Hidden until onCustomFormLoaded finds at least one item.
            AppUtils.hideViews(submitButton);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

        backButton.setOnClickListener(new CloseActivityListener(this));
        submitButton.setOnClickListener(new SubmitFormListener(this));

        YdlFormsRepository repository = new YdlFormsRepository(this);
        // The user id falls back to "0" when none is stored. CustomFormCallback gets the
        // repository, whose listener is set to this activity on the next statement.
        YdlFormsRepository.service.getCustomForm(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"), formType, recordDate)
                .enqueue(new CustomFormCallback(repository));
        repository.listener = this;

        // Dismissed again in onCustomFormLoaded, onCustomFormSubmitted and onError.
        AppUtils.showWaitDialog(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dismisses the wait dialog and keeps the form. It then sets the title, and either shows the
     * list and submit button or hides both when the form has no items.
     */
    @Override
    public void onCustomFormLoaded(FormBaseDO form) {
        AppUtils.dismissProgress(this);

        formBase = form;

        // Falls back to the fitness profile title string when the form title is null or empty.
        titleView.setText((form.getTitle() != null && !formBase.getTitle().equals("")) ? formBase.getTitle() : getResources().getString(R.string.fitness_profile_form_title));

        if (form.getFormData() != null && form.getFormData().size() > 0) {
            AppUtils.showViews(formRecyclerView, submitButton);

            // Scans the items up to the first one whose required flag is "1" in any case, shows
            // the compulsory notice, and stops there.
            for (int i = 0; i < formBase.getFormData().size(); i++) {
                if (formBase.getFormData().get(i).getRequired().equalsIgnoreCase("1")) {
                    AppUtils.showViews(compulsoryLabel);
                    break;
                } else {
                    // For each non-required item met before that, the title's margins are set to 0
                    // left, 12 top, 0 right and 16 bottom pixels.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                    params.setMargins(0, 12, 0, 16); //substitute parameters for left, top, right, bottom
                    titleView.setLayoutParams(params);

                    formDataList.addAll(formBase.getFormData());
                }
            }

            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            formRecyclerView.setLayoutManager(layoutManager);
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip re-measuring the list container on updates.
            formRecyclerView.setHasFixedSize(true);

            // The adapter holds formBase's own item list, so rows write their answers straight
            // into the objects that validateFormData later reads.
            adapter = new FormAdapter(this, formBase.getFormData());
            formRecyclerView.setAdapter(adapter);
        } else {
            AppUtils.hideViews(formRecyclerView, submitButton);
        }
    }

    /**
     * On success, one specific app package reopens a fresh form of the same type and closes this
     * one, while other packages show an alert whose Ok button closes the screen. On failure a
     * toast is shown and the screen stays open.
     */
    @Override
    public void onCustomFormSubmitted(boolean isSuccess) {
        AppUtils.dismissProgress(this);

        if (isSuccess) {
            if (AppApplication.packageName.equalsIgnoreCase("com.example.clientapp")) {
                // Only formType is passed on, not recordDate, so the reopened form falls back to
                // today's date.
                Intent intent = new Intent(this, YDLFormActivity.class);
                intent.putExtra("formType", formType);
                startActivity(intent);
                finish();
            } else {
                AppUtils.showOptionDialog(this, "Form has been submitted", "Alert",
                        "Ok", "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                YDLFormActivity.this.finish();
                            }
                        }, false);
            }
        } else {
            AppUtils.showErrorToast(this, "Something went wrong");
        }
    }

    @Override
    public void onCustomFormHistory(ClientCustomFormHistory history) {

    }

    /**
     * Only dismisses the wait dialog; the error message is not shown to the user.
     */
    @Override
    public void onError(String errorMsg) {
        AppUtils.dismissProgress(this);
    }

    /**
     * Rebuilds activity.answerData from every form item and returns whether the form passed the
     * required checks. Each item becomes an AnswerDO holding its input id, its value and an empty
     * third field. An exception inside, for example from a null required flag or a null options
     * list, is caught and printed to standard output, and false is returned.
     */
    public static boolean validateFormData(YDLFormActivity activity) {
        // Stays false unless the loop runs to the end, so any exception makes the method return
        // false.
        boolean isValidated = false;

        try {
            System.out.println("INSIDE VALIDATE DATA");

            activity.answerData = new AnswerBaseDO();
            ArrayList<AnswerDO> answers = new ArrayList<>();

            System.out.println("DATA OBJECT GET FORM DATA SIZE : " + activity.formBase.getFormData().size());
            boolean answerStatus = true;
            for (int i = 0; i < activity.formBase.getFormData().size(); i++) {
                System.out.println("INSIDE FOR LOOP : " + i);
                FormBaseDO.FormDataDO data = activity.formBase.getFormData().get(i);
                System.out.println("INSIDE FOR LOOP : STEP 01");
                AnswerDO answer = new AnswerDO(data.getInputId(), data.getValue(), "");
                // A required field ("1") with an empty value sets answerStatus to false for the form.
                if (data.getRequired().equals("1") && data.getValue().equals("")) {
                    answerStatus = false;
                }

                // Runs at least once even for an item with no options, so the else branch can show
                // the text-field toast. For example, 0 options give one pass and 3 options give
                // three passes.
                for (int j = 0; j < Math.max(1, activity.formBase.getFormData().get(i).getOptions().size()); j++) {
                    if (data.getOptions().size() > 0) {
                        // An empty option value on a required item fails the form and ends the
                        // option scan for this item.
                        if (data.getOptions().get(j).getOptionValue().equals("") && data.getOptions().get(j).getOptionValue() != null && data.getRequired().equals("1")) {
                            AppUtils.showErrorToast(activity, "Please select required option");
                            answerStatus = false;
                            break;
                        }
                    } else {
                        // answerStatus is shared across items, so here it reflects every item
                        // checked so far, not just this one.
                        if (answerStatus == false) {
                            AppUtils.showErrorToast(activity, "Please fill all required details");
                            break;
                        }
                    }
                }

                // Added whether or not the item passed, so the answers follow form order and
                // include failed items.
                answers.add(answer);
            }

            activity.answerData.setAnswers(answers);
            isValidated = answerStatus;
        } catch (Exception e) {
            System.out.println("INSIDE EXCEPTION OF VALIDATE DATA");
            e.getLocalizedMessage();
            System.out.println("INSIDE VALIDATE DATA EXCEPTION : " + e.getLocalizedMessage());
        }

        return isValidated;
    }

    @Override
    public void onSessionFeedbackSubmitted(boolean isSubmitted) {

    }

    @Override
    public void onSessionFeedbackForm(SessionFeedbackFormDO feedbackFormDO) {

    }

    @Override
    public void onReferralSubmitted(BaseResponseDO response) {

    }

    @Override
    public void onReferralNeedsLoaded(ReferralNeedsDO referralNeedsDO) {

    }

    /**
     * Binds formItems to rows. It keeps the caller's list reference, so edits made by the row
     * listeners land in the activity's form items.
     */
    public class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<FormBaseDO.FormDataDO> formItems;

        public FormAdapter(Context context, ArrayList<FormBaseDO.FormDataDO> formItems) {
            this.context = context;
            this.formItems = formItems;
        }

        @Override
        public int getItemViewType(int position) {
            // The type match is case-insensitive. A null type throws. Any type not listed here
            // maps to 1, a text row.
            String type = formItems.get(position).getType().toUpperCase();
            System.out.println("GETITEMVIEWTYPE : " + type);
            // For example, "single_select" becomes "SINGLE_SELECT" and maps to 3, while "TEXT"
            // falls through to 1.
            switch (type) {
                case "NIL":
                    return 6;
                case "SINGLE_SELECT":
                    return 3;
                case "MULTI_SELECT":
                    return 4;
                case "IMAGE":
                    return 5;
                case "FILE_UPLOAD":
                    return 7;
                case "INTEGER":
                    return 8;
                case "DOUBLE":
                    return 9;
                case "DATE":
                    return 10;
                case "TICK":
                    return 2;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            return formItems.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            System.out.println("ON create VIEW HOLDER : " + viewType);

            // Passing "1" hides the input layout, so NIL (6) shows only a title; the answerable
            // types (INTEGER, DOUBLE, DATE, FILE_UPLOAD and the default) are built with "0". IMAGE
            // (5) and TICK (2) share the tick row.
            switch (viewType) {
                case 6:
                    return new FormAdapter.TextInputViewHolder(LayoutInflater.from(context).inflate(R.layout.ydl_form_text_input, parent, false), "1");
                case 5:
                    return new FormAdapter.TickViewHolder(LayoutInflater.from(context).inflate(R.layout.yd_form_tick, parent, false));
                case 4:
                    return new FormAdapter.MultiSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.multi_select_question_raw, parent, false));
                case 3:
                    return new FormAdapter.SingleSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.single_select_question_raw, parent, false));
                case 2:
                    return new FormAdapter.TickViewHolder(LayoutInflater.from(context).inflate(R.layout.yd_form_tick, parent, false));
                default:
                    return new FormAdapter.TextInputViewHolder(LayoutInflater.from(context).inflate(R.layout.ydl_form_text_input, parent, false), "0");
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                System.out.println("ON BIND VIEW HOLDER : " + position);
                // Each row type is bound once by its own bind method; IMAGE shares the tick row.
                switch (holder.getItemViewType()) {
                    case 5:
                    case 2:
                        bindTick(holder, position);
                        break;
                    case 4:
                        bindMultiSelect(holder, position);
                        break;
                    case 3:
                        bindSingleSelect(holder, position);
                        break;
                    default:
                        bindTextInput(holder, position);
                }
            } catch (Exception e) {
                // A binding failure is only logged. The row keeps whatever its views already
                // showed, and the other rows still bind.
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        /**
         * Sets the keyboard type for numeric and date items, shows the label and the stored value,
         * and attaches a fresh watcher for this position.
         */
        public final void bindTextInput(RecyclerView.ViewHolder holder, int position) {
            try {
                FormAdapter.TextInputViewHolder inputView = (FormAdapter.TextInputViewHolder) holder;
                FormBaseDO.FormDataDO formData = formItems.get(position);

                // Only INTEGER, DOUBLE and DATE change the input type here. For example, DOUBLE
                // gives a number keyboard that accepts a decimal point.
                if (formData.getType().toUpperCase().equalsIgnoreCase("INTEGER")) {
                    inputView.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (formData.getType().toUpperCase().equalsIgnoreCase("DOUBLE")) {
                    inputView.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if (formData.getType().toUpperCase().equalsIgnoreCase("DATE")) {
                    inputView.inputEdit.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
                }

                inputView.titleView.setText(formData.getLabel());
                // The old watcher is removed before setText, so filling in the stored value does
                // not write into the item at the watcher's previous position. The new watcher is
                // added only after setText, so the stored value is not written back on bind.
                if (inputView.answerWatcher != null) {
                    inputView.inputEdit.removeTextChangedListener(inputView.answerWatcher);
                }
                inputView.inputEdit.setText(formData.getValue());
                inputView.answerWatcher = new AnswerTextWatcher(this, position);
                inputView.inputEdit.addTextChangedListener(inputView.answerWatcher);
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        /**
         * Shows the item as ticked when its value is exactly "1". Any other value is reset to "0"
         * and shown as an empty circle. A null value throws, and the catch below logs it.
         */
        public final void bindTick(RecyclerView.ViewHolder holder, int position) {
            try {
                FormAdapter.TickViewHolder choiceView = (FormAdapter.TickViewHolder) holder;
                FormBaseDO.FormDataDO formData = formItems.get(position);
                choiceView.titleView.setText(formData.getLabel());

                if (formData.getValue().equals("1")) {
                    choiceView.iconView.setImageResource(R.drawable.checkin_success);
                    choiceView.iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
                } else {
                    formData.setValue("0");
                    choiceView.iconView.setImageResource(R.drawable.circle_outline);
                    choiceView.iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryDark)));
                }

                // The position is also kept as the container's tag. The click listener receives
                // the adapter, the position and this holder.
                choiceView.container.setTag(position);
                choiceView.container.setOnClickListener(new ChoiceViewToggleListener(this, position, choiceView));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        /**
         * Shows the label when it is present and fills a nested list with a RadioSelectAdapter
         * built on the whole item, so the option choices belong to that item. A new adapter and
         * layout manager are created on every bind.
         */
        public final void bindSingleSelect(RecyclerView.ViewHolder holder, int position) {
            try {
                FormAdapter.SingleSelectViewHolder singleSelectView = (FormAdapter.SingleSelectViewHolder) holder;

                FormBaseDO.FormDataDO formData = formItems.get(position);

                if (formData.getLabel() != null && !formData.getLabel().equalsIgnoreCase("")) {
                    AppUtils.showViews(singleSelectView.questionView);
                    singleSelectView.questionView.setText(formData.getLabel());
                } else {
                    AppUtils.hideViews(singleSelectView.questionView);
                }

                if (formData.getOptions() != null && formData.getOptions().size() > 0) {
                    AppUtils.showViews(singleSelectView.optionsList);

                    RadioSelectAdapter adapter = new RadioSelectAdapter(context, formData);
                    singleSelectView.optionsList.setLayoutManager(new LinearLayoutManager(context));
                    singleSelectView.optionsList.setHasFixedSize(true);
                    singleSelectView.optionsList.setAdapter(adapter);
                    // With nested scrolling off, the option list moves with the outer form instead
                    // of scrolling on its own.
                    singleSelectView.optionsList.setNestedScrollingEnabled(false);
                } else {
                    AppUtils.hideViews(singleSelectView.optionsList);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        /**
         * Follows the single-select binding, but uses MultiSelectAdapter and the multi-select
         * row's own views.
         */
        public final void bindMultiSelect(RecyclerView.ViewHolder holder, int position) {
            System.out.println("MULTIPLEELECTLAYOUT");
            try {
                FormAdapter.MultiSelectViewHolder multiSelectView = (FormAdapter.MultiSelectViewHolder) holder;
                FormBaseDO.FormDataDO formData = formItems.get(position);

                if (formData.getLabel() != null && !formData.getLabel().equalsIgnoreCase("")) {
                    AppUtils.showViews(multiSelectView.questionView);
                    multiSelectView.questionView.setText(formData.getLabel());
                } else {
                    AppUtils.hideViews(multiSelectView.questionView);
                }

                if (formData.getOptions() != null && formData.getOptions().size() > 0) {
                    AppUtils.showViews(multiSelectView.optionsList);

                    MultiSelectAdapter adapter = new MultiSelectAdapter(context, formData);
                    multiSelectView.optionsList.setLayoutManager(new LinearLayoutManager(context));
                    multiSelectView.optionsList.setHasFixedSize(true);
                    multiSelectView.optionsList.setAdapter(adapter);
                    multiSelectView.optionsList.setNestedScrollingEnabled(false);
                } else {
                    AppUtils.hideViews(multiSelectView.optionsList);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        // Nested Class -> ViewHolder

        public class TextInputViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextInputEditText inputEdit;
            public TextInputLayout inputLayout;
            /**
             * The watcher currently attached to inputEdit, kept so that bindTextInput can detach
             * it on the next bind. It is null before the first bind.
             */
            public AnswerTextWatcher answerWatcher;

            /**
             * Visibility is set once here, not on bind. This holds because RecyclerView reuses a
             * holder only for its own view type, and each view type always passes the same flag.
             */
            public TextInputViewHolder(@NonNull View itemView, String isLabel) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(R.id.txtTitle);
                inputLayout = (TextInputLayout) itemView.findViewById(R.id.edtInputLayout);
                inputEdit = (TextInputEditText) itemView.findViewById(R.id.edtInput);

                if (isLabel.equals("1")) {
                    AppUtils.hideViews(inputLayout);
                } else {
                    AppUtils.showViews(inputLayout);
                }
            }
        }

        /**
         * Used for both TICK and IMAGE rows. The container takes the taps and iconView shows the
         * ticked state.
         */
        public class TickViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public RelativeLayout container;
            public ImageView iconView;

            public TickViewHolder(@NonNull View itemView) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(R.id.titleTxt);
                TextView descriptionView = (TextView) itemView.findViewById(R.id.descriptionTxt);
                iconView = (ImageView) itemView.findViewById(R.id.disclosureIndicator);
                container = (RelativeLayout) itemView.findViewById(R.id.container);
            }
        }

        public class SingleSelectViewHolder extends RecyclerView.ViewHolder {
            public TextView questionView;
            public RecyclerView optionsList;

            public SingleSelectViewHolder(@NonNull View itemView) {
                super(itemView);

                questionView = (TextView) itemView.findViewById(R.id.question);
                optionsList = (RecyclerView) itemView.findViewById(R.id.listRV);
            }
        }

        /**
         * Its views are looked up by the multi-select layout's ids, which differ from the ids used
         * by the single-select holder.
         */
        public class MultiSelectViewHolder extends RecyclerView.ViewHolder {
            public TextView questionView;
            public RecyclerView optionsList;

            public MultiSelectViewHolder(@NonNull View itemView) {
                super(itemView);

                questionView = (TextView) itemView.findViewById(R.id.rvQuestion);
                optionsList = (RecyclerView) itemView.findViewById(R.id.lstRV);
            }
        }

    }

}
