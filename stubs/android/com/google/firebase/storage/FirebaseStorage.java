// Stand-in for firebase-storage (com.google.firebase.storage), which can't be had here. Written from
// AvatarBussiness: getInstance(), getReference() and getReference(path). Objects are kept as files under
// the app's files dir (files/firebase-storage/<path>) instead of a Cloud Storage bucket.
package com.google.firebase.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** The storage of the running app, kept on local storage. */
public final class FirebaseStorage {

    private static final String ROOT_DIR = "firebase-storage";

    /** One background thread, so an upload and a later lookup of the same object run in order. */
    static final Executor IO = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, "firebase-storage-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static FirebaseStorage instance;

    private final Context context;
    private final File root;

    private FirebaseStorage(Context context) {
        this.context = context;
        this.root = new File(context.getFilesDir(), ROOT_DIR);
    }

    /** The storage of the running application. */
    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        Context context = applicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseStorage(context);
        }
        return instance;
    }

    /** The root of the storage. */
    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The object at {@code location}, a '/'-separated path from the root. */
    @NonNull
    public StorageReference getReference(@NonNull String location) {
        return new StorageReference(this, StorageReference.normalize(location));
    }

    Context context() {
        return context;
    }

    File fileFor(String path) {
        return new File(root, path);
    }

    /**
     * The default FirebaseApp's context when one is initialized; otherwise the process's application,
     * as FirebaseApp itself would have found it.
     */
    private static Context applicationContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            // no default FirebaseApp in this process: fall back to the running application
        }
        // Unlike Firebase, whose getInstance() throws IllegalStateException when no default
        // FirebaseApp is initialized, this stub falls back to the running application.
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application instanceof Context) {
                return ((Context) application).getApplicationContext();
            }
        } catch (ReflectiveOperationException ignored) {
            // reported below
        }
        throw new IllegalStateException("FirebaseStorage: no application is running in this process");
    }
}
