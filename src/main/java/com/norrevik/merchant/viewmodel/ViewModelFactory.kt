/*
 * Builds ViewModels for ViewModelProvider from an injected map of ViewModel class to Provider. It
 * uses an exact key match first, then the first subclass key, and fails otherwise.
 */
package com.norrevik.merchant.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // No exact match: fall back to the first registered subclass of the requested type
            for ((key, value) in creators) {
                // When several registered classes match, the map's iteration order decides which
                // one wins.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            // This unchecked cast holds because the key is modelClass or a subclass of it.
            // Provider failures are rethrown wrapped in a RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }
}
