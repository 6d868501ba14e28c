/*
 * Signs a user in through a WebView page, optionally starting from an account already on the
 * device. newInstance stores the start URL in the arguments, onCreateView reads it, and
 * onActivityCreated either shows AccountsDialogFragment or loads the URL directly. Picking an
 * account runs AccountTask, which fetches that account's auth token, sets it as a cookie for the
 * start URL and loads the page; Skip just loads the page. When a finished page carries the Piri ID
 * cookie, the WebView logs in. onLoginSuccess then saves the user, notifies the account listener
 * and goes back.
 */
package com.belledor.dergikapak.login;

import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belledor.dergikapak.BaseFragment;
import com.belledor.dergikapak.R;
import com.belledor.dergikapak.helper.LoginHelper;

import id.piri.android.authentication.PiriIDAccountManager;
import id.piri.android.authentication.PiriIDLoginInformation;
import id.piri.android.data.User;
import id.piri.android.widget.LoginWebView;

import java.io.IOException;

public class PiriIDLoginFragment extends BaseFragment implements View.OnClickListener, LoginWebView.LoginListener,
        AccountsDialogFragment.OnDialogListItemListener {

    private LinearLayout mErrorView;
    private Button mRefresh;
    private ProgressBar mProgressBar;
    private LoginWebView mWebView;
    private onAccountListener accountListener;
    public boolean mIsProgress;
    /**
     * Start URL, replaced by each loadUrl call; retry, Skip and AccountTask all load this value.
     */
    private String mUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.piri_id_login, container, false);

        initViews(view);

        // Arguments must come from newInstance; without them getArguments returns null and this
        // line throws.
        mUrl = getArguments().getString("url");

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The account dialog appears only when no user is logged in, a Piri ID account exists and
        // the dialog has not been turned off; otherwise the page loads at once.
        if (!LoginHelper.isLogged(getActivity()) && PiriIDAccountManager.deviceHasPiriIDAccount(getActivity()) && PiriIDLoginInformation.showPiriIdDialog(getActivity())) {
            // A dialog restored after the screen was recreated is reused, not shown a second time.
            AccountsDialogFragment dialogFragment = (AccountsDialogFragment) getChildFragmentManager().findFragmentByTag("");
            if (dialogFragment == null) {
                dialogFragment = new AccountsDialogFragment();
                dialogFragment.show(getChildFragmentManager(), "");
            }
            // The listener is a plain field, so a restored dialog has none until it is set here on
            // every pass.
            dialogFragment.setOnDialogListItemListener(this);
        } else {
            loadUrl(mUrl);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews(View view) {
        mWebView = (LoginWebView) view.findViewById(R.id.webView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mErrorView = (LinearLayout) view.findViewById(R.id.llError);
        mRefresh = (Button) view.findViewById(R.id.tryAgain);
        mWebView.setWebViewClient(new mWebViewClient());
        mWebView.setLoginListener(this);
        mWebView.setTokenUrl("https://auth-service.example/dergikapak/_/check");
    }

    /**
     * Recording the URL first lets the retry button and AccountTask reload the same page.
     */
    public void loadUrl(String url) {
        mUrl = url;
        mWebView.loadUrl(url);
    }

    public static PiriIDLoginFragment newInstance(String pUrl) {
        PiriIDLoginFragment fragment = new PiriIDLoginFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", pUrl);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tryAgain:
                loadUrl(mUrl);
                break;
        }

    }

    @Override
    public void onLoginSuccess(User user) {

        PiriIDLoginInformation.setUserLogin(getActivity(), user);
        // The roles flag is true only for a non-null, non-empty role list.
        PiriIDLoginInformation.setRoles(getActivity(), user.getRoles() != null && user.getRoles().size() > 0);
        gotoMainPage();

    }

    private void setNavigationMenu() {
        if(accountListener != null)
            accountListener.onAccountCreated();
    }

    /**
     * Removes at most one trailing lastChar: "abc#" gives "abc" and "abc##" gives "abc#". An empty
     * string, or one ending in another character, is returned unchanged.
     */
    public String removeLastChar(String s, char lastChar) {
        if (s.length() == 0 || lastChar != s.charAt(s.length() - 1)) {
            return s;
        }
        return s.substring(0, s.length() - 1);
    }

    private void gotoMainPage() {
        setNavigationMenu();
        //perform back button click
        onBackPress();
    }

    private class mWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("https://id-service.example") && !url.contains("platform=android")) {
                if (url.endsWith("#")) {
                    url = removeLastChar(url, '#');
                }
                if (url.contains("?")) {
                    url += "&platform=android";
                } else {
                    url += "?platform=android";
                }
            }
            // Loads the rewritten URL itself; the true return keeps the WebView from also loading
            // the original URL.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(getActivity() != null){
                // A page with the Piri ID cookie while logged out hands that cookie to the WebView
                // and starts login, leaving the progress bar visible; every other case, including
                // a detached fragment, hides the bar.
                if (!LoginHelper.isLogged(getActivity()) && LoginWebView.hasPiriIDCookie(url)) {
                    String cookies = LoginWebView.getCookies(url);
                    cookies = LoginWebView.getPiriIDCookie(cookies);
                    mWebView.setCookie(cookies);
                    mWebView.login();
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }else {
                mProgressBar.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load clears any earlier error view and shows the progress bar.
            if (mErrorView.getVisibility() == View.VISIBLE) {
                mErrorView.setVisibility(View.GONE);
            }
            if (mProgressBar.getVisibility() != View.VISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mErrorView.setVisibility(View.VISIBLE);
            // The retry button gets its click handler only here, so it does nothing before the
            // first load error.
            mRefresh.setOnClickListener(PiriIDLoginFragment.this);
        }
    }

    public void setAccountListener(onAccountListener listener){
        accountListener = listener;
    }
    @Override
    public void onDialogListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes PiriIDAccountManager.getPiriIDAccounts, so that list must be in
        // the same order as the dialog's account list.
        new AccountTask().execute(position);
    }

    @Override
    public void onDismiss() {
        loadUrl(mUrl);
    }

    private class AccountTask extends AsyncTask<Integer, Void, String>{
        @Override
        protected String doInBackground(Integer... position) {
            // getResult blocks until the account manager answers, so the token fetch runs off the
            // main thread.
            AccountManagerFuture<Bundle> future = PiriIDAccountManager.getAuthToken(PiriIDAccountManager.getPiriIDAccounts(getActivity())[position[0]], getActivity());
            try {
               return future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
            } catch (OperationCanceledException e) {
                e.printStackTrace();
            } catch (AuthenticatorException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null on any failure; onPostExecute then loads the page without the account's cookie.
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String s) {
           if(s != null){
               CookieManager cookieManager = CookieManager.getInstance();
               // From Lollipop on, cookies are accepted for this WebView, including third-party
               // ones; older versions only switch on cookie acceptance globally.
               if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                   CookieManager.setAcceptFileSchemeCookies(true);
                   cookieManager.setAcceptThirdPartyCookies(mWebView, true);
               } else {
                   cookieManager.setAcceptCookie(true);
               }
               // The token is turned into the Piri ID cookie and attached to the start URL before
               // the page loads.
               String cookies = LoginWebView.getPiriIDCookie(s);
               cookieManager.setCookie(mUrl, cookies);
           }
           mWebView.loadUrl(mUrl);
        }
    }
    public interface onAccountListener {
        void onAccountCreated();
    }
}
