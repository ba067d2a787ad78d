/*
 * Chat list screen built on the SDK's MainAppBarActivity, with the tab bar hidden, the add menu
 * item removed, and a white back arrow with the title "Chat". When this screen is the only
 * activity in its task, going back opens AppHomePageActitvity instead of simply closing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import sdk.chat.ui.activities.MainAppBarActivity;
import sdk.chat.ui.icons.Icons;

public class YDLChatListActivity extends MainAppBarActivity {

    @Override
    public void onBackPressed() {
        try{
            // isTaskRoot is true when nothing lies below this activity in the back stack, so the
            // home page is started before finishing.
            if (isTaskRoot()) {
                AppLog.logError("R:// This is the last activity");
                startActivity(new Intent(this, AppHomePageActitvity.class));
                finish();
            }
            else{
                finish();
            }

        }catch (Exception e){
            // The screen finishes on any failure as well.
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab layout is used only after super.onCreate, so that call must run first.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Search keeps the parent's handling, the home button finishes the screen, and every other
        // item is reported as handled without any action.
        if (id == R.id.action_search) {

            return super.onOptionsItemSelected(item);
        }
        else if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    // Hide the add menu option from the top.
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The parent builds the menu first, and then the add item is removed if it is present.
        super.onPrepareOptionsMenu(menu);

        MenuItem menuAdd = menu.findItem(R.id.action_add);

        if(menuAdd != null){
            menu.removeItem(R.id.action_add);
        }

        // Returning true keeps the menu shown.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The icon and title are set only when an action bar exists.
        if(getSupportActionBar() != null) {
            GoogleMaterial.Icon yourIcon = GoogleMaterial.Icon.gmd_arrow_back;
            IconicsDrawable iconicsDrawable = new IconicsDrawable(YDLChatListActivity.this, yourIcon);
            // Icons.get tints the arrow drawable with the white color resource.
            getSupportActionBar().setHomeAsUpIndicator(Icons.get(iconicsDrawable, R.color.white));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Chat");
        }
    }
}
