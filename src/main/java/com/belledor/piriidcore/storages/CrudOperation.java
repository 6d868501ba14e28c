/*
 * Each public method first checks FirebaseHelper.isLoggedIn and, if that fails, reports the
 * user_not_logged_in string through onFetchError without touching Firestore. Otherwise it starts
 * one asynchronous Firestore call, and that call's completion listener reports to the single
 * DataListener given at construction. A read ends in either an error carrying the task's exception
 * message or a map, which may be empty. The write reports only failures, and callers tell results
 * apart by the collection string passed back.
 */
package com.belledor.piriidcore.storages;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belledor.piriidcore.R;
import com.belledor.piriidcore.helper.FirebaseHelper;
import com.belledor.piriidcore.models.MailingModel;
import com.belledor.piriidcore.storages.interfaces.DataListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the mailing lists and the user's subscriptions from Firestore and reports them to the
 * listener under the collection name. Every call needs a signed-in user.
 */
public class CrudOperation {

    /**
     * Each constant carries its Firestore name; getName gives the string used as the collection
     * path and as the tag handed to the listener.
     */
    public enum Collections {
        MAILINGLIST("mailinglist"),
        SUBSCRIPTIONS("subscriptions");

        private final String name;

        Collections(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The context serves the login check, the database lookup and the error string; the listener
     * receives every result and error of this object.
     */
    private Context context;
    private DataListener listener;

    public CrudOperation(Context context, DataListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The application's document holds mailing id -> {title, desc}; the listener gets a HashMap of
     * mailing id -> MailingModel, empty when the document does not exist.
     */
    public void fetchMailingList(final String collection, String applicationId) {
        // The error is tagged with the collection the caller asked for, so a listener serving
        // several reads knows which one failed.
        if (!FirebaseHelper.isLoggedIn(context)) {
            listener.onFetchError(context.getString(R.string.user_not_logged_in), collection);
            return;
        }
        // The caller's collection name is used as given; passing Collections.MAILINGLIST.getName()
        // reads the mailinglist document named by applicationId.
        FirebaseHelper.getDB(context).collection(collection).document(applicationId).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (!task.isSuccessful()) {
                            listener.onFetchError(task.getException().getMessage(), collection);
                            return;
                        }
                        Map<String, Object> mailings = new HashMap<>();
                        // A missing document is not an error: the listener still gets
                        // onFetchCompleted, with an empty map.
                        if (task.getResult().exists()) {
                            Gson gson = new Gson();
                            for (Map.Entry<String, Object> entry : task.getResult().getData().entrySet()) {
                                // Each value goes through a JSON tree into MailingModel, so
                                // {title: "News", desc: "Weekly"} fills those fields by name;
                                // fields absent from the stored map keep their defaults, e.g.
                                // selected stays false.
                                mailings.put(entry.getKey(), gson.fromJson(gson.toJsonTree(entry.getValue()), MailingModel.class));
                            }
                        }
                        listener.onFetchCompleted(mailings, collection);
                    }
                });
    }

    /**
     * The user's document (keyed by mail) holds mailing id -> Boolean; the listener gets that map,
     * empty when the document does not exist.
     */
    public void fetchEvent(final String collection, String mail) {
        if (!FirebaseHelper.isLoggedIn(context)) {
            listener.onFetchError(context.getString(R.string.user_not_logged_in), collection);
            return;
        }
        FirebaseHelper.getDB(context).collection(collection).document(mail).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (!task.isSuccessful()) {
                            listener.onFetchError(task.getException().getMessage(), collection);
                            return;
                        }
                        Map<String, Object> subscriptions = new HashMap<>();
                        if (task.getResult().exists()) {
                            // Values are passed on as Firestore returned them, e.g. {"news":
                            // true}.
                            subscriptions.putAll(task.getResult().getData());
                        }
                        listener.onFetchCompleted(subscriptions, collection);
                    }
                });
    }

    /**
     * Merges key -> isSelected into the user's subscriptions document; only a failure is reported.
     */
    public void updateSubscriptionStatus(String key, boolean isSelected, String mail) {
        // Unlike the reads, the collection is fixed here, so any error from this method is tagged
        // subscriptions.
        final String collection = Collections.SUBSCRIPTIONS.getName();
        if (!FirebaseHelper.isLoggedIn(context)) {
            listener.onFetchError(context.getString(R.string.user_not_logged_in), collection);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        // The single-entry map with a merge writes only this key: storing news=false leaves every
        // other subscription in the document as it was.
        data.put(key, isSelected);
        FirebaseHelper.getDB(context).collection(collection).document(mail).set(data, SetOptions.merge())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Success triggers no callback, so the caller's own switch state stands as
                        // the current value; a failure arrives through onFetchError just like a
                        // read error.
                        if (!task.isSuccessful()) {
                            listener.onFetchError(task.getException().getMessage(), collection);
                        }
                    }
                });
    }
}
