/*
 * Declares the backend endpoints as a Retrofit interface whose calls return LiveData wrapping an
 * ApiResponse, so callers observe results instead of executing a Call. This return type works only
 * when the Retrofit instance has a call adapter that produces LiveData. Fixed endpoints take their
 * paths from the companion constants. The bare @GET methods leave the whole address to the caller,
 * and headers are passed per request.
 */
package com.norrevik.appbase.api

import androidx.lifecycle.LiveData
import com.norrevik.appbase.model.Accountkit
import com.norrevik.appbase.model.AppConfig
import com.norrevik.appbase.model.DmData
import com.norrevik.appbase.model.Member
import com.norrevik.appbase.model.RestMethod
import com.norrevik.appbase.model.RestPoint
import com.norrevik.appbase.model.RestShift
import com.norrevik.appbase.model.RestStore
import com.norrevik.appbase.model.RestTopup
import com.norrevik.appbase.model.SendTransaction
import com.norrevik.appbase.model.Shift
import com.norrevik.appbase.model.Topup
import com.norrevik.appbase.repository.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface Api {
    @GET
    fun appConfig(@Url url: String, @HeaderMap headers: Map<String, String?>): LiveData<ApiResponse<AppConfig>>

    /**
     * Header values are typed nullable here, but Retrofit rejects a header map that holds a null
     * value when it builds the request, so callers must fill every entry.
     */
    @GET
    fun listMethod(@Url url: String, @HeaderMap headers: Map<String, String?>): LiveData<ApiResponse<RestMethod>>

    @GET
    fun listPoint(@Url url: String, @HeaderMap headers: Map<String, String?>): LiveData<ApiResponse<RestPoint>>

    @GET
    fun listTopup(@Url url: String, @HeaderMap headers: Map<String, String?>): LiveData<ApiResponse<RestTopup>>

    /**
     * With Void as the body type, only whether the response succeeded matters, and no body is
     * parsed.
     */
    @GET(API_LOGOUT)
    fun logoutWallet(@HeaderMap headers: Map<String, String?>): LiveData<ApiResponse<Void>>

    /**
     * The map is serialized by the Retrofit instance's converter, so its keys become the request
     * fields exactly as given.
     */
    @POST(API_REGISTER)
    fun apiRegister(@Body data: Map<String, String>): LiveData<ApiResponse<Member>>

    @POST(API_CHECKUSER)
    fun checkUser(@Body data: Map<String, String>): LiveData<ApiResponse<Member>>

    @POST(API_SendTransaction)
    fun apiSendTransaction(@Body sendTransaction: SendTransaction,
                           @HeaderMap header: Map<String, String>): LiveData<ApiResponse<SendTransaction>>

    @POST(API_LIST_STORE_CASHIER)
    fun getStore(@Body member: Member): LiveData<ApiResponse<RestStore>>

    @POST(API_GetTransactionToken)
    fun getTransactionToken(@Body data: Map<String, String>,
                            @HeaderMap header: Map<String, String?>): LiveData<ApiResponse<DmData>>

    @POST(OPEN_SHIFT)
    fun openShift(@Body shift: Shift,
                  @HeaderMap headers: Map<String, String?>): LiveData<ApiResponse<Shift>>

    @POST(CLOSE_SHIFT)
    fun closeShift(@Body shift: Shift,
                   @HeaderMap headers: Map<String, String?>): LiveData<ApiResponse<Shift>>

    @POST(API_LOGIN)
    fun loginWallet(@Body member: Member): LiveData<ApiResponse<Member>>

    @POST(API_TOPUP)
    fun apiTopup(@Body sendTransaction: SendTransaction,
                 @HeaderMap header: Map<String, String>): LiveData<ApiResponse<Topup>>

    @GET
    fun checkShift(@Url url: String,
                   @HeaderMap headers: Map<String, String?>): LiveData<ApiResponse<Shift>>

    @GET
    fun accountkitToken(@Url url: String): LiveData<ApiResponse<Accountkit>>

    @GET
    fun historyShift(@Url url: String,
                     @HeaderMap headers: Map<String, String?>): LiveData<ApiResponse<RestShift>>

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path instead
     * of replacing it. Only the three non-private constants can be used outside the interface.
     */
    companion object {
        private const val API_CHECKUSER = "user/api/v1/checkuser"
        const val API_GetTransactionToken = "user/api/v1/generate_wallet_transaction_token"
        private const val API_LIST_STORE_CASHIER = "merchant/api/v1/cashier/list_store_cashier"
        private const val API_LOGIN = "merchant/api/v1/login_manager"
        private const val API_LOGOUT = "merchant/api/v1/logout"
        private const val API_REGISTER = "user/api/v1/register"
        const val API_SendTransaction = "wallet/api/v1/send_point_transaction"

        /**
         * topup
         */
        const val API_TOPUP = "merchant/api/v1/topup"
        private const val CLOSE_SHIFT = "merchant/api/v1/shift/close_shift"
        private const val OPEN_SHIFT = "merchant/api/v1/shift"
    }
}
