package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.File;

/** Stand-in: a Storage path; its download URL is the file:// Uri of the file under the storage folder. */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String childPath) {
        String trimmed = childPath.replaceAll("^/+|/+$", "");
        return new StorageReference(path.isEmpty() ? trimmed : path + "/" + trimmed);
    }

    /** Fails when no file is there, as Storage does for a missing object. */
    public Task<Uri> getDownloadUrl() {
        File file = new File(System.getProperty("stubs.storage", "stubs/storage"), path);
        if (file.isFile()) {
            return Tasks.forResult(Uri.fromFile(file.getAbsoluteFile()));
        }
        // A FirebaseException, where Storage fails with a StorageException, code
        // ERROR_OBJECT_NOT_FOUND.
        return Tasks.forException(new FirebaseException("Object does not exist at location: " + path));
    }
}
