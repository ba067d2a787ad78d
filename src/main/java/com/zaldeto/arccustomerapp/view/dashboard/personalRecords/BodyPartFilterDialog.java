/*
 * Full-screen dialog where the user ticks body parts and sends the choice back to the personal
 * records screen. It shows the static bodyParts list, which the caller must set before showing the
 * dialog. Each row click flips the selection flag on the shared model object, so choices stay in
 * place across openings. Submit collects the ticked entries into ids, names and a comma-joined id
 * string and passes them to applyFilter. Reset clears every tick and applies an empty filter, and
 * both actions then dismiss the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalRecords;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.BodyPartDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BodyPartFilterDialog extends DialogFragment {

    /**
     * Set in onAttach from the parent fragment or the host activity, and cleared in onDetach.
     */
    public BodyPartFilterListener listener;
    /**
     * Static so the opening screen can assign it before the dialog exists; it is the same list
     * object the caller holds, so selection changes made here are visible there too.
     */
    public static List<BodyPartDO> bodyParts;
    public RecyclerView bodyPartList;
    public Button submitButton, resetButton;
    public TextView titleText, dismissButton;
    /**
     * The same list objects are passed to applyFilter, so the receiving screen ends up holding
     * these lists.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ArrayList<String> selectedNames = new ArrayList<>();
    public String selectedFilterText;


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A parent fragment takes priority over the activity; the cast throws ClassCastException
        // if the chosen host does not implement BodyPartFilterListener.
        Fragment parent = getParentFragment();
        if (parent != null) {
            listener = (BodyPartFilterListener) parent;
        } else {
            listener = (BodyPartFilterListener) context;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogSample);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_report_body_part_filter, container, false);
        bodyPartList = view.findViewById(R.id.list);
        submitButton = view.findViewById(R.id.btnSubmit);
        resetButton = view.findViewById(R.id.btnReset);
        dismissButton = view.findViewById(R.id.btnDismiss);
        titleText = view.findViewById(R.id.titleTxt);
        titleText.setText("Select Body Part");
        AppUtils.showViews(resetButton, dismissButton);

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a second submit does not repeat entries gathered by an earlier
                // one.
                selectedIds.clear();
                selectedNames.clear();
                for (int i = 0; i < bodyParts.size(); i++) {
                    BodyPartDO bodyPartDO = bodyParts.get(i);
                    if (bodyPartDO.isBodyPartSelected()) {
                        selectedIds.add(bodyPartDO.getBodyPartId());
                        selectedNames.add(bodyPartDO.getBodyPartName());
                    }
                }

                // List toString gives for example [3, 7], and stripping the brackets leaves 3, 7,
                // the form sent as the body part filter; no selection gives an empty string,
                // meaning no filter.
                if (selectedIds.size() > 0) {
                    String selected = selectedIds.toString();
                    selectedFilterText = selected.replace("[", "").replace("]", "");
                } else {
                    selectedFilterText = "";
                }
                ((PersonalRecordsActivity) listener).applyFilter(selectedFilterText, selectedIds, selectedNames);
                dismiss();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the ticked entries to the lists, then unticks every model whose id is among
                // them, so the shared list ends with nothing selected.
                for (int i = 0; i < bodyParts.size(); i++) {
                    BodyPartDO bodyPartDO = bodyParts.get(i);
                    if (bodyPartDO.isBodyPartSelected()) {
                        selectedIds.add(bodyPartDO.getBodyPartId());
                        selectedNames.add(bodyPartDO.getBodyPartName());
                    }
                }
                //revert back
                if (selectedIds.size() > 0) {
                    for (int i = 0; i < bodyParts.size(); i++) {
                        BodyPartDO bodyPartDO = bodyParts.get(i);
                        if (selectedIds.contains(bodyPartDO.getBodyPartId())) {
                            bodyPartDO.setBodyPartSelected(false);
                        }
                    }
                    selectedIds.clear();
                    selectedNames.clear();
                }
                ((PersonalRecordsActivity) listener).applyFilter("", selectedIds, selectedNames);
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Runs after onCreateView, so bodyPartList is already bound; the adapter wraps the static
        // list directly.
        bodyPartList.setLayoutManager(new LinearLayoutManager(getContext()));
        BodyPartAdapter adapter = new BodyPartAdapter(bodyParts);
        bodyPartList.setAdapter(adapter);
    }

    @Override
    public void onDetach() {
        // Dropped so the dialog keeps no reference to the host after it detaches.
        listener = null;
        super.onDetach();
    }

    public interface BodyPartFilterListener {
    }

    /**
     * Renders each body part as a text row, with a tick drawable on the right when that part is
     * selected.
     */
    public class BodyPartAdapter extends RecyclerView.Adapter<BodyPartAdapter.BodyPartViewHolder> {

        public List<BodyPartDO> bodyParts;

        public BodyPartAdapter(List<BodyPartDO> listModels) {

            this.bodyParts = listModels;
        }

        public class BodyPartViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public BodyPartViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.text);
                AppUtils.setRegularFont(getContext(), titleView);
            }
        }

        @Override
        public BodyPartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.days_bottom_sheet_list_item,
                    parent, false);
            return new BodyPartViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BodyPartViewHolder holder, final int position) {
            holder.titleView.setText(bodyParts.get(position).getBodyPartName());
            if (bodyParts.get(position).isBodyPartSelected()) {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_icon, 0);
            } else {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The position is kept in the tag so the click handler knows which row was tapped.
            holder.titleView.setTag(position);
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    // Toggles the flag on the model object itself, then redraws every row so the
                    // tick follows the new state.
                    bodyParts.get(pos).setBodyPartSelected(!bodyParts.get(pos).isBodyPartSelected());
                    bodyPartList.getAdapter().notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bodyParts.size();
        }
    }

}
