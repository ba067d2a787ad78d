/*
 * Handles the positive button of a join dialog shown from HomeFragment. It records the session
 * join through HomeRepository and, when a program term is present, logs today's attendance with
 * the fragment as the CourseRepository listener. It then opens the given link in an app the user
 * picks, or shows the video quality bottom sheet when there is no link.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActionDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Program identifier sent to addProgramAttendance; null or empty skips the attendance call.
     */
    public final String searchTerm;
    /**
     * Link opened on join; null or empty falls back to the in-app video quality sheet.
     */
    public final String url;
    public final HomeFragment fragment;

    public ActionDialogClickListener(HomeFragment fragment, String searchTerm, String url) {

        this.fragment = fragment;
        this.searchTerm = searchTerm;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            //call API
            HomeRepository repository = new HomeRepository(fragment.getActivity(), ActionDialogClickListener.class.getName());
            repository.joinSession(fragment.filterClass, AppUtils.getCurrentTimestamp());
            if (searchTerm != null && !searchTerm.equalsIgnoreCase("")) {
                // Local calendar day in year-month-day form, sent alongside the exact timestamp.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                CourseRepository courseRepository = new CourseRepository(fragment.getActivity());
                // Set before the request so the fragment receives the attendance result.
                courseRepository.listener = fragment;
                courseRepository.addProgramAttendance(searchTerm, currentDate, AppUtils.getCurrentTimestamp());
            }
            if (url != null && !url.equalsIgnoreCase("")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                // Wrapping the intent in a chooser makes the system ask which app opens the link.
                fragment.startActivity(Intent.createChooser(intent, "Select App"));
            } else {
                VideoQualitySheet videoQualitySheet = VideoQualitySheet.newInstance();
                videoQualitySheet.show(fragment.getChildFragmentManager(), "");
            }
        }
    }
}
