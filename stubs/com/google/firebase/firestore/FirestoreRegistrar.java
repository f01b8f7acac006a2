package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.firestore.core.FirestoreClient;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in: Firestore's component registrar. Each app start (FirebaseApp.initializeApp) makes the
 * app's instance registry, whose documents are freshly loaded from the data file that the system
 * property stubs.firestore names (default stubs/firestore.json).
 */
public class FirestoreRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirestoreMultiDbComponent.class)
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.required(Context.class))
                .factory(c -> {
                    // Firestore reads its backend; this stub loads all documents from a file.
                    String dataFile = System.getProperty("stubs.firestore", "stubs/firestore.json");
                    return new FirestoreMultiDbComponent(c.get(FirebaseApp.class), c.get(Context.class),
                            FirestoreClient.load(dataFile), dataFile);
                })
                .eagerInDefaultApp()
                .build());
    }
}
