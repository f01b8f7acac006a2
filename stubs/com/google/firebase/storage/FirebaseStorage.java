package com.google.firebase.storage;

/**
 * Stand-in: Firebase Storage. Its objects are the files under the folder that the system property
 * stubs.storage names (default stubs/storage), read at each call.
 */
public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
