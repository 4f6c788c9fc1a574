/*
 * Supplies one app-wide Room CacheManager database in ipos.db; a schema change with no migration
 * wipes and recreates its tables rather than failing.
 */
package com.norrevik.appbase.di

import android.app.Application
import androidx.room.Room
import com.norrevik.appbase.db.CacheManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CacheModule {
    @Provides @Singleton
    fun provideDb(app: Application) =
            Room.databaseBuilder(app, CacheManager::class.java, "ipos.db")
                    .fallbackToDestructiveMigration()
                    .build()
}
