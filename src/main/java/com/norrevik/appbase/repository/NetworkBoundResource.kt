package com.norrevik.appbase.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ahamove.sdk.repository.AppExecutors

/**
 * Runs one network call and reports it as LOADING, then SUCCESS with the processed body (saved on
 * the disk executor first) or ERROR with the server's message. An empty answer runs
 * [processEmptyResponse] and succeeds with no data.
 */
abstract class NetworkBoundResource<ResultType, RequestType>(private val appExecutors: AppExecutors) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        // Set before createCall, so observers see LOADING first.
        result.value = Resource.loading(null)
        val apiResponse = createCall()
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            when (response) {
                is ApiSuccessResponse -> appExecutors.diskIO().execute {
                    val item = processResponse(response)
                    saveCallResult(item)
                    appExecutors.mainThread().execute { result.value = Resource.success(item) }
                }
                is ApiEmptyResponse -> {
                    // Runs on the thread that delivers the source's value, not on diskIO.
                    processEmptyResponse()
                    result.value = Resource.success(null)
                }
                is ApiErrorResponse -> result.value = Resource.error(response.errorMessage, null)
            }
        }
    }

    /**
     * Runs on the diskIO thread; by default nothing is saved.
     */
    open fun saveCallResult(item: ResultType) {}

    open fun processEmptyResponse() {}

    abstract fun processResponse(response: ApiSuccessResponse<RequestType>): ResultType

    abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    fun asLiveData(): LiveData<Resource<ResultType>> = result
}
