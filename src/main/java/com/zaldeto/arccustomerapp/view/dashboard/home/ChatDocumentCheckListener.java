/*
 * Handles the result of a Firestore document read and routes the user to SpecialWebViewActivity.
 * If the read succeeds but the document is missing, it writes a new users/{uid} document built
 * from stored preferences. It then opens the screen on a successful write through
 * SpecialWebOpenListener, or shows the error through ProfileLoadFailureListener. If the document
 * exists it dismisses the fragment's loader and opens the screen directly. A failed read only
 * dismisses the loader and logs.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;

import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.chatting.SpecialWebViewActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import timber.log.Timber;

public final class ChatDocumentCheckListener implements OnCompleteListener {
    public final HomeFragment homeFragment;

    public ChatDocumentCheckListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        Objects.requireNonNull(homeFragment);
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful; the raw Task is cast to DocumentSnapshot,
            // so a task with any other result type fails here with ClassCastException.
            DocumentSnapshot documentSnapshot = (DocumentSnapshot) task.getResult();
            if (!documentSnapshot.exists()) {
                // The avatar URL uses the stored user name, or "User" if none is stored, while the
                // firstName field below falls back to an empty string instead.
                String avatarUrl = "https://eu.ui-avatars.com/api/?name=" + PrefsManager.getInstance().getString("USER_NAME", "User") +
                        "&background=2BC289&color=fff&size=256";
                Timber.Forest.d("DOCUMENT DOES NOT EXISTS", new Object[0]);
                CollectionReference chatUserCollection = FirebaseFirestore.getInstance().collection("users");
                String uid = FirebaseAuth.getInstance().getUid();
                // requireNonNull throws NullPointerException when no user is signed in to
                // FirebaseAuth, so this path needs an authenticated session.
                Objects.requireNonNull(uid);
                DocumentReference chatUserDoc = chatUserCollection.document(uid);
                HashMap userData = new HashMap();
                // One server timestamp sentinel is used for both createdAt and updatedAt, so the
                // server fills both with its own write time.
                FieldValue serverTimestamp = FieldValue.serverTimestamp();
                userData.put("createdAt", serverTimestamp);
                userData.put("firstName", PrefsManager.getInstance().getString("USER_NAME", ""));
                userData.put("imageUrl", avatarUrl);
                userData.put("lastName", "");
                // lastSeen, metadata and role are written as explicit nulls, so the fields exist
                // in the document with null values.
                userData.put("lastSeen", null);
                userData.put("metadata", null);
                userData.put("role", null);
                userData.put("updatedAt", serverTimestamp);
                // set replaces the whole document at users/{uid} with this map.
                Task<Void> saveTask = chatUserDoc.set(userData);
                SpecialWebOpenListener successListener = new SpecialWebOpenListener(homeFragment);
                // Both listeners run on the main thread because they touch the loader dialog and
                // start an activity.
                Executor executor = TaskExecutors.MAIN_THREAD;
                saveTask.addOnSuccessListener(executor, successListener);
                saveTask.addOnFailureListener(executor, new ProfileLoadFailureListener(homeFragment));
            } else {
                homeFragment.loader.dismiss();
                Timber.Forest.d("DOCUMENT EXISTS", new Object[0]);
                homeFragment.startActivity(new Intent(homeFragment.requireActivity(), SpecialWebViewActivity.class));
            }
        } else {
            // This path checks isShowing before dismissing, while the exists branch above
            // dismisses unconditionally.
            if (homeFragment.loader.isShowing()) {
                homeFragment.loader.dismiss();
            }
            Exception exception = task.getException();
            Timber.Forest.d((Throwable) exception, "DOCUMENT CHECK TASK FAILED WITH: ", new Object[0]);
        }
    }
}
