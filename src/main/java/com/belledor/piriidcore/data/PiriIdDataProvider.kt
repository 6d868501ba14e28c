/*
 * Stores per-user data in Firestore documents named by the signed-in Firebase user's uid, with
 * each app's data nested under its appId field. Notification subscriptions are kept as appId, then
 * key, then entry mapped to a Boolean. Adding and removing both build a nested change map and pass
 * it to one update routine, which creates the document or writes each field path and then deletes
 * keys left empty. Extras are any object converted by Gson to and from a map under appId. Each
 * public call first checks login and reports only through its Callback, asynchronously.
 */
package com.belledor.piriidcore.data

import android.content.Context
import android.support.v4.util.Pair
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.belledor.piriidcore.helper.FirebaseHelper
import com.belledor.piriidcore.interfaces.Callback

/**
 * The constructor is private, so instances come only from the companion's getInstance.
 */
class PiriIdDataProvider private constructor(firebaseApp: FirebaseApp) : DataProviderBase(firebaseApp) {

    /**
     * Each pair is (key, entry) and marks that entry true, e.g. ("news","sports") and
     * ("news","tech") give {news: {sports: true, tech: true}}.
     */
    fun addNotificationSubscription(callback: Callback<Boolean>, vararg notificationSubscriptions: Pair<String?, String?>) {
        val data = getAsHashMap(true, *notificationSubscriptions)
        updateNotificationSubscription(callback, data)
    }

    /**
     * Same nested shape as adding, but each leaf holds FieldValue.delete(), so the write removes
     * those field paths instead of storing false.
     */
    fun removeNotificationSubscription(callback: Callback<Boolean>, vararg notificationSubscriptions: Pair<String?, String?>) {
        val data = getAsHashMap(FieldValue.delete(), *notificationSubscriptions)
        updateNotificationSubscription(callback, data)
    }

    /**
     * The result groups, by key, only the entries whose stored value is true; a key with no true
     * entry is left out, and a missing document or missing appId field gives an empty map rather
     * than a failure.
     */
    fun getNotificationSubscriptions(callback: Callback<HashMap<String, List<String>>>) {
        if (FirebaseHelper.isLoggedIn(firebaseApp.applicationContext)) {
            firestore.collection(NOTIFICATION_COLLECTION)
                    .document(FirebaseAuth.getInstance(firebaseApp).currentUser!!.uid)
                    .get().addOnCompleteListener { task ->
                        if (task.isSuccessful && task.result != null) {
                            val allSubscriptions = HashMap<String, List<String>>()
                            if (task.result!!.exists()) {
                                // Only this app's branch of the shared per-user document is read.
                                val myAppSubscriptions = task.result!!.get(appId) as Map<String, Map<String, Boolean>>?
                                if (myAppSubscriptions != null) {
                                    for ((key, entries) in myAppSubscriptions) {
                                        val keySubscriptions: MutableList<String> = ArrayList()
                                        for ((entry, subscribed) in entries) {
                                            if (subscribed) {
                                                keySubscriptions.add(entry)
                                            }
                                        }
                                        if (keySubscriptions.isNotEmpty()) {
                                            allSubscriptions[key] = keySubscriptions
                                        }
                                    }
                                }
                            }
                            callback.onSuccess(allSubscriptions)
                        } else {
                            callback.onFailure(task.exception)
                        }
                    }
        } else {
            // Without a login no Firestore request is made; the failure is reported at once.
            callback.onFailure(FirebaseAuthException("FireBaseAuth", "Not Logged in!"))
        }
    }

    /**
     * A pair with a null first or second is logged and skipped; pairs sharing a key merge into one
     * inner map, and empty input returns an empty map.
     */
    private fun getAsHashMap(add: Any, vararg notificationSubscriptions: Pair<String?, String?>): HashMap<String, Any> {
        val data = HashMap<String, Any>()
        for (pair in notificationSubscriptions) {
            if (pair.first == null || pair.second == null) {
                Log.w("Notification Subs", "addNotificationSubscription: Pair key-values cannot be null! -> "
                        + pair.first + ":" + pair.second)
                continue
            }
            if (!data.containsKey(pair.first!!)) {
                data[pair.first!!] = HashMap<String, Any>()
            }
            (data[pair.first!!] as HashMap<String, Any>)[pair.second!!] = add
        }
        return data
    }

