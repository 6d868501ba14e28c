/*
 * Reads and writes comment data for one entity or comment in Firestore. It covers threaded comment
 * lists, embedded preview comments, aggregate counts, and the signed-in user's own rating, vote
 * and report. Each read resolves a target document from an entity id, or from a comment id that
 * switches to the allComments collection. It then either fetches once or attaches a snapshot
 * listener. Raw documents are flattened into an ordered list of CommentBase items carrying nesting
 * levels. User-value writes are collapsed per target through ConsecutiveJobTask entries kept in
 * jobMap.
 */
package com.belledor.piriidcore.data

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.belledor.piriidcore.helper.ConsecutiveJobTask
import com.belledor.piriidcore.helper.FirebaseHelper
import com.belledor.piriidcore.interfaces.Callback
import com.belledor.piriidcore.models.comment.Comment
import com.belledor.piriidcore.models.comment.CommentBase
import com.belledor.piriidcore.models.comment.CommentFromEntity
import com.belledor.piriidcore.models.comment.CommentItemType
import com.belledor.piriidcore.models.comment.CommentPostBody
import com.belledor.piriidcore.models.comment.CommentsPreview
import com.belledor.piriidcore.models.comment.CommentsPreviews
import com.belledor.piriidcore.models.comment.Counts
import com.belledor.piriidcore.models.comment.Entity
import com.belledor.piriidcore.models.comment.EntityForComment
import com.belledor.piriidcore.models.comment.MoreComment
import com.belledor.piriidcore.models.comment.Rating
import com.belledor.piriidcore.models.comment.Voting
import com.belledor.piriidcore.services.ServiceHelper

/**
 * The constructor is private, so instances come only from getInstance, which caches one provider
 * for the first FirebaseApp it resolves.
 */
