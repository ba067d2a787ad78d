package com.zaldeto.arccustomerapp.view.dashboard;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The dashboard host that the start and sign-in open once a member is signed in.
 * Its tabs and the fragments they host come with the dashboard's own work.
 */
public class AppHomePageActitvity extends AppCompatActivity {
}
