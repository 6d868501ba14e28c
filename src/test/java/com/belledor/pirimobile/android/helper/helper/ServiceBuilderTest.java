/*
 * Runs ServiceBuilder against a local HTTP server that records each request and always answers 200
 * with the same small JSON object. The tests cover a base URL shared between builders, the default
 * cache rules online and offline, converter and call adapter factories that replace the default
 * JSON handling, and a custom interceptor combined with cacheConnection. Because the base URL is
 * shared state, the first test clears it at the end.
 */
package com.belledor.pirimobile.android.helper.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ServiceBuilderTest {

    /**
     * magazines and missing hit different paths but get the same body, so cache hits can be told
     * apart per URL; text has a non-Call return type that needs a custom adapter.
     */
    interface Api {
        @GET("dergiler") Call<Map<String, Object>> magazines();
        @GET("yok") Call<Map<String, Object>> missing();
        @GET("dergiler") String text();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /** What the server saw, a line per request: path, Cache-Control, X-Kaynak. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free loopback port, read back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("Cache-Control")
                    + " " + ex.getRequestHeaders().getFirst("X-Kaynak"));
            byte[] body = "{\"ad\":\"Dergi\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The trailing slash lets the relative paths in Api resolve under /api/.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void sharedBaseUrlAnswersOnlineAndFromCacheOffline() throws IOException {
        // Setting a base URL without building stores it for later builders, which is why the next
        // builder needs no baseUrl call.
        new ServiceBuilder<>(Api.class).baseUrl(base);
        Api api = new ServiceBuilder<>(context, Api.class).build();
        assertEquals("Dergi", api.magazines().execute().body().get("ad"));
        // The default rules send "public, max-age=60" on the request; the trailing null is the
        // absent X-Kaynak header.
        assertEquals(Collections.singletonList("/api/dergiler public, max-age=60 null"), requests);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both transports must read as disconnected before the builder treats the device as
        // offline.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        // Served from the cache filled by the first call; the request count stays at one.
        assertEquals("Dergi", api.magazines().execute().body().get("ad"));
        // Never fetched, so there is nothing cached, and OkHttp answers an only-if-cached miss
        // with 504 without touching the network.
        assertEquals(504, api.missing().execute().code());
        assertEquals(1, requests.size());

        // With the shared URL cleared and none given, build fails.
        ServiceBuilder.setBaseUrl(null);
        assertThrows(IllegalStateException.class, () -> new ServiceBuilder<>(Api.class).build());
    }

    @Test
    public void customFactoriesReplaceGson() throws IOException {
        Converter.Factory text = new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] a, Retrofit r) {
                // Returning null tells Retrofit this factory cannot handle the type, so lookup
                // moves on.
                return type == String.class ? ResponseBody::string : null;
            }
        };
        CallAdapter.Factory direct = new CallAdapter.Factory() {
            @Override
            public CallAdapter<?, ?> get(Type type, Annotation[] a, Retrofit r) {
                return type != String.class ? null : new CallAdapter<String, Object>() {
                    @Override public Type responseType() { return String.class; }
                    // adapt cannot throw checked exceptions, so the IOException is wrapped.
                    @Override public Object adapt(Call<String> call) {
                        try {
                            return call.execute().body();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                };
            }
        };
        Api api = new ServiceBuilder<>(Api.class).baseUrl(base).addConverterFactory(text).addCallAdapterFactory(direct).build();
        assertEquals("{\"ad\":\"Dergi\"}", api.text());
        // With only the text converter registered, the Map response type finds no converter and
        // Retrofit rejects the method.
        assertThrows(IllegalArgumentException.class, api::magazines);
    }

    @Test
    public void customInterceptorReplacesCacheRulesAndCacheConnectionAsksTheNetworkOnlyOnce() throws IOException {
        // The interceptor tags each request so the server log proves it ran.
        Api api = new ServiceBuilder<>(context, Api.class).baseUrl(base).cacheConnection(true)
                .addHttpInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("X-Kaynak", "test").build()))
                .build();
        assertEquals(200, api.magazines().execute().code());
        // Cache-Control is null: the custom interceptor replaced the default cache header.
        assertEquals(Collections.singletonList("/api/dergiler null test"), requests);

        // No baseUrl here; the one set on the builder above is reused.
        Api cached = new ServiceBuilder<>(context, Api.class).cacheConnection(true).build();
        assertEquals(200, cached.missing().execute().code());
        // The first call to this path still goes to the network.
        assertEquals(2, requests.size());
        assertEquals("Dergi", cached.missing().execute().body().get("ad"));
        // The repeat is answered from the cache, so no second request reaches the server.
        assertEquals(2, requests.size());
    }
}
