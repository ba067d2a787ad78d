/*
 * Switches an activity between immersive full screen, with status and navigation bars hidden, and
 * normal layout, hiding the given views on entry and showing them on exit.
 */
package com.zaldeto.arccustomerapp.utils;

import android.app.Activity;
import android.view.View;

public class ViewVisibilityToggler {
    public Activity activity;
    public View[] views;

    public ViewVisibilityToggler(Activity context,View... views){
        activity=context;
        this.views=views;
    }

    public void enterFullScreen(){
        final View decor = activity.getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly, then hides them again without
        // clearing these flags.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_FULLSCREEN| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);

        for (View v:views){
            v.setVisibility(View.GONE);
            v.invalidate();
        }
    }

    public void exitFullScreen(){
        final View decor = activity.getWindow().getDecorView();
        int flags= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);
        // Every view is set VISIBLE, including any that were hidden before entering full screen.
        for (View v:views){
            v.setVisibility(View.VISIBLE);
            v.invalidate();
        }
    }




}
