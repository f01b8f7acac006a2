package d.d.d.g0;

import android.net.Uri;

import com.google.firebase.storage.StorageReference;

import d.d.b.b.m.e0;
import d.d.b.b.m.h_2;

/** Stub: StorageReference under its obfuscated name; hands on to the stand-in StorageReference. */
public class f_2 {
    private final StorageReference reference;

    public f_2(StorageReference reference) {
        this.reference = reference;
    }

    /** child(path) */
    public f_2 d(String path) {
        return new f_2(reference.child(path));
    }

    /** getDownloadUrl(): an e0, which callers cast it to */
    public h_2<Uri> g() {
        return new e0<>(reference.getDownloadUrl());
    }
}
