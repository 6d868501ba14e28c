/*
 * Declares the Retrofit HTTP endpoints. Each method returns a Call whose body converts into the
 * given type. @Path arguments replace the matching braces in the URL template. Full URLs in the
 * annotations are used as they are, not resolved against a base URL.
 */
package com.belledor.dergikapak.service;

import com.belledor.dergikapak.service.data.BaseData;
import com.belledor.dergikapak.service.data.Magazine;
import com.belledor.dergikapak.service.data.Version;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ServiceClient {

    @GET(ServiceUrl.GET_MAGAZINES)
    Call<BaseData<List<Magazine>>> getMagazines();

    @GET(ServiceUrl.GET_NEWS_DETAILS)
    Call<BaseData<List<Magazine>>> getMagazineDetails(@Path("name") String name, @Path("date") String date);

    @GET(ServiceUrl.VERSION_CHECK)
    Call<BaseData<Version>> checkVersion(@Path("appId") Integer appId, @Path("version") Integer version);    
    
    @GET(ServiceUrl.GET_SPOTS)
    Call<BaseData<List<Magazine>>> getSpots(@Path("name") String name, @Path("date") String date);
    
    @GET("http://push.sample-host.example/RegisterDevice/Android/SampleApp/SampleApp/{regId}/{mac}/SampleApp")
    Call<String> registerDevice(@Path("regId") String regId, @Path("mac") String mac);
    
}
