package com.zaldeto.arccustomerapp.view.dashboard.bleedFit;

import android.view.View;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

// This class is used to handle permission granted and denied events for the OTMeasurementActivity
public class OtMeasurementPermissionHandler implements PermissionListener
{
    /**
     * On grant, permissionGranted is set to true before onSelectImageClick runs again. A denial
     * only shows a toast and leaves the flag unchanged.
     */
    public final OTMeasurementActivity activity;
    /**
     * The view that started the request, handed back to onSelectImageClick so the pick resumes for
     * the same view.
     */
    public final View targetView;

    // Constructor for the class
    public OtMeasurementPermissionHandler(OTMeasurementActivity activity, View targetView)
    {
        this.activity = activity;
        this.targetView = targetView;
    }

    // This method is called when permission is granted by the user
    @Override
    public void onPermissionGranted()
    {
        // Set the permissionGranted flag to true
        activity.permissionGranted = true;
        // Call the onSelectImageClick method with the targetView parameter
        activity.onSelectImageClick(targetView);
    }

    // This method is called when permission is denied by the user
    @Override
    public void onPermissionDenied(List<String> list)
    {
        // Display a toast message
        Toast.makeText(activity, "Permission Denied!!!", Toast.LENGTH_SHORT).show();
    }
}
