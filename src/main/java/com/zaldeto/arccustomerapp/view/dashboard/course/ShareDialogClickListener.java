/*
 * Handles the positive button of a dialog raised from CourseHomeFragment's share flow. It copies
 * seven of its strings into the fragment's session fields and records the join through
 * HomeRepository.joinSession with the current timestamp. It then either opens shareLink in an
 * external app or shows the VideoQualitySheet. Any other button does nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;

public class ShareDialogClickListener implements DialogInterface.OnClickListener{

    public final CourseHomeFragment.CourseHomeShare owner;
    public final String selectedAppName;
    public final String shareText;
    public final String shareSubject;
    public final String shareUrl;
    public final String shareTitle;
    public final String shareMessage;
    public final String shareImage;
    public final String shareLink;

    /**
     * All values are captured when the dialog is built and used unchanged on click; owner gives
     * access to the fragment whose fields are written.
     */
    public ShareDialogClickListener(final CourseHomeFragment.CourseHomeShare owner,
                                    final String selectedAppName,
                                    final String shareText,
                                    final String shareSubject,
                                    final String shareUrl,
                                    final String shareTitle,
                                    final String shareMessage,
                                    final String shareImage,
                                    final String shareLink) {
        this.owner = owner;
        this.selectedAppName = selectedAppName;
        this.shareText = shareText;
        this.shareSubject = shareSubject;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareMessage = shareMessage;
        this.shareImage = shareImage;
        this.shareLink = shareLink;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE){
            // These fields are written before the join call and before either branch, so the
            // fragment holds this session's values whichever path runs.
            owner.fragment.sessionId = selectedAppName;
            owner.fragment.roomName = shareText;
            owner.fragment.subject = shareSubject;
            owner.fragment.jwtToken = shareUrl;
            owner.fragment.apiKeyJitsi = shareTitle;
            owner.fragment.isPaidJitsi = shareMessage;
            owner.fragment.jitsiDomain = shareImage;
            String joinTime = AppUtils.getCurrentTimestamp();
            new HomeRepository(owner.fragment.getActivity(), ShareDialogClickListener.class.getName()).joinSession(selectedAppName, joinTime);
            // A non-null, non-blank link opens through an ACTION_VIEW chooser, with
            // FLAG_ACTIVITY_NEW_TASK added to the inner intent. A null or blank link shows the
            // in-app VideoQualitySheet on the fragment's child FragmentManager instead.
            if (shareLink != null && !shareLink.equalsIgnoreCase("")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(shareLink));
                owner.fragment.startActivity(Intent.createChooser(intent, "Select App"));
            } else {
                VideoQualitySheet actionSheet = VideoQualitySheet.newInstance();
                actionSheet.show(owner.fragment.getChildFragmentManager(), "");
            }


        }
    }
}
