package com.belledor.pirimobile.android.helper.helper;

import android.content.Context;
import android.util.Log;

import com.belledor.pirimobile.android.helper.util.ConnectionHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceBuilder<S> {

    /**
     * Static, so a base URL set by any builder applies to every builder created afterwards.
     */
    private static String baseUrl;
    private Class<S> serviceClass;
    private Context context;
    private List<Converter.Factory> converterFactories;
    private List<CallAdapter.Factory> callAdapterFactories;
    private List<Interceptor> interceptors;
    private boolean isDEBUG = false;
    private boolean isCacheConnection = false;
    /**
     * One cache per directory for every builder: two caches must not share a directory.
     */
    private static Cache cache;

    private int connectTimeout = 60;
    private int readTimeout = 60;
    private int writeTimeout = 60;

    /**
     * @param service - Servis interface.
     */
    public ServiceBuilder(Class<S> service) {
        this.serviceClass = service;
    }


    /**
     * @param context - application context.
     * @param service - Servis interface.
     */
    public ServiceBuilder(Context context, Class<S> service) {
        this.context = context;
        this.serviceClass = service;
    }

    /**
     * @param url - Servis endpoint.
     */
    public ServiceBuilder<S> baseUrl(String url) {
        setBaseUrl(url);
        return this;
    }

    /**
     * @param context - application context.
     * @return Servisin çağrılacağı context bilgisinin set edilmesini sağlar.
     */
    public ServiceBuilder<S> enableConnectionControl(Context context) {
        this.context = context;
        return this;
    }

    /**
     * @param value - Default durumunda false'dur. True gönderilirse isteklerde cache prensibi özelliği kullanılır.
     */
    public ServiceBuilder<S> cacheConnection(boolean value) {
        this.isCacheConnection = value;
        return this;
    }

    /**
     * @param factory - Response.
     */
    public ServiceBuilder<S> addConverterFactory(Converter.Factory factory) {
        if (converterFactories == null) {
            converterFactories = new ArrayList<>();
        }
        converterFactories.add(factory);
        return this;
    }

    /**
     * @param factory - Response.
     */
    public ServiceBuilder<S> addCallAdapterFactory(CallAdapter.Factory factory) {
        if (callAdapterFactories == null) {
            callAdapterFactories = new ArrayList<>();
        }
        callAdapterFactories.add(factory);
        return this;
    }

    /**
     * @param value - Bağlantı x saniye içerisinde gerçekleşmezse timeout oluşur. Default olarak 60sn verilmiştir.
     *              Değer olarak saniye cinsinden değer verilmelidir.
     */
    public ServiceBuilder<S> connectTimeout(int value) {
        this.connectTimeout = value;
        return this;
    }

    /**
     * @param value - İstek x saniye içerisinde döndürülmez ise timeout oluşur. Default olarak 60sn verilmiştir.
     *              Değer olarak saniye cinsinden değer verilmelidir.
     */
    public ServiceBuilder<S> readTimeout(int value) {
        this.readTimeout = value;
        return this;
    }

    /**
     * @param value - İstek x saniye içerisinde döndürülmez ise timeout oluşur. Default olarak 60sn verilmiştir.
     *              Değer olarak saniye cinsinden değer verilmelidir.
     */
    public ServiceBuilder<S> writeTimeout(int value) {
        this.writeTimeout = value;
        return this;
    }

    /**
     * @param flag - HTTP request/response değerlerini görmek için flag alınır.
     */
    public ServiceBuilder<S> debug(boolean flag) {
        this.isDEBUG = flag;
        return this;
    }

    /**
     * Manuel olarak bir Interceptor eklemek istendiğinde bu method kullanılmalıdır.
     */
    public ServiceBuilder<S> addHttpInterceptor(Interceptor interceptor) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
        return this;
    }

    /**
     * Tüm parametreleri verdikten sonra build işlemini gerçekleştirir ve build edilmiş servisi geri döndürür.
     *
     * @return Build edilmiş servis class.
     */
    public S build() {

        // An empty base URL is only logged here; Retrofit itself rejects a missing one at build
        // time.
        if (baseUrl == null || baseUrl.trim().equals("")) {
            Log.w("Web Service", "BaseUrl is not set.");
        }

        Retrofit.Builder builder = new Retrofit.Builder();

        if (baseUrl != null)
            builder.baseUrl(baseUrl);

        // Oluşturulan configurasyon parametreleriyle http clienti oluşturuyoruz.
        OkHttpClient client = getHttpClient();


        // Eğer converter parametreleri verilmişse builder için ekliyoruz.
        if (converterFactories != null && converterFactories.size() > 0) {
            for (Converter.Factory f : converterFactories) {
                builder.addConverterFactory(f);
            }
        } else
            builder.addConverterFactory(GsonConverterFactory.create());

        // Eğer call adapter parametreleri verilmişse builder için ekliyoruz.
        if (callAdapterFactories != null && callAdapterFactories.size() > 0) {
            for (CallAdapter.Factory f : callAdapterFactories) {
                builder.addCallAdapterFactory(f);
            }
        }
        builder.client(client);

        // servisi oluşturup döndürüyoruz.
        return builder.build().create(serviceClass);
    }

    /**
     * Configurasyon parametrelerine göre http client'ı oluşturur.
     */
    private OkHttpClient getHttpClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

        // Custom interceptors replace both built-in cache interceptors; cacheConnection is then
        // ignored.
        if (interceptors != null) {
            for (Interceptor i : interceptors) {
                clientBuilder.addInterceptor(i);
            }
        } else if (isCacheConnection)
            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // A cached answer of any age is taken; without one the network answers.
                    request = request.newBuilder().cacheControl(new CacheControl.Builder()
                            .maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS).build()).build();
                    return chain.proceed(request);
                }
            });
        else
            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    // 28 days in seconds: 60 * 60 * 24 * 28 = 2,419,200.
                    int maxStale = 60 * 60 * 24 * 28; // 28 gün
                    // Without a context the network state cannot be checked, so requests always
                    // take the online branch.
                    if (context != null && !ConnectionHelper.isNetworkAvailable(context)) {
                        original = original.newBuilder()
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                .build();
                    } else {
                        //Cache valid olması için 60 sn
                        original = original.newBuilder()
                                .header("Cache-Control", "public, max-age=60")
                                .build();
                    }

                    return chain.proceed(original);
                }
            });

        // Logging is added after the cache interceptors so it records the rewritten Cache-Control
        // header.
        if (isDEBUG) {
            try {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                clientBuilder.addInterceptor(interceptor);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Cache bilgisi uygulamanın cache dizini altında tutulur.
         */
        if (context != null) {
            File httpCacheDirectory = new File(context.getCacheDir(), "responses");
            // Cache limit is 100 MB: 100 * 1024 * 1024 = 104,857,600 bytes.
            if (cache == null || !cache.directory().equals(httpCacheDirectory)) {
                cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
            }
            clientBuilder.cache(cache);
        }
        return clientBuilder.build();

    }

    /**
     * Changes the shared URL for all builders, not only this one.
     */
    public static void setBaseUrl(String baseUrl) {
        ServiceBuilder.baseUrl = baseUrl;
    }
}
