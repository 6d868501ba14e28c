/*
 * Binds a Firestore instance to the given FirebaseApp with snapshot timestamps enabled and reads
 * the app ID resource from that app's context, for subclasses to use.
 */
package com.belledor.piriidcore.data

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.belledor.piriidcore.R

open class DataProviderBase protected constructor(
    protected val firebaseApp: FirebaseApp
){
    protected val firestore: FirebaseFirestore
    protected val appId: String

    init {
        firestore = FirebaseFirestore.getInstance(firebaseApp)
        val settings = FirebaseFirestoreSettings.Builder()
            .setTimestampsInSnapshotsEnabled(true)
            .build()
        // Firestore only accepts settings before first use; this init runs before any subclass
        // initializer, so subclasses see it configured.
        firestore.firestoreSettings = settings
        appId = firebaseApp.applicationContext.getString(R.string.piri_id_app_id)
    }
}
