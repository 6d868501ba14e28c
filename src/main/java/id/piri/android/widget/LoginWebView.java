package id.piri.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import id.piri.android.data.User;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WebView for the PiriID login page. Once the page has set the PiriID cookie, login() sends it to
 * the token URL, whose JSON answer is the signed-in User.
 */
public class LoginWebView extends WebView {

    public static final String PIRI_ID_COOKIE = "PiriID";

    public interface LoginListener {
        void onLoginSuccess(User user);
    }

    private LoginListener mLoginListener;
    private String mTokenUrl;
    private String mCookie;

    public LoginWebView(Context context) {
        super(context);
        init();
    }

    public LoginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // JavaScript is turned on for the login page.
        getSettings().setJavaScriptEnabled(true);
    }

    public void setLoginListener(LoginListener listener) {
        mLoginListener = listener;
    }

    public void setTokenUrl(String tokenUrl) {
        mTokenUrl = tokenUrl;
    }

    /**
     * The cookie sent with the token request, e.g. "PiriID=abc".
     */
    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    /**
     * Asks the token URL off the main thread; only a successful answer that reads as a User reaches
     * the listener, on the main thread. Failures are only logged.
     */
    public void login() {
        // setTokenUrl and setCookie must be called before login(). Request.Builder rejects a null
        // url or header value.
        Request request = new Request.Builder().url(mTokenUrl).header("Cookie", mCookie).build();
        // A new OkHttpClient is created for each login call.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx answer ends silently. The finally block still closes it.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // Gson returns null for an empty body, which then reaches no listener.
                    final User user = new Gson().fromJson(response.body().string(), User.class);
                    if (user != null) {
                        // OkHttp calls back on its own thread. Posting to the main looper lets the
                        // listener touch views.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // setLoginListener must have been called before the answer
                                // arrives.
                                mLoginListener.onLoginSuccess(user);
                            }
                        });
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early return, so the connection is always
                    // released.
                    response.close();
                }
            }
        });
    }

    public static boolean hasPiriIDCookie(String url) {
        String cookies = getCookies(url);
        // getCookies gives null when the WebView holds no cookies for url.
        return cookies != null && getPiriIDCookie(cookies) != null;
    }

    /**
     * All cookies the WebView holds for url, as one "a=1; b=2" string, or null.
     */
    public static String getCookies(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    /**
     * Picks the PiriID pair out of a cookie string: "a=1; PiriID=abc" gives "PiriID=abc". Null when
     * there is none.
     */
    public static String getPiriIDCookie(String cookies) {
        // cookies must not be null. The first part starting with "PiriID=" after trimming wins, so
        // "PiriIDx=1" does not match.
        for (String cookie : cookies.split(";")) {
            cookie = cookie.trim();
            if (cookie.startsWith(PIRI_ID_COOKIE + "=")) {
                return cookie;
            }
        }
        return null;
    }
}
