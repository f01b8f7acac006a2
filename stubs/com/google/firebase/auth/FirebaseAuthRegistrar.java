package com.google.firebase.auth;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Stand-in: Auth's component registrar; each app start gets a fresh FirebaseAuth, with no user. */
public class FirebaseAuthRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseAuth.class)
                .factory(c -> new FirebaseAuth())
                .eagerInDefaultApp()
                .build());
    }
}
