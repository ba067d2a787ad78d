/*
 * Shows a workout plan PDF in a WebView. onCreate binds and hides the views, configures the
 * WebView, shows a wait dialog and asks WorkoutRepository for the workout days, tagged with this
 * class's name. While the activity is started, it is registered on the default EventBus.
 * workOutsReceived takes the WODaysDO, stores its PDF URL and hands it to loadPdf.
 * PdfWebViewClient ends the loading progress when a page finishes or fails, and turns SSL errors
 * into a dialog that closes the screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.WODaysDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkoutPdfActivity extends AppCompatActivity
  implements View.OnClickListener
{
  public ImageButton backButton;
  public String pdfUrl = "";
  public ImageView shareButton;
  public TextView noDataLabel;
  public WebView webView;

  /**
   * A non-null, non-empty URL shows the WebView and loads it inside the viewer URL. Uri.encode
   * escapes it so that ? & = stay inside the url parameter; for example, a.pdf?x=1&y=2 would
   * otherwise add y=2 as a separate viewer parameter. Any other value shows "No pdf found."
   * instead. Exceptions are logged.
   */
  public final void loadPdf(String paramString)
  {
    try
    {
      if ((paramString != null) && (!paramString.equalsIgnoreCase("")))
      {
        AppUtils.showViews(new View[] { this.webView });
        AppUtils.hideViews(new View[] { this.noDataLabel });
        // Only this branch tints the share button black with the open-in-browser icon; onCreate
        // and the no-PDF branch tint it white.
        this.shareButton.setColorFilter(getResources().getColor(R.color.black));
        this.shareButton.setImageResource(R.drawable.open_in_browser);
        // The PDF is rendered through the Google Docs viewer
        this.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(paramString));
        // PdfWebViewClient dismisses this progress in onPageFinished, onReceivedError or
        // onReceivedSslError.
        AppUtils.showProgress(this, "Please wait...", Boolean.valueOf(true));
        this.webView.setWebViewClient(new PdfWebViewClient(this));
        return;
      }
      this.shareButton.setColorFilter(getResources().getColor(R.color.white));
      AppUtils.hideViews(new View[] { this.webView });
      AppUtils.showViews(new View[] { this.noDataLabel });
      this.noDataLabel.setText("No pdf found.");
      return;
    }
    catch (Exception localException)
    {
      AppLog.logError(localException.getLocalizedMessage());
    }
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    // Back finishes. The share icon opens pdfUrl through a chooser titled lbl_plan_pdf for apps
    // handling ACTION_VIEW. Other ids do nothing.
    if (i != R.id.backBtn)
    {
      if ((i == R.id.imgShare) && (this.pdfUrl != null))
      {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(this.pdfUrl));
        startActivity(Intent.createChooser(localIntent, getResources().getString(R.string.lbl_plan_pdf)));
      }
    }
    else
    {
      finish();
    }
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_workout_pdf);
    try
    {
      LinearLayout mainContainer = ((LinearLayout)findViewById(R.id.mainContainer));
      this.backButton = ((ImageButton)findViewById(R.id.backBtn));
      this.shareButton = ((ImageView)findViewById(R.id.imgShare));
      this.webView = ((WebView)findViewById(R.id.webView));
      this.noDataLabel = ((TextView)findViewById(R.id.lblNoData));
      this.backButton.setOnClickListener(this);
      this.shareButton.setOnClickListener(this);
      this.shareButton.setColorFilter(getResources().getColor(R.color.white));
      AppUtils.hideViews(new View[] { this.webView, this.noDataLabel });
      // JavaScript and DOM storage serve the embedded viewer page. Wide viewport with overview
      // mode fits the page to the screen, and built-in zoom allows pinching.
      this.webView.getSettings().setJavaScriptEnabled(true);
      this.webView.getSettings().setBuiltInZoomControls(true);
      this.webView.getSettings().setLoadWithOverviewMode(true);
      this.webView.getSettings().setUseWideViewPort(true);
      this.webView.getSettings().setDomStorageEnabled(true);
      AppUtils.showWaitDialog(this);
      // onErrorEvent compares error responses against this class name, so errors tagged for other
      // screens leave the progress alone.
      new WorkoutRepository(this, getClass().getName()).fetchWorkoutDays();
      return;
    }
    catch (Exception localException)
    {
      AppLog.logError(localException.getLocalizedMessage());
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Subscribe
  public void onErrorEvent(ErrorResponse paramErrorResponse)
  {
    try
    {
      if (paramErrorResponse.getClassName().equals(getClass().getName())) {
        AppUtils.dismissProgress(WorkoutPdfActivity.this);
      }
    }
    catch (Exception localException)
    {
      AppLog.logError(localException.getLocalizedMessage());
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Registration spans onStart to onStop, so the @Subscribe methods run only while the activity
    // is started; events posted while it is stopped do not reach it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop()
  {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void workOutsReceived(WODaysDO paramWODaysDO)
  {
    try
    {
      // Progress is dismissed first, so it clears even if reading the URL throws; loadPdf may then
      // show a new one for the page load.
      AppUtils.dismissProgress(this);

      try
      {
        // Kept for the share button in onClick.
        this.pdfUrl = paramWODaysDO.getPdfUrl();
        loadPdf(this.pdfUrl);
        return;
      }
      catch (Exception localException)
      {
        AppLog.logError(localException.getLocalizedMessage());
      }
    }
    catch (Exception localException)
    {
      AppLog.logError(localException.getLocalizedMessage());
    }
  }

  /**
   * Static, so it holds its activity in a field; PdfSslCancelListener reaches the activity through
   * it.
   */
  static class PdfWebViewClient extends WebViewClient
  {
    final WorkoutPdfActivity activity;

    PdfWebViewClient(WorkoutPdfActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView paramAnonymousWebView, String paramAnonymousString)
    {
      AppUtils.dismissProgress(this.activity);
      super.onPageFinished(paramAnonymousWebView, paramAnonymousString);
    }

    @Override
    public void onReceivedError(WebView paramAnonymousWebView, WebResourceRequest paramAnonymousWebResourceRequest, WebResourceError paramAnonymousWebResourceError)
    {
      super.onReceivedError(paramAnonymousWebView, paramAnonymousWebResourceRequest, paramAnonymousWebResourceError);
      AppUtils.dismissProgress(this.activity);
      // This overload runs for any failed request of the page, each showing the description
      // followed by the request URL.
      Toast.makeText(this.activity, "Failed to load" + paramAnonymousWebResourceError.getDescription() + " -> " + paramAnonymousWebResourceRequest.getUrl(), Toast.LENGTH_LONG).show();
      AppLog.logError(paramAnonymousWebResourceError.toString());
    }

    @Override
    public void onReceivedSslError(WebView paramAnonymousWebView, SslErrorHandler paramAnonymousSslErrorHandler, SslError paramAnonymousSslError)
    {
      AppUtils.dismissProgress(this.activity);
      // The default handling cancels the load. The dialog's only button runs PdfSslCancelListener,
      // which calls cancel on the same handler and finishes the activity.
      super.onReceivedSslError(paramAnonymousWebView, paramAnonymousSslErrorHandler, paramAnonymousSslError);
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
      localBuilder.setMessage("SSL Error. The pdf could not be loaded securely.");
      localBuilder.setNegativeButton("cancel", new PdfSslCancelListener(this, paramAnonymousSslErrorHandler));
      AlertDialog localDialog = localBuilder.create();
      localDialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView, String paramAnonymousString)
    {
      // The default result, false, lets the WebView load clicked links itself.
      return super.shouldOverrideUrlLoading(paramAnonymousWebView, paramAnonymousString);
    }
  }
}
