/*
 * Shows the contact page in a JavaScript-enabled WebView, with a progress bar until the first page
 * finishes loading. If a load reports an error, an error view appears, and tapping it reloads the
 * same address. The WebViewClient's failed flag links the error callback to the following
 * onPageFinished, so an error view is cleared only by a load that succeeds.
 */
package com.belledor.dergikapak;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class ContactFragment extends BaseFragment{

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

       final View rootView = inflater.inflate(R.layout.contact, container, false);
        final ProgressBar progressBar = (ProgressBar)rootView.findViewById(R.id.progress);
        final WebView  webView = (WebView)rootView.findViewById(R.id.wvcontact);
        final LinearLayout errorView = (LinearLayout)rootView.findViewById(R.id.llErrorView);
        // The contact page needs scripts to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
          // Set by an error of the load that is finishing, which then keeps the error view shown.
          private boolean failed;

          @Override
          public void onPageFinished(WebView view, String url) {
              // onPageFinished is also called after a failed load, so the error view is hidden
              // only when no error came before it.
              if(!failed && errorView.getVisibility()==View.VISIBLE){
                  errorView.setVisibility(View.INVISIBLE);
              }
              // Reset so that the next load, such as a retry, starts clean.
              failed = false;
              progressBar.setVisibility(View.INVISIBLE);
          }

          @Override
          public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
              super.onReceivedError(view, errorCode, description, failingUrl);
              // The error is reported before onPageFinished, which reads this flag.
              failed = true;
            errorView.setVisibility(View.VISIBLE);
          }
        });
        webView.loadUrl("http://m.newspaper.example/iletisim?platform=dergikapak");

        // A retry reloads the same address and relies on the client above to hide the error view
        // when the load succeeds.
        errorView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                webView.loadUrl("http://m.newspaper.example/iletisim?platform=dergikapak");
            }
        });
        
        return rootView;
    }
}
