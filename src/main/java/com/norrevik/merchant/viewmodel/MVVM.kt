/*
 * Exposes the merchant app's login, store, shift, config, transaction and registration calls to
 * the UI, forwarding each one straight to the injected Repository. Every method returns the
 * Repository's LiveData of Resource untouched. So loading, success and error states, and any
 * network or cache work, are decided in the Repository, and observers receive them through
 * lifecycle-aware LiveData. The ViewModel holds no request state between calls: callers pass the
 * Member, Shift or ListStore that scopes each request.
 */
package com.norrevik.merchant.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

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
import com.norrevik.appbase.repository.Repository
import com.norrevik.appbase.repository.Resource

import javax.inject.Inject

/**
 * Created through ViewModelFactory, which throws unless its injected map holds a Provider for this
 * class or a subclass of it.
 */
class MVVM @Inject constructor(
    var repository: Repository,
    var mCache: CacheManager
) : ViewModel() {

    fun login(
        member: Member,
        companyId: String
    ): LiveData<Resource<Member>> {
        return repository.loginWallet(member, companyId)
    }

    /**
     * Resource<Void> carries only the status of the wallet logout, with no data.
     */
    fun logout(): LiveData<Resource<Void>> {
        return repository.logoutWallet()
    }

    fun getListStore(
        member: Member
    ): LiveData<Resource<RestStore>> {
        return repository.getStore(member)
    }

    /**
     * Shift history is requested per store, so a ListStore has to be chosen before calling this.
     */
    fun historyShift(
        listStore: ListStore
    ): LiveData<Resource<RestShift>> {
        return repository.historyShift(listStore)
    }

    fun openShift(
        shift: Shift
    ): LiveData<Resource<Shift>> {
        return repository.openShift(shift)
    }

    fun closeShift(
        shift: Shift
    ): LiveData<Resource<Shift>> {
        return repository.closeShift(shift)
    }

    /**
     * Takes no argument, unlike openShift and closeShift, so which shift is checked is left
     * entirely to the Repository.
     */
    fun checkShift(): LiveData<Resource<Shift>> {
        return repository.checkShift()
    }

    fun appConfig(): LiveData<Resource<AppConfig>> {
        return repository.appConfig()
    }

    /**
     * listTopup, listMethod and listPoint all take the current Shift, so a Shift, such as one
     * returned by openShift or checkShift, is needed first.
     */
    fun listTopup(shift: Shift): LiveData<Resource<RestTopup>> {
        return repository.listTopup(shift)
    }

    fun listMethod(shift: Shift): LiveData<Resource<RestMethod>> {
        return repository.listMethod(shift)
    }

    fun listPoint(shift: Shift): LiveData<Resource<RestPoint>> {
        return repository.listPoint(shift)
    }

    fun checkUser(phoneNumber: String): LiveData<Resource<Member>> {
        return repository.checkUser(phoneNumber)
    }


    /**
     * Forwards to apiGetTransactionToken under a shorter name, passing the data string unchanged.
     */
    fun apiGetTranToken(data: String): LiveData<Resource<DmData>> {
        return repository.apiGetTransactionToken(data)
    }

    fun apiSendTransaction(
        data: SendTransaction
    ): LiveData<Resource<SendTransaction>> {
        return repository.apiSendTransaction(data)
    }

    /**
     * Takes the same SendTransaction payload as apiSendTransaction but yields a Topup instead of a
     * SendTransaction.
     */
    fun apiTopup(
        data: SendTransaction
    ): LiveData<Resource<Topup>> {
        return repository.apiTopup(data)
    }

    fun accountKitToken(token: String): LiveData<Resource<Accountkit>> {
        return repository.accountkitToken(token)
    }

    /**
     * All eight values go to apiRegister in this order with no check here, not even that password
     * equals rePassword.
     */
    fun register(
        phoneNumber: String,
        phoneCountryPrefix: String,
        phoneNationalNumber: String,
        fullname: String,
        email: String,
        password: String,
        rePassword: String,
        accountkitToken: String
    ): LiveData<Resource<Member>> {
        return repository.apiRegister(
            phoneNumber,
            phoneCountryPrefix,
            phoneNationalNumber,
            fullname,
            email,
            password,
            rePassword,
            accountkitToken
        )
    }
}