class CommentProvider private constructor(firebaseApp: FirebaseApp) :
    DataProviderBase(firebaseApp) {
    /**
     * Pending user-value writes, keyed as "collectionName#fieldName#docId". An entry lives from
     * the first postValue call for that key until its job runs the write.
     */
    private var jobMap: HashMap<String, ConsecutiveJobTask<Int>> = hashMapOf()

    fun getComments(
        entityId: String,
        commentId: String? = null,
        callback: Callback<List<CommentBase>>,
        isSingleTask: Boolean = false
    ): ListenerRegistration? {
        // Without a commentId the target is entities/"$appId--$entityId", e.g. appId "a" and
        // entityId "42" give "a--42". With a commentId the target is allComments/commentId, and
        // entityId is not used.
        val collection = if (commentId == null) ENTITY_COLLECTION else ALL_COMMENTS_COLLECTION
        val docId = if (commentId == null) "$appId--$entityId" else commentId
        val query =
            firestore.collection(collection).document(docId).collection(COMMENTS_COLLECTION)
                .orderBy("createdAt", Query.Direction.ASCENDING)

        // One-shot mode returns null because nothing needs removing. Listener mode returns the
        // registration.
        if (isSingleTask) {
            query.get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val comments = transformComments(task.result)
                    callback.onSuccess(comments)
                } else {
                    val e = task.exception
                    // A failed task that carries no exception is reported as an empty success
                    // rather than an error.
                    if (e == null)
                        callback.onSuccess(emptyList())
                    else
                        callback.onFailure(e)
                }
            }
        } else {
            // The listener keeps delivering updates until the returned registration is removed.
            return query.addSnapshotListener { snapshot: QuerySnapshot?, e ->
                if (snapshot != null && !snapshot.isEmpty) {
                    val comments: List<CommentBase> = transformComments(snapshot)

                    callback.onSuccess(comments)
                } else {
                    if (e == null)
                        callback.onSuccess(emptyList())
                    else
                        callback.onFailure(e)
                }
            }
        }
        // Reached only in one-shot mode, because listener mode returns above.
        return null
    }

    /**
     * Each document becomes a CommentFromEntity with its id taken from the document id. The first
     * document's rid then decides which of two layouts the result is read as.
     */
    private fun transformComments(result: QuerySnapshot): List<CommentBase> {
        val comments = arrayListOf<CommentBase>()
        val commentsList = result.map {
            it.toObject(CommentFromEntity::class.java).apply { id = it.id }
        }
        // When the first comment has no rid, the documents are top-level comments at level 0. Each
        // one is followed by its embedded reply previews, starting at level 1. An empty result
        // also takes this path and returns an empty list.
        if (commentsList.firstOrNull()?.rid == null) {
            commentsList.forEach {
                comments.add(it.asComment(0))

                if (it.comments != null) {
                    addToComments(it.comments, comments, 1)
                }
            }
        } else {
            // Otherwise comments are grouped by rid. The group whose rid equals the first
            // comment's pid forms the main list.
            val commentGroupsByRid =
                commentsList.groupBy { it.rid }

            val mainComments = commentGroupsByRid[commentsList.firstOrNull()?.pid]
            if (mainComments != null) {

                comments.addAll(mainComments.map { it.asComment() })

                // Insert each reply group right after its parent until no remaining group can be placed
                var remainingGroups = commentGroupsByRid.filter {
                    it.key != commentsList.firstOrNull()?.pid
                }
                // Each pass inserts every remaining group whose parent id is already in the list,
                // directly after that parent and at the parent's level + 1. Example: main [A, B]
                // with groups A→[C] and C→[D]. If C's group is tried before A's, the passes give
                // [A, C, B] and then [A, C, D, B].
                while (remainingGroups.isNotEmpty()) {
                    val keys = mutableListOf<String>()
                    remainingGroups.forEach { group ->
                        val commentIndex = comments.indexOfFirst {
                            // Only COMMENT and SUB_COMMENT items are matched by id. Any other item
                            // type never counts as a parent.
                            when (it.commentItemType) {
                                CommentItemType.COMMENT -> {
                                    (it as Comment).id == group.key
                                }
                                CommentItemType.SUB_COMMENT -> {
                                    (it as Comment).id == group.key
                                }
                                else -> false
                            }
                        }
                        // A group whose parent is not in the list yet is left for a later pass.
                        if (commentIndex != -1) {
                            val newLevel = (comments[commentIndex] as Comment).level + 1
                            comments.addAll(
                                commentIndex + 1,
                                group.value.map { it.asComment(newLevel) })
                            keys.add(group.key!!)
                        }
                    }

                    // A pass that places nothing means the remaining groups' parents will never
                    // appear. The loop stops, and those groups are left out of the result.
                    if (keys.isEmpty()) {
                        break
                    }

                    // Placed groups are removed so the next pass retries only the unplaced ones.
                    keys.forEach {
                        remainingGroups = remainingGroups.filter { entry -> !keys.contains(entry.key) }
                    }
                }
            }
        }

        return comments
    }

    /**
     * Reads the parent document itself, not its comments subcollection, and lists the preview
     * comments embedded in it.
     */
    fun getPreviewComments(
        entityId: String,
        commentId: String? = null,
        callback: Callback<List<CommentBase>>,
        isSingleTask: Boolean = false
    ): ListenerRegistration? {
        val collection = if (commentId == null) ENTITY_COLLECTION else ALL_COMMENTS_COLLECTION
        val docId = if (commentId == null) "$appId--$entityId" else commentId
        val reference = firestore.collection(collection).document(docId)

        if (isSingleTask) {
            reference.get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val previews = transformPreviewComments(task.result)
                    callback.onSuccess(previews)
                } else {
                    val e = task.exception
                    if (e == null)
                        callback.onSuccess(emptyList())
                    else
                        callback.onFailure(e)
                }
            }
        } else {
            // A document that does not exist, with no error, yields an empty list.
            return reference.addSnapshotListener { snapshot: DocumentSnapshot?, e ->
                if (snapshot != null && snapshot.exists()) {
                    val previews = transformPreviewComments(snapshot)

                    callback.onSuccess(previews)
                } else {
                    if (e == null)
                        callback.onSuccess(emptyList())
                    else
                        callback.onFailure(e)
                }
            }
        }
        return null
    }

    private fun transformPreviewComments(result: DocumentSnapshot): List<CommentBase> {
        val comments = arrayListOf<CommentBase>()
        // Deserialization to null, or an entity with no comments field, leaves the list empty.
        val data = result.toObject(Entity::class.java)
        if (data != null) {
            if (data.comments != null) {
                addToComments(data.comments, comments, 0)
            }

        }

        return comments
    }

    /**
     * Builds Counts from the target document's rating, voting and embedded comment quantity, once
     * or on every change.
     */
    fun getCounts(
        entityId: String,
        commentId: String? = null,
        resultCallback: Callback<Counts>,
        isSingleTask: Boolean = false
    ): ListenerRegistration? {
        val collection = if (commentId == null) ENTITY_COLLECTION else ALL_COMMENTS_COLLECTION
        val docId = if (commentId == null) "$appId--$entityId" else commentId
        val reference = firestore.collection(collection).document(docId)

        if (isSingleTask) {
            reference.get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val resultEntity = task.result.toObject(Entity::class.java)
                    var rating: Rating? = resultEntity?.rating
                    var voting: Voting? = resultEntity?.voting
                    // A missing voting, or a missing entity, becomes a default Voting(). Rating
                    // stays null and the comment count falls back to 0.
                    if (resultEntity == null || voting == null) {
                        voting =
                            Voting()
                    }

                    val commentCount = resultEntity?.comments?.quantity ?: 0
                    resultCallback.onSuccess(Counts(rating, voting, commentCount))

                } else {
                    val e = task.exception
                    if (e == null)
                        // A failure without an exception reports default Counts() as a success.
                        resultCallback.onSuccess(Counts())
                    else
                        resultCallback.onFailure(e)
                }
            }
        } else {
            return reference.addSnapshotListener { snapshot: DocumentSnapshot?, e ->
                if (snapshot != null && snapshot.exists()) {
                    val resultEntity = snapshot.toObject(Entity::class.java)
                    var rating: Rating? = resultEntity?.rating
                    var voting: Voting? = resultEntity?.voting
                    if (resultEntity == null || voting == null) {
                        voting =
                            Voting()
                    }

                    val commentCount = resultEntity?.comments?.quantity ?: 0
                    resultCallback.onSuccess(Counts(rating, voting, commentCount))

                } else {
                    if (e == null)
                        resultCallback.onSuccess(Counts())
                    else
                        resultCallback.onFailure(e)
                }
            }
        }
        return null
    }

    /**
     * The signed-in user's rating on the target, read from ratings/{uid} field "rating".
     */
    fun getUserRating(
        entityId: String,
        commentId: String? = null,
        resultCallback: Callback<Int>,
        isSingleTask: Boolean = false
    ): ListenerRegistration? {
        val collection = if (commentId == null) ENTITY_COLLECTION else ALL_COMMENTS_COLLECTION
        val docId = if (commentId == null) "$appId--$entityId" else commentId
        return getValue(collection, docId, "ratings", "rating", resultCallback, isSingleTask)
    }

    /**
     * The signed-in user's vote, read from votes/{uid} field "vote".
     */
    fun getUserVotes(
        entityId: String,
        commentId: String? = null,
        resultCallback: Callback<Int>,
        isSingleTask: Boolean = false
    ): ListenerRegistration? {
        val collection = if (commentId == null) ENTITY_COLLECTION else ALL_COMMENTS_COLLECTION
        val docId = if (commentId == null) "$appId--$entityId" else commentId
        return getValue(collection, docId, "votes", "vote", resultCallback, isSingleTask)
    }

    /**
     * The signed-in user's report, read from reports/{uid} field "reportId".
     */
    fun getUserReport(
        entityId: String,
        commentId: String? = null,
        resultCallback: Callback<Int>,
        isSingleTask: Boolean = false
    ): ListenerRegistration? {
        val collection = if (commentId == null) ENTITY_COLLECTION else ALL_COMMENTS_COLLECTION
        val docId = if (commentId == null) "$appId--$entityId" else commentId
        return getValue(collection, docId, "reports", "reportId", resultCallback, isSingleTask)
    }

    /**
     * Reads the per-user document collection/id/collectionName/uid and reports fieldName as an
     * Int. A missing document or field gives 0.
     */
    private fun getValue(
        collection: String,
        id: String,
        collectionName: String,
        fieldName: String,
        resultCallback: Callback<Int>,
        isSingleTask: Boolean = false
    ): ListenerRegistration? {
        val firebaseAuth = FirebaseAuth.getInstance(firebaseApp)
        val firebaseUser = firebaseAuth.currentUser
        val userId = firebaseUser?.uid
        // With no signed-in user, onFailure is called at once and null is returned, even when a
        // listener was asked for.
        if (userId != null) {
            val document =
                firestore.collection(collection).document(id)
                    .collection(collectionName).document(userId)

            if (isSingleTask) {
                document.get().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val result = task.result
                        // The stored Long is narrowed with toInt, so values outside Int range
                        // wrap.
                        val value = result.getLong(fieldName)?.toInt() ?: 0
                        resultCallback.onSuccess(value)
                    } else {
                        val e = task.exception
                        if (e == null)
                            resultCallback.onSuccess(0)
                        else
                            resultCallback.onFailure(e)
                    }
                }
            } else {
                // A per-user document that does not exist yet is reported as 0, not as an error.
                return document.addSnapshotListener { result: DocumentSnapshot?, e ->
                    if (result != null && result.exists()) {
                        val value =
                            result.getLong(fieldName)?.toInt() ?: 0

                        resultCallback.onSuccess(value)
                    } else {
                        if (e == null)
                            resultCallback.onSuccess(0)
                        else
                            resultCallback.onFailure(e)
                    }
                }
            }
        } else {
            // The callback fires synchronously here, before this method returns.
            resultCallback.onFailure(Exception("User not logged in!"))
        }
        return null
    }

    /**
     * Posts through ServiceHelper instead of writing to Firestore directly. The request is sent
     * only after a fresh ID token is obtained.
     */
    fun postComment(
        comment: String,
        rid: String? = null,
        entityId: String,
        category: String = "",
        title: String = "",
        type: String = "",
        url: String = "",
        resultCallback: Callback<Comment>? = null
    ) {
        val firebaseAuth = FirebaseAuth.getInstance(firebaseApp)
        val firebaseUser = firebaseAuth.currentUser
        if (firebaseUser != null) {
            // Passing true forces a token refresh before every post.
            firebaseUser.getIdToken(true).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result.token

                    // The entity description always carries the fixed "responsive" value, and rid
                    // is passed through unchanged.
                    val body = CommentPostBody(
                        comment, EntityForComment(
                            entityId,
                            category,
                            title,
                            "responsive",
                            type,
                            url
                        ),
                        rid
                    )
                    val helper = ServiceHelper(firebaseApp.applicationContext)
                    // Success and failure of the request itself are reported by ServiceHelper
                    // through the same callback.
                    helper.postComment(token, body, resultCallback)
                } else {
                    val e = task.exception
                    if (e == null)
                        resultCallback?.onFailure(Exception("Couldn't post comment to Firestore"))
                    else
                        resultCallback?.onFailure(e)
                }
            }
        } else {
            // Without a signed-in user nothing is sent, and the optional callback gets the
            // failure.
            resultCallback?.onFailure(Exception("User not logged in!"))
        }
    }

    /**
     * Stores the user's rating under ratings/{uid}, collapsed with other rapid rating posts for
     * the same target.
     */
    fun postRating(
        entityId: String,
        commentId: String? = null,
        rating: Int,
        resultCallback: Callback<Boolean>? = null
    ) {
        val collection = if (commentId == null) ENTITY_COLLECTION else ALL_COMMENTS_COLLECTION
        val docId = if (commentId == null) "$appId--$entityId" else commentId
        postValue(collection, docId, rating, "ratings", "rating", resultCallback)
    }

    /**
     * Stores the user's vote under votes/{uid}, collapsed with other rapid vote posts for the same
     * target.
     */
    fun postVote(
        entityId: String,
        commentId: String? = null,
        vote: Int,
        resultCallback: Callback<Boolean>? = null
    ) {
        val collection = if (commentId == null) ENTITY_COLLECTION else ALL_COMMENTS_COLLECTION
        val docId = if (commentId == null) "$appId--$entityId" else commentId
        postValue(collection, docId, vote, "votes", "vote", resultCallback)
    }

    /**
     * Stores the user's report id under reports/{uid}, collapsed with other rapid report posts for
     * the same target.
     */
    fun postReport(
        entityId: String,
        commentId: String? = null,
        reportId: Int,
        resultCallback: Callback<Boolean>? = null
    ) {
        val collection = if (commentId == null) ENTITY_COLLECTION else ALL_COMMENTS_COLLECTION
        val docId = if (commentId == null) "$appId--$entityId" else commentId
        postValue(collection, docId, reportId, "reports", "reportId", resultCallback)
    }

    /**
     * Collapses repeated writes to the same user value into one ConsecutiveJobTask per target key.
     */
    private fun postValue(
        collection: String,
        id: String,
        value: Int,
        collectionName: String,
        fieldName: String,
        resultCallback: Callback<Boolean>?
    ) {
        val firebaseAuth = FirebaseAuth.getInstance(firebaseApp)
        val firebaseUser = firebaseAuth.currentUser
        val userId = firebaseUser?.uid
        if (userId != null) {
            // For example, a vote on entity doc "a--42" uses the key "votes#vote#a--42".
            val jobId = "$collectionName#$fieldName#$id"
            val currentTask = jobMap[jobId]
            if (currentTask == null) {
                // The first call creates the job with this value and 2000. Its first lambda
                // performs the write, and its second lambda resolves an old and new value by
                // keeping the new one.
                val newJob = ConsecutiveJobTask(value,
                    2000,
                    {  newValue ->
                        firestore.collection(collection).document(id).collection(collectionName)
                            .document(userId)
                            .set(mapOf(fieldName to newValue), SetOptions.merge())
                            .addOnCompleteListener { task ->
                                if (resultCallback != null) {
                                    // Only the resultCallback captured by the call that created
                                    // the job is notified. Callbacks passed to later calls for the
                                    // same key are never used.
                                    if (task.isSuccessful) {
                                        resultCallback.onSuccess(true)
                                    } else {
                                        val e = task.exception
                                        if (e == null)
                                            resultCallback.onFailure(Exception("Couldn't set value"))
                                        else
                                            resultCallback.onFailure(e)
                                    }
                                }
                            }
                        // The entry is removed as soon as the write is issued, not when it
                        // completes. A call arriving while the write is in flight therefore starts
                        // a new job.
                        jobMap.remove(jobId)
                    },
                    {  old, new ->
                        return@ConsecutiveJobTask new
                    })

                jobMap[jobId] = newJob
            } else {
                // An existing pending job for the same key receives the newer value instead of a
                // second write being scheduled.
                currentTask.updateValue(value)
            }
        } else {
            // Without a signed-in user no job is created, and the optional callback gets the
            // failure.
            resultCallback?.onFailure(Exception("User not logged in!"))
        }
    }

    /**
     * Walks a preview list depth-first. Only confirmed previews are kept, sorted by createdAt
     * ascending, and each preview is followed by its own nested replies at level + 1.
     */
    private fun addToComments(
        commentPreviews: List<CommentsPreview>,
        comments: ArrayList<CommentBase>,
        level: Int
    ) {
        commentPreviews.filter { it.data.confirmed }
            .sortedBy { it.data.createdAt.time }
            .forEach {
                comments.add(it.asComment(level))

                if (it.data.comments != null) {
                    addToComments(it.data.comments, comments, level + 1)
                }
            }
    }

    /**
     * Adds a MoreComment placeholder for replies not included in latests, then the included ones
     * at the same level.
     */
    private fun addToComments(
        commentPreview: CommentsPreviews,
        comments: ArrayList<CommentBase>,
        level: Int
    ) {
        // For example, quantity 5 with 2 latests adds MoreComment(rid of the first latest, 3)
        // before them. The count uses latests.size before unconfirmed previews are filtered out.
        if (commentPreview.quantity - commentPreview.latests.size > 0)
            comments.add(
                MoreComment(
                    commentPreview.latests.firstOrNull()?.data?.rid,
                    commentPreview.quantity - commentPreview.latests.size
                )
            )

        addToComments(commentPreview.latests, comments, level)
    }

    /**
     * Overloads without default arguments for Java callers. They always use listener mode, so the
     * returned registration is non-null on this path.
     */
    fun getComments(entityId: String, callback: Callback<List<CommentBase>>): ListenerRegistration? {
        return getComments(entityId, null, callback, false)
    }

    fun getComments(entityId: String, commentId: String?, callback: Callback<List<CommentBase>>): ListenerRegistration? {
        return getComments(entityId, commentId, callback, false)
    }

    fun getCounts(entityId: String, resultCallback: Callback<Counts>): ListenerRegistration? {
        return getCounts(entityId, null, resultCallback, false)
    }

    fun getCounts(entityId: String, commentId: String?, resultCallback: Callback<Counts>): ListenerRegistration? {
        return getCounts(entityId, commentId, resultCallback, false)
    }

    fun getPreviewComments(entityId: String, callback: Callback<List<CommentBase>>): ListenerRegistration? {
        return getPreviewComments(entityId, null, callback, false)
    }

    fun getPreviewComments(
        entityId: String,
        commentId: String?,
        callback: Callback<List<CommentBase>>
    ): ListenerRegistration? {
        return getPreviewComments(entityId, commentId, callback, false)
    }

    fun getUserRating(entityId: String, resultCallback: Callback<Int>): ListenerRegistration? {
        return getUserRating(entityId, null, resultCallback, false)
    }

    fun getUserRating(entityId: String, commentId: String?, resultCallback: Callback<Int>): ListenerRegistration? {
        return getUserRating(entityId, commentId, resultCallback, false)
    }

    fun getUserVotes(entityId: String, resultCallback: Callback<Int>): ListenerRegistration? {
        return getUserVotes(entityId, null, resultCallback, false)
    }

    fun getUserVotes(entityId: String, commentId: String?, resultCallback: Callback<Int>): ListenerRegistration? {
        return getUserVotes(entityId, commentId, resultCallback, false)
    }

    fun getUserReport(entityId: String, resultCallback: Callback<Int>): ListenerRegistration? {
        return getUserReport(entityId, null, resultCallback, false)
    }

    fun getUserReport(entityId: String, commentId: String?, resultCallback: Callback<Int>): ListenerRegistration? {
        return getUserReport(entityId, commentId, resultCallback, false)
    }

    companion object {
        private var dataProvider: CommentProvider? = null
        private const val COMMENTS_COLLECTION = "comments"
        private const val ENTITY_COLLECTION = "entities"
        private const val ALL_COMMENTS_COLLECTION = "allComments"

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CommentProvider {
            // Only the first call resolves a FirebaseApp. Later calls return the same provider
            // whatever context they pass.
            if (dataProvider == null) {
                val firebaseApp =
                    FirebaseHelper.getFirebaseApp(context)
                dataProvider = CommentProvider(firebaseApp)
            }
            return dataProvider!!
        }
    }

}
