/*
 * Turns each wallet and merchant backend operation into an observable resource. Every public
 * method builds a one-off NetworkBoundResource subclass whose createCall sends the request through
 * Api, whose processResponse returns the success body unchanged, and whose saveCallResult logs or
 * stores it; the method then returns asLiveData(). CacheManager is the state these calls share:
 * loginWallet and apiRegister write the wallet token and member profile, most later requests read
 * that token back as a header, historyShift reads the cached company id, and logoutWallet wipes
 * the cache. A login or registration must therefore succeed before the header-bearing calls carry
 * a session.
 */
package com.norrevik.appbase.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.ahamove.sdk.repository.AppExecutors
import com.norrevik.appbase.api.Api
import com.norrevik.appbase.db.CacheManager
import com.norrevik.appbase.model.Accountkit
import com.norrevik.appbase.model.AppConfig
import com.norrevik.appbase.model.DmData
import com.norrevik.appbase.model.ListStore
import com.norrevik.appbase.model.Member
import com.norrevik.appbase.model.RestMethod
import com.norrevik.appbase.model.RestPoint
import com.norrevik.appbase.model.RestShift
import com.norrevik.appbase.model.RestStore
import com.norrevik.appbase.model.RestTopup
import com.norrevik.appbase.model.SendTransaction
import com.norrevik.appbase.model.Shift
import com.norrevik.appbase.model.Topup
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance shares one AppExecutors, Api and CacheManager, so every caller sees the same
 * cached session.
 */
