// Stand-in for firebase-storage (com.google.firebase.storage), which can't be had here. Written from
// AvatarBussiness: child(path), putFile(uri) and getDownloadUrl(). putFile copies the Uri's content to a
// file under the app's files dir; getDownloadUrl answers that file's Uri.
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A path in the storage. */
public final class StorageReference {

    private final FirebaseStorage storage;
    /** Normalized: no leading, trailing or doubled '/', no "." or ".." segments; "" is the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at {@code pathString} below this one. */
    @NonNull
    public StorageReference child(@NonNull String pathString) {
        String childPath = normalize(pathString);
        if (childPath.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        return new StorageReference(storage, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /**
     * Stores the content of {@code uri} (a file or content Uri) at this path, replacing what was there.
     * Listeners run on the main thread once the copy is done.
     */
    @NonNull
    public UploadTask putFile(@NonNull final Uri uri) {
        final TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        FirebaseStorage.IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(uri);
                    source.setResult(new UploadTask.TaskSnapshot());
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        });
        return new UploadTask(source.getTask());
    }

    /** The Uri of the stored object; fails with FileNotFoundException when nothing is stored here. */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        final TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        FirebaseStorage.IO.execute(new Runnable() {
            @Override
            public void run() {
                File file = path.isEmpty() ? null : storage.fileFor(path);
                if (file != null && file.isFile()) {
                    // Answers a local file Uri, where Firebase answers an https download URL.
                    source.setResult(Uri.fromFile(file));
                } else {
                    // A missing object fails with FileNotFoundException here, where Firebase fails
                    // with a StorageException for an object not found.
                    source.setException(new FileNotFoundException("Object does not exist at location: " + path));
                }
            }
        });
        return source.getTask();
    }

    private void copy(Uri uri) throws IOException {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Cannot upload to the root of the storage");
        }
        File target = storage.fileFor(path);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        InputStream in = storage.context().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        File partial = new File(target.getPath() + ".part");
        try {
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if ((target.exists() && !target.delete()) || !partial.renameTo(target)) {
            partial.delete();
            throw new IOException("Cannot store " + target);
        }
    }

    static String normalize(String location) {
        StringBuilder normalized = new StringBuilder();
        for (String segment : location.split("/")) {
            if (segment.isEmpty() || segment.equals(".") || segment.equals("..")) {
                continue;
            }
            if (normalized.length() > 0) {
                normalized.append('/');
            }
            normalized.append(segment);
        }
        return normalized.toString();
    }
}
