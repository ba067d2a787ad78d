/*
 * Shows the current diet plan's PDF for the week in a WebView, with a no-data message when the
 * plan has no PDF. onCreate finds the views, hides them and asks DietService for the diet days of
 * the current Monday-to-Sunday week. successResponse is subscribed on the default EventBus only
 * between onStart and onStop. It receives a DietPlanDaysDO, stores its PDF URL in pdfUrl and hands
 * it to loadPdf. The click handler later reuses pdfUrl to open the file outside the app and offers
 * a menu leading to upcoming or expired plans.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.DietPlanDaysDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DietPdfActivity extends AppCompatActivity implements View.OnClickListener {
    
    public ImageView shareImage;
    public WebView webView;
    /**
     * Starts empty, so the open-in-browser button does nothing until successResponse stores the
     * plan's URL here.
     */
    public String pdfUrl = "";
    public ImageButton backButton;
    public TextView noDataLabel;
   
    /**
     * Filled in onCreate with seven yyyy-MM-dd strings, Monday first, and sent comma-joined to the
     * diet days request.
     */
    public ArrayList<String> weekDates;
    public ImageView moreImage;
    
    /**
     * A null or empty URL takes the no-data branch. Any exception is logged rather than thrown, so
     * a bad response leaves the screen as it was.
     */
    public final void loadPdf(String pdfUrl) {
        try {
            if(pdfUrl != null && !pdfUrl.equalsIgnoreCase("")) {
                AppUtils.showViews(webView);
                AppUtils.hideViews(noDataLabel);
                // The header icon becomes the open-in-browser image, tinted black, only when there
                // is a PDF to open.
                shareImage.setColorFilter(getResources().getColor(R.color.black));
                shareImage.setImageResource(R.drawable.open_in_browser);
                // WebView cannot render a PDF itself, so the file is opened through the Google
                // Docs viewer. The URL is encoded before it is appended.
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl));
                AppUtils.showProgress(DietPdfActivity.this, "Please wait...", true);
                // Each of the three callbacks below dismisses the progress shown just above,
                // whether the page finishes, fails or hits an SSL error.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        AppUtils.dismissProgress(DietPdfActivity.this);
                        super.onPageFinished(view, url);
                    }
                    
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                        super.onReceivedError(view, req, rerr);
                        AppUtils.dismissProgress(DietPdfActivity.this);
                        // Shows the error description, the failing request URL and the error code
                        // in one long toast, and also logs the error object.
                        Toast.makeText(DietPdfActivity.this, "DIET Failed To Load" + rerr.getDescription() + " -> " + req.getUrl() + " -> " + rerr
                                .getErrorCode(), Toast.LENGTH_LONG).show();
                        AppLog.logError(rerr.toString());
                    }
                    
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        AppUtils.dismissProgress(DietPdfActivity.this);
                        // The inherited handler cancels the request.
                        super.onReceivedSslError(view, handler, error);
                    }
                    
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
            }
            else {
                // With no PDF, the icon is tinted white and the WebView gives way to the no-data
                // label.
                shareImage.setColorFilter(getResources().getColor(R.color.white));
                AppUtils.hideViews(webView);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No pdf found." );
            }
        }
        catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        
    
    }
    
    
    
    @Override
    public void onClick(View v) {
        // The three ids are checked with separate ifs, so only the branch matching the tapped view
        // runs.
        int id = v.getId();
        if(id == R.id.backBtn) {
            finish();
        }
        // Opens the raw PDF URL (not the viewer URL) in any app that handles ACTION_VIEW, through
        // a chooser titled with lbl_plan_pdf.
        if(id == R.id.imgShare && !TextUtils.isEmpty(pdfUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(pdfUrl));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.lbl_plan_pdf)));
        }
        if(id == R.id.moreImg){
            PopupMenu menu = new PopupMenu(DietPdfActivity.this,moreImage);
            menu.inflate(R.menu.diet_history_menu);    //inflate the menu file
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int i = item.getItemId();
                    if(i == R.id.planHistory){
                        // Both menu entries open the same activity and differ only in the "mode"
                        // extra, "ExpiredPlans" or "UpcomingPlans".
                        Intent intent = new Intent(DietPdfActivity.this, ViewUpcomingOrExpiredDietPlanActivity.class);
                        intent.putExtra("mode", "ExpiredPlans");
                        startActivity(intent);
                    }else if(i == R.id.upcomingPlan){
                        Intent intent = new Intent(DietPdfActivity.this, ViewUpcomingOrExpiredDietPlanActivity.class);
                        intent.putExtra("mode", "UpcomingPlans");
                        startActivity(intent);
                    }
                    return false;
                }
            });
    
            menu.show(); //showing popup menu
        }
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The secure flag is set before the layout is inflated and keeps the window's content out
        // of screenshots while restrictScreenshot is on.
        if(AppApplication.restrictScreenshot){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_diet_pdf);
        try{
            LinearLayout mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            shareImage = (ImageView) findViewById(R.id.imgShare);
            webView = (WebView) findViewById(R.id.webView);
            noDataLabel = (TextView) findViewById(R.id.lblNoData);
            moreImage = (ImageView) findViewById(R.id.moreImg);
            backButton.setOnClickListener(this);
            shareImage.setOnClickListener(this);
            moreImage.setOnClickListener(this);
            shareImage.setColorFilter(getResources().getColor(R.color.white));
            // The WebView, the no-data label and the more button stay hidden until successResponse
            // decides what to show.
            AppUtils.hideViews(webView, noDataLabel, moreImage);
            // For this one package name, the share/open button is hidden and stays hidden.
            if(AppApplication.packageName.equalsIgnoreCase("com.ydl.ksfdietandlifestyle") ) {
                AppUtils.hideViews(shareImage);
            }
    
            // The viewer is a web page, so JavaScript and DOM storage are switched on. Wide
            // viewport and overview mode fit the page to the screen width.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDomStorageEnabled(true);
    
    
            // dates of the current week, starting on Monday
            weekDates= new ArrayList<>();
            Calendar c = Calendar.getInstance();
            // The first day of the week must be set before DAY_OF_WEEK. Otherwise, where the
            // locale's week starts on Sunday, a Sunday would resolve to the following Monday
            // instead of the one six days earlier.
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            DateFormat outputformat = new SimpleDateFormat("yyyy-MM-dd");
            // Each pass formats the calendar day and then moves it forward one day. Seven passes
            // give Monday through Sunday, joined into a 76-character string of seven dates and six
            // commas.
            for(int i = 0; i<7; i++){
                weekDates.add(outputformat.format(c.getTime()));
                c.add(Calendar.DATE,1);
            }
    
            new DietService(this).fetchDietDays(TextUtils.join(",",weekDates));
            
            // The wait dialog stays up until successResponse or onDestroy dismisses progress.
            AppUtils.showWaitDialog(this);
            
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
        
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means a response that arrives while the
        // activity is stopped is not delivered to successResponse.
        EventBus.getDefault().register(this);
    
    }
    
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe
    public void successResponse(DietPlanDaysDO diet) {
        AppUtils.dismissProgress(this);
        if(AppApplication.showFutureAndHistoryDiets && AppApplication.showDietHistoryMenu){
            AppUtils.showViews(moreImage);
        }else{
            AppUtils.hideViews(moreImage);
        }
        try{
            pdfUrl = diet.getPdfUrl();
            loadPdf(pdfUrl);
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
        
    }

    /**
     * Hands the screen to the SSL error dialog's buttons.
     */
    public static class PdfSslDialogHost {
        public DietPdfActivity activity;
    }
}