    /**
     * A missing document gets the whole change map in one merged set; an existing one gets one
     * update per entry, each followed by a reread and a cleanup of keys left with no entries.
     */
    private fun updateNotificationSubscription(callback: Callback<Boolean>, updateDataMap: HashMap<String, Any>) {
        if (FirebaseHelper.isLoggedIn(firebaseApp.applicationContext)) {
            val docRef = firestore.collection(NOTIFICATION_COLLECTION)
                    .document(FirebaseAuth.getInstance(firebaseApp).currentUser!!.uid)
            docRef.get().addOnCompleteListener { allSubscriptions ->
                if (allSubscriptions.isSuccessful) {
                    // A document that does not exist yet is created with set(), since update()
                    // needs an existing document; merging lets it take the delete markers too.
                    if (!allSubscriptions.result!!.exists()) {
                        val data = HashMap<String, Any>()
                        data[appId] = updateDataMap
                        // Merge keeps any other apps' fields already in the document.
                        docRef.set(data, SetOptions.merge()).addOnCompleteListener { setResult ->
                            if (setResult.isSuccessful) {
                                callback.onSuccess(true)
                            } else {
                                callback.onFailure(setResult.exception)
                            }
                        }
                    } else {
                        for ((key, entries) in updateDataMap) {
                            for ((entry, value) in (entries as Map<String, Any>)) {
                                // The dotted string is a Firestore field path, so only that leaf
                                // changes and sibling entries stay, e.g. appId "app", key "news",
                                // entry "sports" gives "app.news.sports".
                                allSubscriptions.result!!.reference.update("$appId.$key.$entry", value)
                                        .addOnCompleteListener { updated ->
                                            if (updated.isSuccessful) {
                                                // Reading again after the write lets the emptiness
                                                // check see the document as it now stands.
                                                docRef.get().addOnCompleteListener { reread ->
                                                    if (reread.isSuccessful) {
                                                        // Despite its name, appName runs over the
                                                        // subscription keys of the change map; a key that
                                                        // still holds at least one entry is kept and
                                                        // reported as success.
                                                        for (appName in updateDataMap.keys) {
                                                            // Entries that are missing or left empty get removed
                                                            if ((reread.result!!.data!![appId] as Map<String, Map<String, Boolean>>?)?.get(appName) != null &&
                                                                    (reread.result!!.data!![appId] as Map<String, Map<String, Boolean>>?)?.get(appName)?.keys?.size != 0) {
                                                                callback.onSuccess(true)
                                                                continue
                                                            }
                                                            // A key whose map is gone or empty, e.g. after
                                                            // deleting its last entry, is removed as a whole so
                                                            // no empty map stays under appId.
                                                            docRef.update("$appId.$appName", FieldValue.delete())
                                                                    .addOnCompleteListener { deleted -> callback.onSuccess(true) }
                                                        }
                                                    } else {
                                                        callback.onFailure(reread.exception)
                                                    }
                                                }
                                            } else {
                                                callback.onFailure(updated.exception)
                                            }
                                        }
                            }
                        }
                    }
                } else {
                    callback.onFailure(allSubscriptions.exception)
                }
            }
        } else {
            callback.onFailure(FirebaseAuthException("FireBaseAuth", "Not Logged in!"))
        }
    }

    /**
     * An existing document has its appId field converted to clazz; a missing document yields a new
     * instance from clazz's no-argument constructor, or null if creating it throws.
     */
    fun <T> getExtras(clazz: Class<T>, callback: Callback<T>) {
        if (FirebaseHelper.isLoggedIn(firebaseApp.applicationContext)) {
            firestore.collection(EXTRAS)
                    .document(FirebaseAuth.getInstance(firebaseApp).currentUser!!.uid)
                    .get().addOnCompleteListener { task ->
                        if (task.isSuccessful && task.result != null) {
                            if (task.result!!.exists()) {
                                val gson = Gson()
                                // Going through a Gson tree maps Firestore's plain maps and values
                                // onto clazz's fields by name.
                                callback.onSuccess(gson.fromJson(gson.toJsonTree(task.result!!.get(appId)), clazz))
                            } else {
                                try {
                                    callback.onSuccess(clazz.newInstance())
                                } catch (e: Exception) {
                                    callback.onSuccess(null)
                                }
                            }
                        } else {
                            callback.onFailure(task.exception)
                        }
                    }
        } else {
            callback.onFailure(FirebaseAuthException("FireBaseAuth", "Not Logged in!"))
        }
    }

    /**
     * The callback receives the same extras object that was passed in, once the write succeeds.
     */
    fun <T> setExtras(extras: T, callback: Callback<T>) {
        if (FirebaseHelper.isLoggedIn(firebaseApp.applicationContext)) {
            val updatedExtras = HashMap<String, Any>()
            val gson = Gson()
            // A JSON round trip turns extras into plain maps, lists and primitives Firestore can
            // store; Gson reads untyped numbers as Double, so integers come back as Double here.
            updatedExtras[appId] = gson.fromJson(gson.toJson(extras), MutableMap::class.java)
            // Merge replaces only this app's field and leaves other apps' extras in the same
            // document.
            firestore.collection(EXTRAS)
                    .document(FirebaseAuth.getInstance(firebaseApp).currentUser!!.uid)
                    .set(updatedExtras, SetOptions.merge())
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) callback.onSuccess(extras) else callback.onFailure(task.exception)
                    }
        } else {
            callback.onFailure(FirebaseAuthException("FireBaseAuth", "Not Logged in!"))
        }
    }

    companion object {
        /**
         * Holds the single shared instance, created on the first getInstance call.
         */
        private var dataProvider: PiriIdDataProvider? = null
        const val NOTIFICATION_COLLECTION = "notification_subscriptions"
        /**
         * Synchronized so concurrent first calls create one instance; the context matters only on
         * that first call, and later contexts are ignored.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PiriIdDataProvider {
            if (dataProvider == null) {
                dataProvider = PiriIdDataProvider(FirebaseHelper.getFirebaseApp(context))
            }
            return dataProvider!!
        }

        /**
         * Name of the collection holding each user's extras document.
         */
        private const val EXTRAS = "extras"
    }

}
