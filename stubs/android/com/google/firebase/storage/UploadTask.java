// Stand-in for firebase-storage (com.google.firebase.storage), which can't be had here. Written from
// AvatarBussiness, which only adds a success listener to the task StorageReference.putFile returns.
// Backed by a play-services-tasks Task, so listeners run on the main thread as Firebase's do.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/** An upload started by StorageReference.putFile. */
public final class UploadTask {

    private final Task<TaskSnapshot> task;

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    /** Called on the main thread once the file is stored. */
    @NonNull
    public UploadTask addOnSuccessListener(@NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    /** The state of a finished upload. */
    public static final class TaskSnapshot {
        /**
         * Carries no progress or metadata, unlike Firebase's TaskSnapshot.
         */
        TaskSnapshot() {
        }
    }
}
