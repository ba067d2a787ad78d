/*
 * Shows either a web page or a block of inline HTML in a WebView, chosen from the fragment's
 * arguments. onCreateView reads the "url", "body", "contentType" and "isCalculator" arguments and
 * configures the WebView. It shows a progress indicator that the WebViewClient dismisses when a
 * page finishes, then loads a PDF through the Drive viewer, loads a plain URL directly, or renders
 * the body as HTML. With neither a URL nor a body it shows a snackbar and returns no view.
 * onAttach rejects any host that does not implement ArcWebViewListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ArcWebViewFragment extends Fragment {

    public WebView webView;

    /**
     * Filled from the arguments in onCreateView; url is set to null there when the calculator flag
     * is "1".
     */
    public String url, body,contentType,calculatorFlag;




    public ArcWebViewFragment() {
        // Required empty public constructor
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host check runs at attach time, so a host without ArcWebViewListener fails with a
        // RuntimeException before any view is built.
        if (!(context instanceof ArcWebViewListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        ArcWebViewListener listener = (ArcWebViewListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_arc_web_view, container,
                false);
        try {
            LinearLayout mainContainer = rootView.findViewById(R.id.mainContainer);

            webView = rootView.findViewById(R.id.webView);
            // If getArguments() returns null this line throws; the catch below logs it, and the
            // inflated view is returned with nothing loaded.
            url = getArguments().getString("url");
            body = getArguments().getString("body");
            contentType = getArguments().getString("contentType");
            calculatorFlag = getArguments().getString("isCalculator");
            // Only the exact value "1" counts as calculator mode, and it drops the URL so the body
            // is rendered as HTML. Any other value, or no value, keeps the URL as passed.
            if(calculatorFlag!=null){
                if(!calculatorFlag.equals("1")){
                }else{
                    url = null;
                    webView.getSettings().setJavaScriptEnabled(true);
                }
            }
            if (body != null || url != null) {
                // The indicator is dismissed only in onPageFinished below, so it stays up until a
                // page finishes loading.
                AppUtils.showProgress(getContext(), "Please wait...", Boolean.TRUE);

                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setDisplayZoomControls(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setDatabaseEnabled(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
                // blocking all of them.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // The default shouldOverrideUrlLoading returns false, so followed links stay
                // inside this WebView; the default onReceivedSslError cancels the load.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        AppUtils.dismissProgress(getContext());
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        AppLog.logError(error.toString());
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                    }
                });
                webView.setVisibility(View.VISIBLE);
                // An empty URL takes the body branch, the same as a null one.
                if (url != null && !url.equals("")) {
                    if (contentType!=null && contentType.equals("application/pdf")) {
                        // WebView has no built-in PDF renderer. A PDF not already on Google Drive
                        // is therefore opened in the Drive viewer, with the url appended encoded
                        // as its url parameter.
                        if (url.contains("https://drive.google.com")) {
                            webView.loadUrl(url);
                        }
                        else {
                            webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url));
                        }
                    } else {
                        webView.loadUrl(url);
                    }
                } else {
                    // Renders body as UTF-8 HTML; this is the path taken in calculator mode.
                    webView.loadDataWithBaseURL("", body, "text/html", "utf-8", null);
                }
            }
            else {
                AppUtils.showSnackbar(container, "Failed to load", Snackbar.LENGTH_LONG);
                // Returning null leaves the fragment with no view at all.
                return null;
            }

        }  catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Must be implemented by activities that contain this fragment.
     */
    public interface ArcWebViewListener {

    }

}
