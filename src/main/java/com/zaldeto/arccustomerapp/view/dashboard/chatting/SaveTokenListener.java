/*
 * Stores the messaging token fetched by FetchTokenRunnable in a Firestore document named after the
 * signed-in Firebase user's uid. If the fetch failed or no user is signed in, it returns without
 * writing anything.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Objects;

final class SaveTokenListener implements OnCompleteListener<String> {

    static final SaveTokenListener INSTANCE = new SaveTokenListener();

    @Override
    public final void onComplete(Task<String> task) {
        CollectionReference tokenCollection = FirebaseFirestore.getInstance().collection("token");
        String uid = FirebaseAuth.getInstance().getUid();
        // uid is null when no user is signed in, and task.getResult() is read only after the task
        // has succeeded.
        if (!task.isSuccessful() || uid == null) {
            return;
        }
        Objects.requireNonNull(uid);
        DocumentReference tokenDocument = tokenCollection.document(uid);
        HashMap<String, Object> tokenData = new HashMap<>();
        tokenData.put("token", task.getResult());
        // set without merge options replaces the whole document with this single token field.
        Task<Void> saveTask = tokenDocument.set(tokenData);
        // The success listener runs on the main thread and only logs.
        saveTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, LogSuccessListener.INSTANCE);
    }
}
