package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import com.google.android.gms.tasks.e;
import com.google.android.gms.tasks.j;
import com.google.android.gms.tasks.l;
import com.google.android.gms.tasks.m0;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Objects;

final class SaveTokenListener implements e {

    static final SaveTokenListener INSTANCE = new SaveTokenListener();

    @Override
    public final void onComplete(j task) {
        com.google.firebase.firestore.d tokenCollection = FirebaseFirestore.b().a("token");
        String uid = FirebaseAuth.getInstance().e();
        Objects.requireNonNull(uid);
        com.google.firebase.firestore.f tokenDocument = tokenCollection.a(uid);
        HashMap<String, Object> tokenData = new HashMap<>();
        tokenData.put("token", task.o());
        j<Void> saveTask = tokenDocument.a(tokenData);
        ((m0) saveTask).i(l.a, LogSuccessListener.INSTANCE);
    }
}
