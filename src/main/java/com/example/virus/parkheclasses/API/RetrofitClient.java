/*
 * Holds one lazily built Retrofit instance, set up with a base URL and a Gson converter, and hands
 * out implementations of the endpoint interfaces in this package. Every caller goes through
 * getInstance, so all screens share the same Retrofit object and its configuration. Each getter
 * asks Retrofit to create an implementation of its interface on every call, and the screens then
 * enqueue calls on that object.
 */
package com.example.virus.parkheclasses.API;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Read once, when the class loads, from the institute.baseUrl system property, with the
     * default used if the property is absent. Retrofit's builder requires a base URL ending in a
     * slash, so an override must keep the trailing slash.
     */
    public static final String BASE_URL = System.getProperty("institute.baseUrl", "http://institute.example/webServices/");

    private static RetrofitClient mInstance;

    private Retrofit retrofit;
    private RetrofitClient(){
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    /**
     * Synchronized so that two threads calling this for the first time cannot both see null and
     * build two clients.
     */
    public static synchronized RetrofitClient getInstance(){
        if(mInstance == null){
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }
    public signUpAPI getsignUpAPI(){
        return  retrofit.create(signUpAPI.class);
    }
    public loginAPI getLoginAPI(){
        return  retrofit.create(loginAPI.class);
    }
    public LoadingAPI getLoadingAPI(){
        return  retrofit.create(LoadingAPI.class);
    }
    public testHistoryListAPI getTestHistoryListAPI(){

        return  retrofit.create(testHistoryListAPI.class);
    }
    public testStartListAPI getTestStartListAPI(){
        return retrofit.create(testStartListAPI.class);
    }
    public SolveTestAPI getSolveTestAPI(){
        return retrofit.create(SolveTestAPI.class);
    }
    public TestHistoryDetailsAPI getTestHistoryDetailsAPI(){
        return retrofit.create(TestHistoryDetailsAPI.class);
    }
    public NotifyAPI getNotifyAPI(){
        return retrofit.create(NotifyAPI.class);
    }
    public NotificationAPI getNotificationAPI(){
        return retrofit.create(NotificationAPI.class);
    }
    public testRankListAPI getTestRankListAPI(){
        return retrofit.create(testRankListAPI.class);
    }
}