@Singleton
class Repository @Inject constructor(
    private val appExecutors: AppExecutors,
    internal val userApi: Api,
    internal val cacheManager: CacheManager
) {

    /**
     * Relative endpoint paths handed to Api methods. CHECK_SHIFT and APP_CONFIG are sent as they
     * are, while the list and history paths get a query string appended in their createCall.
     */
    companion object {
        private const val CHECK_SHIFT = "merchant/api/v1/get_current_shift"
        private const val LIST_TOPUP = "merchant/api/v1/topup/list_topup"
        private const val LIST_POINT = "merchant/api/v1/topup/list_topup_points"
        private const val LIST_METHOD = "merchant/api/v1/topup/list_topup_method"
        private const val APP_CONFIG = "app/api/v1/setting/app_config"
        private const val HISTORY_SHIFT = "merchant/api/v1/shift/list_shift_cashier"
        /**
         * A full absolute address, unlike the relative paths above. accountkitToken uses it only
         * when no system property overrides it.
         */
        private const val ACCOUNTKIT_TOKEN = "https://graph.accountkit.com/v1.3/me/"
    }

    /**
     * Holds the only caller-supplied value that reaches the cache besides the server response:
     * companyId is stamped onto the returned member before it is stored.
     */
    fun loginWallet(member: Member, companyId: String): LiveData<Resource<Member>> {

        return object : NetworkBoundResource<Member, Member>(appExecutors){
            override fun saveCallResult(item: Member) {
                super.saveCallResult(item)
                Log.i("TAG", "member login: $item")
                // Set after the log line and before updateMemberProfile, so the stored profile
                // carries this companyId. historyShift later reads it back from
                // cacheManager.memberProfile.
                item.companyId = companyId
                // The token saved here is what userTokenWalletHeader() supplies to the later
                // shift, topup, config, transaction and logout requests.
                cacheManager.updateUserWalletToken(item.token)
                cacheManager.updateMemberProfile(item)
            }

            override fun processResponse(response: ApiSuccessResponse<Member>): Member {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<Member>> {
                return userApi.loginWallet(member)

            }
        }.asLiveData()
    }

    /**
     * Sends the raw string wrapped as a one-entry JSON-style map. The result is only logged, so
     * nothing about the session changes.
     */
    fun checkUser(data: String): LiveData<Resource<Member>> {

        return object : NetworkBoundResource<Member, Member>(appExecutors){
            override fun saveCallResult(item: Member) {
                super.saveCallResult(item)
                Log.i("checkUser", "data: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<Member>): Member {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<Member>> {
                val body = mapOf("data" to data)
                return userApi.checkUser(body)
            }
        }.asLiveData()
    }

    /**
     * Passes the Member object itself as the request. No wallet header is attached, unlike the
     * shift and topup calls.
     */
    fun getStore(member: Member): LiveData<Resource<RestStore>>{

        return object : NetworkBoundResource<RestStore, RestStore>(appExecutors){
            override fun saveCallResult(item: RestStore) {
                super.saveCallResult(item)
                Log.i("TAG", "getStore: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<RestStore>): RestStore {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<RestStore>> {
                return userApi.getStore(member)
            }
        }.asLiveData()
    }

    /**
     * The header is read inside createCall, so it reflects whatever token is cached when the
     * request starts, not when openShift was called.
     */
    fun openShift(shift: Shift): LiveData<Resource<Shift>>{

        return object : NetworkBoundResource<Shift, Shift>(appExecutors){
            override fun saveCallResult(item: Shift) {
                super.saveCallResult(item)
                Log.i("TAG", "openShift: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<Shift>): Shift {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<Shift>> {
                val header = cacheManager.userTokenWalletHeader()
                return userApi.openShift(shift, header)
            }
        }.asLiveData()
    }

    /**
     * Mirrors openShift with a different Api method. The returned Shift is only logged, so no
     * local shift state is kept here.
     */
    fun closeShift(shift: Shift): LiveData<Resource<Shift>> {

        return object : NetworkBoundResource<Shift, Shift>(appExecutors){
            override fun saveCallResult(item: Shift) {
                super.saveCallResult(item)
                Log.i("TAG", "closeShift: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<Shift>): Shift {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<Shift>> {
                val header = cacheManager.userTokenWalletHeader()
                return userApi.closeShift(shift, header)
            }

        }.asLiveData()
    }

    /**
     * Filters topups by the shift's id through the query string.
     */
    fun listTopup(shift: Shift): LiveData<Resource<RestTopup>>{

        return object : NetworkBoundResource<RestTopup, RestTopup>(appExecutors){
            override fun saveCallResult(item: RestTopup) {
                super.saveCallResult(item)
                Log.i("TAG", "listTopup: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<RestTopup>): RestTopup {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<RestTopup>> {
                // Example: shiftId 42 gives "merchant/api/v1/topup/list_topup?shift_id=42". Values
                // are inserted with string templates and are not encoded.
                val url = "$LIST_TOPUP?shift_id=${shift.shiftId}"
                val header = cacheManager.userTokenWalletHeader()
                return userApi.listTopup(url, header)
            }

        }.asLiveData()
    }

    /**
     * Points and methods are scoped by the brand and store of the given shift, not by its shift
     * id.
     */
    fun listPoint(shift: Shift): LiveData<Resource<RestPoint>>{

        return object : NetworkBoundResource<RestPoint, RestPoint>(appExecutors){
            override fun saveCallResult(item: RestPoint) {
                super.saveCallResult(item)
                Log.i("TAG", "listPoint: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<RestPoint>): RestPoint {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<RestPoint>> {
                // Example: brandId 3 and storeId 7 give
                // "merchant/api/v1/topup/list_topup_points?brand_id=3&store_id=7".
                val url = "$LIST_POINT?brand_id=${shift.brandId}&store_id=${shift.storeId}"
                val header = cacheManager.userTokenWalletHeader()
                return userApi.listPoint(url, header)
            }

        }.asLiveData()
    }

    /**
     * Builds the same query shape as listPoint against the topup-method path.
     */
    fun listMethod(shift: Shift): LiveData<Resource<RestMethod>>{

        return object : NetworkBoundResource<RestMethod, RestMethod>(appExecutors){
            override fun saveCallResult(item: RestMethod) {
                super.saveCallResult(item)
                Log.i("TAG", "listMethod: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<RestMethod>): RestMethod {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<RestMethod>> {
                val url = "$LIST_METHOD?brand_id=${shift.brandId}&store_id=${shift.storeId}"
                val header = cacheManager.userTokenWalletHeader()
                return userApi.listMethod(url, header)
            }

        }.asLiveData()
    }

    /**
     * Takes no arguments. The server decides the current shift from the wallet header alone.
     */
    fun checkShift(): LiveData<Resource<Shift>> {
        return object : NetworkBoundResource<Shift, Shift>(appExecutors){
            override fun saveCallResult(item: Shift) {
                super.saveCallResult(item)
                Log.i("TAG", "checkShift: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<Shift>): Shift {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<Shift>> {
                val header = cacheManager.userTokenWalletHeader()
                return userApi.checkShift(CHECK_SHIFT, header)
            }
        }.asLiveData()
    }

    /**
     * Goes through the same wallet header, so it depends on a cached token like the merchant
     * calls.
     */
    fun appConfig(): LiveData<Resource<AppConfig>> {
        return object : NetworkBoundResource<AppConfig, AppConfig>(appExecutors){
            override fun saveCallResult(item: AppConfig) {
                super.saveCallResult(item)
                Log.i("TAG", "AppConfig: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<AppConfig>): AppConfig {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<AppConfig>> {
                val header = cacheManager.userTokenWalletHeader()
                return userApi.appConfig(APP_CONFIG, header)
            }
        }.asLiveData()
    }

    /**
     * Combines two sources: brand and store come from the argument, while the company id comes
     * from the cached member profile.
     */
    fun historyShift(store: ListStore): LiveData<Resource<RestShift>>{
        return object : NetworkBoundResource<RestShift, RestShift>(appExecutors){
            override fun saveCallResult(item: RestShift) {
                super.saveCallResult(item)
                Log.i("TAG", "historyShift: $item")
            }

            override fun processResponse(response: ApiSuccessResponse<RestShift>): RestShift {
                return response.body
            }

            override fun createCall(): LiveData<ApiResponse<RestShift>> {
                // If no login has stored a profile with companyId, this line depends on what
                // cacheManager.memberProfile yields. Example: brandId 3, companyId "c1", storeId 7
                // give "...list_shift_cashier?brand_id=3&company_id=c1&store_id=7".
                val url = "$HISTORY_SHIFT?brand_id=${store.brandId}&company_id=${cacheManager.memberProfile.companyId}&store_id=${store.storeId}"
                val header = cacheManager.userTokenWalletHeader()
                return userApi.historyShift(url, header)
            }
        }.asLiveData()
    }

    /**
     * Overrides no saveCallResult. Because the reply carries no body, the session cleanup happens
     * in processEmptyResponse.
     */
    fun logoutWallet(): LiveData<Resource<Void>>{
        return object : NetworkBoundResource<Void, Void>(appExecutors){
            override fun processResponse(response: ApiSuccessResponse<Void>): Void {
                return response.body
            }

            /**
             * The header is built from the cache before clear() runs, so the logout request still
             * carries the current token.
             */
            override fun createCall() = userApi.logoutWallet(cacheManager.userTokenWalletHeader())

            // Logout answers with an empty body; the local session is dropped then
            override fun processEmptyResponse() {
                cacheManager.clear()
            }
        }.asLiveData()
    }

    /**
     * The string is sent under the key "password" together with the wallet header. The returned
     * DmData is neither logged nor cached.
     */
    fun apiGetTransactionToken(data: String): LiveData<Resource<DmData>>{

        return object : NetworkBoundResource<DmData, DmData>(appExecutors){
            override fun saveCallResult(item: DmData) {
                super.saveCallResult(item)
            }

            override fun processResponse(response: ApiSuccessResponse<DmData>) = response.body

            /**
             * An expression body keeps the same request shape as the block-bodied createCall
             * methods elsewhere.
             */
            override fun createCall() = userApi.getTransactionToken(mapOf("password" to data), cacheManager.userTokenWalletHeader())

        }.asLiveData()
    }

    /**
     * Posts the caller's SendTransaction and returns the server's echo of the same type without
     * storing it.
     */
    fun apiSendTransaction(data: SendTransaction): LiveData<Resource<SendTransaction>> {
        return object : NetworkBoundResource<SendTransaction, SendTransaction>(appExecutors){
            override fun saveCallResult(item: SendTransaction) {
                super.saveCallResult(item)
            }

            override fun processResponse(response: ApiSuccessResponse<SendTransaction>) = response.body

            override fun createCall(): LiveData<ApiResponse<SendTransaction>> {
                return userApi.apiSendTransaction(data, cacheManager.userTokenWalletHeader())
            }
        }.asLiveData()
    }

    /**
     * Takes a SendTransaction as the request but resolves to a Topup.
     */
    fun apiTopup(data: SendTransaction): LiveData<Resource<Topup>> {
        return object : NetworkBoundResource<Topup, Topup>(appExecutors){
            override fun saveCallResult(item: Topup) {
                super.saveCallResult(item)
            }

            override fun processResponse(response: ApiSuccessResponse<Topup>) = response.body

            override fun createCall(): LiveData<ApiResponse<Topup>> {
                return userApi.apiTopup(data, cacheManager.userTokenWalletHeader())
            }
        }.asLiveData()
    }

    /**
     * The access token travels in the query string, and no wallet header is attached.
     */
    fun accountkitToken(data: String): LiveData<Resource<Accountkit>> {
        return object : NetworkBoundResource<Accountkit, Accountkit>(appExecutors){
            override fun saveCallResult(item: Accountkit) {
                super.saveCallResult(item)
            }

            override fun processResponse(response: ApiSuccessResponse<Accountkit>) = response.body

            override fun createCall(): LiveData<ApiResponse<Accountkit>> {
                // The "merchant.accountkit_url" system property replaces ACCOUNTKIT_TOKEN when it
                // is set. Example: with the property unset and data "abc", the request goes to the
                // constant followed by "?access_token=abc".
                return userApi.accountkitToken("${System.getProperty("merchant.accountkit_url", ACCOUNTKIT_TOKEN)}?access_token=${data}")
            }
        }.asLiveData()
    }

    /**
     * Like loginWallet, this stores the profile and token on success, but it sets no companyId, so
     * the cached profile keeps whatever companyId the response held.
     */
    fun apiRegister(phoneNumber: String, phoneCountryPrefix: String, phoneNationalNumber: String, fullname: String, email: String, password:String, rePassword: String, accountkitToken: String): LiveData<Resource<Member>> {
        return object : NetworkBoundResource<Member, Member>(appExecutors){
            override fun saveCallResult(item: Member) {
                super.saveCallResult(item)
                // The profile is stored before the token here, the reverse of loginWallet. Both
                // writes finish before the hook returns.
                cacheManager.updateMemberProfile(item)
                cacheManager.updateUserWalletToken(item.token)
            }

            override fun processResponse(response: ApiSuccessResponse<Member>) = response.body

            override fun createCall(): LiveData<ApiResponse<Member>> {
                // Maps the constructor-style arguments to the snake_case keys the register
                // endpoint reads. rePassword is sent as "confirm_password" and is not compared
                // with password in this method.
                return userApi.apiRegister(mapOf(
                    "phone_number" to phoneNumber,
                    "phone_country_prefix" to phoneCountryPrefix,
                    "phone_national_number" to phoneNationalNumber,
                    "fullname" to fullname,
                    "email" to email,
                    "password" to password,
                    "confirm_password" to rePassword,
                    "account_kit_token" to accountkitToken
                ))
            }
        }.asLiveData()
    }

}
