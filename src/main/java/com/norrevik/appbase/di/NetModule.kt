/*
 * Builds the shared networking stack for Dagger: a Gson that maps field names to snake_case JSON
 * keys, and a Retrofit client whose OkHttp layer stamps each outgoing request with a device
 * User-Agent, a JSON content type and app credential headers from BuildConfig. provideRetrofit
 * takes the Gson made by provideGson, and the header-value check guards only the device product
 * name. Each binding is a singleton, so the app shares one client.
 */
package com.norrevik.appbase.di

import android.os.Build
import com.norrevik.appbase.BuildConfig
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norrevik.appbase.util.LiveDataCallAdapterFactory
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetModule constructor(private val appName: String, private val appVersion: String) {

    @Provides @Singleton
    fun providePicasso(): Picasso = Picasso.get()

    @Provides @Singleton
    fun provideRetrofit(gson: Gson): Retrofit {
        val okHttpClientBuilder = OkHttpClient.Builder()
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {

                        // Builds the User-Agent header: Android/22 YourApp/1.0.0 Manufacturer/Product
                        val product = if (Build.PRODUCT.isValidHeaderValue()) Build.PRODUCT else "Unreadable"
                        val userAgent = "Android/" + Build.VERSION.SDK_INT + " " + appName + "/" + appVersion + " " +
                                Build.MANUFACTURER + "/" + product

                        val requestInfo = chain.request()

                        // header() replaces rather than appends, so a value the caller set for any
                        // of these four names is overridden; the method and body are carried over
                        // unchanged.
                        val requestBuilder = requestInfo.newBuilder()
                                .header("User-Agent", userAgent)
                                .header("Content-Type", "application/json; charset=utf-8")
                                .header("X-APP-KEY", BuildConfig.X_APP_KEY)
                                .header("X-APP-SECRET", BuildConfig.X_APP_SECRET)
                                .method(requestInfo.method(), requestInfo.body())

                        return chain.proceed(requestBuilder.build())
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
        // As a network interceptor, Stetho runs after the application interceptor above, so it
        // sees the final headers sent on the wire.
        okHttpClientBuilder.addNetworkInterceptor(StethoInterceptor())


        val client = okHttpClientBuilder.build()

        // A JVM system property merchant.base_url, when set, takes precedence over the BuildConfig
        // base URL; the call adapter lets API methods return LiveData.
        return Retrofit.Builder()
                .baseUrl(System.getProperty("merchant.base_url", BuildConfig.BASE_URL))
                .client(client)
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    /**
     * Accepts only tab and printable ASCII from 0x20 to 0x7E, the same rule OkHttp applies to
     * header values; a null value or a product name containing é fails, so the User-Agent uses
     * Unreadable instead.
     */
    private fun String?.isValidHeaderValue(): Boolean {
        if (this == null) {
            return false
        }
        for (i in 0 until length) {
            val c = this[i]
            if (c <= '\u001f' && c != '\t' || c >= '\u007f') {
                return false
            }
        }
        return true
    }

    @Provides @Singleton
    fun provideGson(): Gson {
        // LOWER_CASE_WITH_UNDERSCORES turns a field such as appConfigInfo into app_config_info;
        // fields with an explicit @SerializedName keep that name.
        return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
    }

}
