package com.norrevik.appbase.repository

import org.json.JSONObject
import retrofit2.Response

/**
 * Outcome of one Api call: a body, an empty answer (no body or 204), or an error whose message is
 * the "message" field of the error body when the server sends one.
 */
sealed class ApiResponse<T> {
    companion object {
        /**
         * A throwable with no message still yields an error, reading "unknown error".
         */
        fun <T> create(error: Throwable): ApiErrorResponse<T> =
            ApiErrorResponse(error.message ?: "unknown error")

        fun <T> create(response: Response<T>): ApiResponse<T> {
            if (response.isSuccessful) {
                val body = response.body()
                // A 204 is empty even if a body object was made.
                return if (body == null || response.code() == 204) ApiEmptyResponse() else ApiSuccessResponse(body)
            }
            val raw = response.errorBody()?.string()
            val msg = try {
                // {"message":"Shift closed"} gives "Shift closed"; JSON without "message", or text
                // that is not JSON, gives the raw body.
                JSONObject(raw).optString("message", raw)
            } catch (e: Exception) {
                raw
            }
            // With no or empty error body, the HTTP reason phrase is used.
            return ApiErrorResponse(if (msg.isNullOrEmpty()) response.message() else msg)
        }
    }
}

class ApiEmptyResponse<T> : ApiResponse<T>()

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
