/*
 * Shows the customer chat web app inside a WebView and connects it to Android. onCreate builds the
 * chat address from the stored user ID, configures the WebView, wires the listeners and starts a
 * four-second watchdog. The page talks back through console messages, whose marker strings mark
 * the chat as ready, trigger the token upload, copy text, open links, share file links or request
 * exit. The fields carry state between callbacks: chatReady for the watchdog, filePathCallback
 * from the file chooser to onActivityResult, and exitRequested for double-back exit.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

public class SpecialWebViewActivity extends Activity {

    /**
     * Pending file-chooser answer, set in onShowFileChooser and answered then cleared in
     * onActivityResult, so at most one is outstanding.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Set once the page logs its bootstrap marker; ChatLoadFailedRunnable reads it after four
     * seconds.
     */
    public boolean chatReady;
    /**
     * While true, the next onBackPressed finishes the activity; after a normal back press it stays
     * true for two seconds.
     */
    public boolean exitRequested = false;

    /**
     * Only a leading blob: prefix is removed, so blob:abc becomes abc and a URL with blob:
     * elsewhere is left as it is. A null URL does nothing.
     */
    public final void openUrlExternally(@Nullable String url) {
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url.replaceFirst("^blob:", "")));
            startActivity(intent);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        String customerId = PrefsManager.getInstance().getString("USER_ID", "");
        // The query carries the customer ID and role, and the host of this URI also decides which
        // links stay inside the WebView.
        final Uri homeUrl = Uri.parse("https://chat-app.example/" +
                "?email=CUSTOMER" + customerId + ".USER@CHAT-APP.EXAMPLE" +
                "&password=" + "PASSWORD_PLACEHOLDER" +
                "&package=com.example.studioapp" +
                "&userRole=customer");

        final WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setSupportMultipleWindows(true);

        // This is the watchdog: after 4000 ms ChatLoadFailedRunnable shows the failure dialog
        // unless chatReady has been set by then.
        new Handler().postDelayed(new ChatLoadFailedRunnable(this), 4000);

        // Links on the chat host stay in the WebView, all others are opened externally
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // The host is compared case-insensitively. A request URL without a host gives
                // null, which never matches, so it goes to an external app.
                if (homeUrl.getHost().equalsIgnoreCase(request.getUrl().getHost())) {
                    webView.loadUrl(request.getUrl().toString());
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    webView.getContext().startActivity(intent);
                }

                // Returning `true` causes the current WebView to abort loading the URL,
                // while returning `false` causes the WebView to continue loading the URL as usual.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Console output is the page's command channel. Each marker is checked separately,
                // so a message that matches several markers triggers each matching action in turn.
                String messageText = consoleMessage.message();
                if (!messageText.isEmpty()) {
                    if (messageText.contains("Flutter Web Bootstrap: Auto")) {
                        chatReady = true;
                        // The token fetch starts ten seconds after the ready marker.
                        new Handler().postDelayed(FetchTokenRunnable.INSTANCE, 10 * 1000);
                    }

                    if (messageText.contains("TEXT MESSAGE")) {
                        // The text follows the first ::: delimiter, so TEXT MESSAGE:::hello copies
                        // hello, trimmed.
                        String[] split = messageText.split(":::");
                        ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("TEXT", split[1].trim());
                        clipBoard.setPrimaryClip(clipData);
                        Toast.makeText(SpecialWebViewActivity.this, "TEXT MESSAGE COPIED TO CLIPBOARD", Toast.LENGTH_LONG).show();
                    }

                    if (messageText.contains("EXIT CHAT APP")) {
                        // Setting the flag first makes onBackPressed finish right away instead of
                        // showing the press-again toast.
                        exitRequested = true;
                        onBackPressed();
                    }

                    if (messageText.contains("URL MESSAGE")) {
                        String[] splitArray = messageText.split(":::");
                        // The part after the first ::: delimiter is handed to any app that can
                        // view it.
                        Uri webpage = Uri.parse(splitArray[1].trim());
                        Intent urlIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(urlIntent);
                    }

                    if (messageText.contains("FILE MESSAGE")) {
                        // The fields are the subject and the link: FILE MESSAGE:::Report:::x
                        // shares subject Report with text FILE LINK : x through a chooser.
                        String[] fileAttributes = messageText.split(":::");
                        Intent fileIntent = new Intent(Intent.ACTION_SEND);
                        fileIntent.setType("text/plain");
                        String substance = "FILE LINK : " + fileAttributes[2].trim();
                        String subject = fileAttributes[1].trim();
                        fileIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        fileIntent.putExtra(Intent.EXTRA_TEXT, substance);
                        startActivity(Intent.createChooser(fileIntent, "SHARE VIA"));
                    }

                }
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending earlier callback is answered with null first, so the earlier
                // request is closed before it is replaced.
                if (SpecialWebViewActivity.this.filePathCallback != null) {
                    SpecialWebViewActivity.this.filePathCallback.onReceiveValue(null);
                }
                SpecialWebViewActivity.this.filePathCallback = filePathCallback;
                Intent selectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                selectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                selectionIntent.setType("*/*");
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, selectionIntent);
                // Request code 0 is the activity's only result request, and onActivityResult reads
                // the result without checking the code.
                startActivityForResult(chooserIntent, 0);
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants exactly the resources the page requested, such as camera or microphone
                // capture.
                request.grant(request.getResources());
            }


        });

        // Back key navigates the WebView history
        webView.setOnKeyListener(BackKeyListener.INSTANCE);

        webView.setDownloadListener(new DownloadStartListener(this));

        webView.setOnLongClickListener(new WebViewLongClickListener(this));

        // Opening the home URL
        webView.loadUrl(homeUrl.toString());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled chooser delivers no data; the callback then gets null
        String dataString = intent != null ? intent.getDataString() : null;
        // Only the single data URI is read, so picking one file yields a one-element array.
        filePathCallback.onReceiveValue(dataString != null ? new Uri[]{Uri.parse(dataString)} : null);
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // Double-back exit works like this: the first press arms exitRequested and shows a toast,
        // and a second press within 2000 ms calls the default handler, which finishes the
        // activity.
        if (exitRequested) {
            super.onBackPressed();
        } else {
            exitRequested = true;
            Toast.makeText(this, "PLEASE PRESS BACK AGAIN TO EXIT", Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitRequested = false;
                }
            }, 2000);
        }
    }

}
