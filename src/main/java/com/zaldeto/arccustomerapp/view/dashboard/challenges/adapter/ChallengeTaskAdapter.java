/*
 * Binds challenge tasks to the rows of a RecyclerView. onCreateViewHolder inflates a single row
 * layout, and TaskViewHolder caches that row's views. onBindViewHolder fills each row from the
 * task at its position, showing or hiding the date, name, points, time and link views depending on
 * which task fields are non-empty. Each clickable view is tagged with its position, so the
 * separate click listener classes can find the task again in the public tasks list. Any exception
 * during binding is logged, and the rest of that row stays unbound.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * There is one view type. getItemCount reads tasks directly, so tasks must be non-null, and any
 * change to the list needs a matching RecyclerView notify call.
 */
public class ChallengeTaskAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * The click listeners index this list by the position stored in a view's tag, so that position
     * must still point at the same task when the tap arrives.
     */
    public List<ChallengeTaskListDO.ChallengeTask> tasks;

    public OnTaskClickListener clickListener;
    public String labelPrefix = "";
    public String labelSuffix = "";

    /**
     * The suffix argument comes before the prefix, which is the reverse of the field order.
     */
    public ChallengeTaskAdapter(Context context, List<ChallengeTaskListDO.ChallengeTask> tasks, OnTaskClickListener clickListener, String labelSuffix, String labelPrefix)
    {
        this.context = context;
        this.tasks = tasks;
        this.clickListener = clickListener;
        this.labelSuffix = labelSuffix;
        this.labelPrefix = labelPrefix;
    }

    @Override
    public int getItemCount()
    {
        return tasks.size();
    }

    /**
     * The cast to TaskViewHolder holds because onCreateViewHolder only creates that type. Each
     * visibility is set both ways on every bind because a recycled row keeps whatever state it
     * showed for its previous task.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final TaskViewHolder viewHolder = (TaskViewHolder) holder;
        try
        {
            ChallengeTaskListDO.ChallengeTask task = tasks.get(position);
            // New formatters are made on each bind. The first reads yyyy-MM-dd day strings, and
            // the second renders them as day, short month name and year in the default locale.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat formattedDate = new SimpleDateFormat("dd MMM yyyy");
            String startDate = "";
            String endDate = "";
            // Timestamps are first reduced to a yyyy-MM-dd day string. Two timestamps on the same
            // day then compare equal below and show as a single date.
            if (task.getStartTimeStamp() != null && !task.getStartTimeStamp().equalsIgnoreCase(""))
            {
                startDate = AppUtils.formatTimestamp(task.getStartTimeStamp(), "yyyy-MM-dd");
            }

            if (task.getEndTimeStamp() != null && !task.getEndTimeStamp().equalsIgnoreCase(""))
            {
                endDate = AppUtils.formatTimestamp(task.getEndTimeStamp(), "yyyy-MM-dd");
            }

            // The date is shown up front, and only the branch with no usable dates hides it again.
            AppUtils.showViews(viewHolder.dateView);
            // Timestamp dates win. The task's plain start and end date fields are used only when
            // either timestamp is missing or empty.
            if (startDate != null && !startDate.equalsIgnoreCase("") && endDate != null && !endDate.equalsIgnoreCase(""))
            {
                if (startDate.equals(endDate))
                {
                    Date startDateStr = null;
                    try
                    {
                        startDateStr = dateFormat.parse(startDate);
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    // If parsing failed, startDateStr is null and format throws. The outer catch
                    // then logs it, and the later views in this row keep their previous state.
                    String startDateFormat = formattedDate.format(startDateStr);
                    viewHolder.dateView.setText(startDateFormat);
                }
                else
                {
                    Date startDateStr = null;
                    Date endDateStr = null;
                    try
                    {
                        startDateStr = dateFormat.parse(startDate);
                        endDateStr = dateFormat.parse(endDate);
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    String startDateFormat = formattedDate.format(startDateStr);
                    String endDateFormat = formattedDate.format(endDateStr);
                    viewHolder.dateView.setText(startDateFormat + " - " + endDateFormat);
                }
            }
            else if (task.getTaskStartDate() != null && !task.getTaskStartDate().equalsIgnoreCase("")
                    && task.getTaskEndDate() != null && !task.getTaskEndDate().equalsIgnoreCase(""))
            {
                // This fallback branch needs both plain date strings to be non-empty.
                Date startDateStr = null;
                Date endDateStr = null;
                // Parse failures here are not caught locally and go to the outer catch. Equal
                // parsed days show one date; otherwise the row shows a start-to-end range joined
                // by a dash.
                if (dateFormat.parse(task.getTaskStartDate()).equals(dateFormat.parse(task.getTaskEndDate())))
                {
                    try
                    {
                        startDateStr = dateFormat.parse(task.getTaskStartDate());
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    String startDateFormat = formattedDate.format(startDateStr);
                    viewHolder.dateView.setText(startDateFormat);
                }
                else
                {
                    try
                    {
                        startDateStr = dateFormat.parse(task.getTaskStartDate());
                        endDateStr = dateFormat.parse(task.getTaskEndDate());
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    String startDateFormat = formattedDate.format(startDateStr);
                    String endDateFormat = formattedDate.format(endDateStr);
                    viewHolder.dateView.setText(startDateFormat + " - " + endDateFormat);
                }
            }
            else
            {
                //hide date from view
                AppUtils.hideViews(viewHolder.dateView);
            }
            if (task.getTaskName() != null && !task.getTaskName().equalsIgnoreCase(""))
            {
                AppUtils.showViews(viewHolder.taskNameView);
                viewHolder.taskNameView.setText(task.getTaskName());
            }
            else
            {
                AppUtils.hideViews(viewHolder.taskNameView);
            }
            // Tints the row icon green for a completed task ("1") and gray for any other value. A
            // null flag throws and ends binding through the outer catch.
            if (task.getIsCompleted().equals("1"))
            {
                viewHolder.logImage.setColorFilter(ContextCompat.getColor(context, R.color.appGreen));
            }
            else
            {
                viewHolder.logImage.setColorFilter(ContextCompat.getColor(context, R.color.gray));
            }
            if (task.getPointType() != null && !task.getPointType().equalsIgnoreCase(""))
            {
                // The defaults are one point and a limit of one, so a missing limit shows just the
                // task point. A non-numeric value throws NumberFormatException, which ends
                // binding.
                int taskPoint = 1;
                int totalPoint = 0;
                int maxLimit = 1;
                if (task.getTaskPoint() != null && !task.getTaskPoint().equalsIgnoreCase(""))
                {
                    taskPoint = Integer.parseInt(task.getTaskPoint());
                }

                if (task.getMaxLimit() != null && !task.getMaxLimit().equalsIgnoreCase(""))
                {
                    maxLimit = Integer.parseInt(task.getMaxLimit());
                }
                // The total is point times limit. For example, taskPoint 5 and maxLimit 3 give 15.
                totalPoint = taskPoint * maxLimit;

                AppUtils.showViews(viewHolder.taskPointsView);
                // Only the exact value Credit is shown as a green gain; any other non-empty point
                // type is shown in red as a debit. With a total of 15, Credit reads "You will get
                // +15" followed by the claps label, and "You have got +15" once completed.
                if (task.getPointType().equals("Credit"))
                {
                    viewHolder.taskPointsView.setText("You will get +" + String.valueOf(totalPoint)
                            + " " + context.getResources().getString(R.string.lbl_lowercase_claps));
                    viewHolder.taskPointsView.setTextColor(ContextCompat.getColor(context, R.color.appGreen));

                    if (task.getIsCompleted().equals("1"))
                    {
                        viewHolder.taskPointsView.setText("You have got +" + String.valueOf(totalPoint)
                                + " " + context.getResources().getString(R.string.lbl_lowercase_claps));
                    }
                }
                else
                {
                    viewHolder.taskPointsView.setText("Your -" + String.valueOf(totalPoint)
                            + " " + context.getResources().getString(R.string.lbl_lowercase_claps) + " will get debited");
                    viewHolder.taskPointsView.setTextColor(ContextCompat.getColor(context, R.color.red));
                    if (task.getIsCompleted().equals("1"))
                    {
                        viewHolder.taskPointsView.setText("Your -" + String.valueOf(totalPoint)
                                + " " + context.getResources().getString(R.string.lbl_lowercase_claps) + " have got debited");
                    }
                }
            }
            else
            {
                AppUtils.hideViews(viewHolder.taskPointsView);
            }
            if (task.getViewDescription() != null && !task.getViewDescription().equalsIgnoreCase(""))
            {
                // The underline flag is OR'd in. Repeated binds therefore keep it set once and
                // leave the other paint flags untouched.
                viewHolder.descriptionView.setPaintFlags(viewHolder.descriptionView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                AppUtils.showViews(viewHolder.descriptionView);
            }
            else
            {
                AppUtils.hideViews(viewHolder.descriptionView);
            }
            if (task.getViewVideo() != null && !task.getViewVideo().equalsIgnoreCase(""))
            {
                viewHolder.videoView.setPaintFlags(viewHolder.videoView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                AppUtils.showViews(viewHolder.videoView);
            }
            else
            {
                AppUtils.hideViews(viewHolder.videoView);
            }
            if (task.getViewImage() != null && !task.getViewImage().equalsIgnoreCase(""))
            {
                viewHolder.imageView.setPaintFlags(viewHolder.imageView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                AppUtils.showViews(viewHolder.imageView);
            }
            else
            {
                AppUtils.hideViews(viewHolder.imageView);
            }
            // This must come after the video and image checks because it reads the visibility they
            // just set. The shared layout is visible when either of the two is.
            if (viewHolder.videoView.getVisibility() == View.VISIBLE || viewHolder.imageView.getVisibility() == View.VISIBLE)
            {
                AppUtils.showViews(viewHolder.viewImageVideoLayout);
            }
            else
            {
                AppUtils.hideViews(viewHolder.viewImageVideoLayout);
            }

            // Both times must be non-empty. They are shown exactly as given, joined by "to".
            if (task.getTaskStartTime() != null && !task.getTaskStartTime().equalsIgnoreCase("")
                    && task.getTaskEndTime() != null && !task.getTaskEndTime().equalsIgnoreCase(""))
            {
                AppUtils.showViews(viewHolder.timeView);
                viewHolder.timeView.setText(task.getTaskStartTime() + " to " + task.getTaskEndTime());
            }
            else
            {
                AppUtils.hideViews(viewHolder.timeView);
            }
            if (task.getWebURL() != null && !task.getWebURL().equalsIgnoreCase(""))
            {
                viewHolder.linkView.setPaintFlags(viewHolder.linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                AppUtils.showViews(viewHolder.linkView);
            }
            else
            {
                AppUtils.hideViews(viewHolder.linkView);
            }
            // The tags carry the adapter position that the listeners use to index tasks. New
            // listener objects are created on every bind.
            viewHolder.descriptionView.setTag(position);
            viewHolder.descriptionView.setOnClickListener(new ChallengeDescriptionClickListener(this));
            viewHolder.videoView.setTag(position);
            viewHolder.videoView.setOnClickListener(new ChallengeVideoClickListener(this));
            viewHolder.imageView.setTag(position);
            viewHolder.imageView.setOnClickListener(new ChallengeImageClickListener(this));
            viewHolder.linkView.setTag(position);
            viewHolder.linkView.setOnClickListener(new ChallengeLinkClickListener(this));
            viewHolder.container.setTag(position);
            // Besides the position tag, the row listener also receives the task object captured at
            // bind time.
            viewHolder.container.setOnClickListener(new TaskClickListener(this, task));
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Declares no methods; the adapter only keeps the instance it is given.
     */
    public interface OnTaskClickListener
    {

    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. viewType is
     * ignored since there is only one row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.task_sheet_list_raw, parent, false);
        return new TaskViewHolder(view);
    }

    /**
     * Looks up each row view once, when the holder is created, so binding avoids repeated
     * findViewById calls.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout container;
        public TextView dateView;
        public TextView taskNameView;
        public TextView taskPointsView;
        public TextView descriptionView;
        public RelativeLayout viewImageVideoLayout;
        public TextView videoView;
        public TextView imageView;
        public TextView timeView;
        public TextView linkView;
        public ImageView logImage;

        public TaskViewHolder(View view)
        {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.container);
            dateView = (TextView) view.findViewById(R.id.lblDate);
            taskNameView = (TextView) view.findViewById(R.id.lblTask);
            taskPointsView = (TextView) view.findViewById(R.id.taskPoints);
            descriptionView = (TextView) view.findViewById(R.id.lblViewDescription);
            logImage = (ImageView) view.findViewById(R.id.logImg);
            viewImageVideoLayout = (RelativeLayout) view.findViewById(R.id.lytViewImageVideo);
            videoView = (TextView) view.findViewById(R.id.lblViewVideo);
            imageView = (TextView) view.findViewById(R.id.lblViewImage);
            timeView = (TextView) view.findViewById(R.id.lblTaskTime);
            linkView = (TextView) view.findViewById(R.id.lblViewLink);
        }
    }
}
