/*
 * Lazily creates one Retrofit instance that uses Gson conversion, RxJava2 call adapters,
 * AppConfig.BASE_URL and an OkHttp client that adds common headers; create() builds service
 * interfaces from it.
 */
package com.cn.peltenor.network;

import com.cn.peltenor.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	/**
	 * The base URL and client are fixed once the singleton is built, so later changes need a new
	 * ApiClient.
	 */
	private Retrofit retrofit = new Retrofit.Builder()
			.client(createClient())
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			.baseUrl(AppConfig.BASE_URL)
			.build();

	private ApiClient() {
	}

	public <T> T create(Class<T> clazz) {
		return retrofit.create(clazz);
	}

	private static ApiClient instance = null;

	/**
	 * instance is checked again inside the lock, so two threads racing past the first check still
	 * create only one ApiClient.
	 */
	public static ApiClient getInstance() {
		if (instance == null) {
			synchronized (ApiClient.class){
				if(instance == null){
					instance = new ApiClient();
				}
			}
		}
		return instance;
	}

	/**
	 * Each call builds a separate client with 20-second connect and read timeouts, retry on
	 * connection failure, and HeaderInterceptor.
	 */
	public static OkHttpClient createClient() {
		return new OkHttpClient.Builder()
				.retryOnConnectionFailure(true)
				.connectTimeout(20, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS)
				.addInterceptor(new HeaderInterceptor())
				.build();
	}


}
