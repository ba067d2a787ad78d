package com.zaldeto.arccustomerapp.view.dashboard;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

/**
 * The dashboard host that the start and sign-in open once a member is signed in. It opens the
 * screen of the link it was started with (a notification tapped, passed on by SplashScreen).
 * Its tabs and the fragments they host come with the dashboard's own work.
 */
public class AppHomePageActitvity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link = getIntent().getStringExtra("Link");
        if (link != null && !link.equals("")) {
            Intent linkIntent = AppUtils.buildDeepLinkIntent(this, link, getIntent().getStringExtra("LinkId"), getIntent().getStringExtra("LinkSubId"), getIntent().getStringExtra("CustomerUserType"), new WebLinkDO(), "");
            if (linkIntent != null) {
                startActivity(linkIntent);
            }
        }
    }
}
