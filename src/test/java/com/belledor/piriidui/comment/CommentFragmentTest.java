/*
 * These tests cover the comments dialog, its adapter, CommentProvider's listeners and the
 * oval-background binding helper, against seeded Firestore data. storeComments signs in a named
 * user, writes two top-level comments for ENTITY and four entries in c1's thread, and builds a
 * host activity. showExample opens the dialog under the tag "yorumlar", and a thread opens under
 * ENTITY + "-c1". rows() reads each visible row as "NAME: body", or as the text of a more row.
 * waitFor polls it, because loading, sending and vote writes finish on other threads or after
 * delays. The h1000dp qualifier gives a tall screen for the rows read through getChildAt.
 */
package com.belledor.piriidui.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belledor.piriidcore.data.CommentProvider;
import com.belledor.piriidcore.interfaces.Callback;
import com.belledor.piriidcore.models.comment.Comment;
import com.belledor.piriidcore.models.comment.CommentItemType;
import com.belledor.piriidcore.models.comment.CommentUser;
import com.belledor.piriidcore.models.comment.Counts;
import com.belledor.piriidcore.models.comment.MoreComment;
import com.belledor.piriidui.R;
import com.belledor.piriidui.helper.BindingHelperKt;
import com.belledor.pirimobile.commons.recyclerview.base.RecyclerViewBindingHolder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.LocalServer;

/** The comments dialog shown for an entity as README.md's example does, on the Firestore stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CommentFragmentTest {

    private static final String ENTITY = "sayi-2024-01";
    /**
     * This is the expected display order. Mehmet's comment comes first, then a more row, then
     * Can's reply carried inline, then Zeynep. Names show in capitals. The more row's 2 matches
     * quantity 3 less the one reply held in latests.
     */
    private static final List<String> STORED = Arrays.asList("MEHMET: Harika bir sayı olmuş", "2 tane daha yorum",
            "CAN: Katılıyorum", "ZEYNEP: Kapak çok güzel");
    private AppCompatActivity activity;

    @Before
    public void storeComments() {
        FirebaseAuth.resetForTests();
        FirebaseFirestore.resetForTests();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("okur@ornek.example", "gizli123");
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(
                new UserProfileChangeRequest.Builder().setDisplayName("Ayşe Yılmaz").build());
        // Top-level comments carrying their latest replies inline, as the comment service writes them.
        Map<String, Object> first = comment("Harika bir sayı olmuş", "Mehmet", 1, null);
        // quantity counts all three replies in c1's thread, while latests carries only r3. The
        // other two stay behind the more row.
        first.put("comments", map("quantity", 3, "latests",
                Collections.singletonList(map("id", "r3", "data", comment("Katılıyorum", "Can", 5, "c1")))));
        Map<String, Object> second = comment("Kapak çok güzel", "Zeynep", 2, null);
        // These 5 upvotes and 1 downvote are the values votes() starts from.
        second.put("voting", map("upvotes", 5, "downvotes", 1));
        entityComments().document("c1").set(first);
        entityComments().document("c2").set(second);
        // The thread of c1, linked by rid: r4 answers r2.
        thread().document("r1").set(comment("Bence de", "Ali", 3, "c1"));
        thread().document("r2").set(comment("Bir sonrakini bekliyorum", "Berk", 4, "c1"));
        thread().document("r3").set(comment("Katılıyorum", "Can", 5, "c1"));
        thread().document("r4").set(comment("Ben de", "Deniz", 6, "r2"));
        // A plain AppCompatActivity is enough to host the dialog through its support fragment
        // manager.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** What README.md's "Comments dialog" example does. */
    private void showExample() {
        CommentFragment.Companion.newInstance(ENTITY, "bilim-dunyasi", "Bilim Dünyası - Ocak 2024", "dergi",
                "http://www.sample-news.example/bilim-dunyasi/2024-01-01").show(activity.getSupportFragmentManager(), "yorumlar");
    }

    @Test
    public void exampleShowsStoredComments() throws Exception {
        showExample();
        waitFor(() -> rows("yorumlar").equals(STORED));
        assertEquals(STORED, rows("yorumlar"));
    }

    @Test
    public void closedDialogStopsListening() throws Exception {
        showExample();
        waitFor(() -> rows("yorumlar").equals(STORED));
        // The adapter is kept before dismissal, because the dialog's view cannot be looked up
        // afterwards.
        RecyclerView.Adapter<?> adapter = view("yorumlar").<RecyclerView>findViewById(R.id.comment_recycler).getAdapter();
        int shown = adapter.getItemCount();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("yorumlar")).dismiss();
        idle();
        // A comment is added after dismissal. The sleep and repeated idles give any listener still
        // registered time to deliver it, yet the item count must stay the same.
        entityComments().document("c3").set(comment("Sonradan gelen", "Ece", 7, null));
        idle();
        Thread.sleep(300);
        idle();
        assertEquals(shown, adapter.getItemCount());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void removedProviderListenersHearNoMoreChanges() {
        List<Object> heard = new ArrayList<>();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object result) {
                heard.add(result);
            }

            @Override
            public void onFailure(Exception e) {
                heard.add(e);
            }
        };
        CommentProvider provider = CommentProvider.getInstance(activity);
        // The five listeners each report once when registered, which the assertion below checks as
        // 5.
        List<ListenerRegistration> registrations = Arrays.asList(provider.getPreviewComments(ENTITY, callback),
                provider.getCounts(ENTITY, callback), provider.getUserRating(ENTITY, "c2", callback),
                provider.getUserVotes(ENTITY, "c2", callback), provider.getUserReport(ENTITY, "c2", callback));
        idle();
        assertEquals(5, heard.size());
        registrations.forEach(ListenerRegistration::remove);
        // These writes change the entity document and the user's rating, vote and report documents
        // that those listeners watch. With every registration removed, the count must stay at 5.
        FirebaseFirestore.getInstance().collection("entities").document("dergikapak--" + ENTITY).set(map("voting", map("upvotes", 1)));
        for (String values : Arrays.asList("ratings", "votes", "reports")) {
            userDoc(values).set(map("rating", 4, "vote", 1, "reportId", 2));
        }
        idle();
        assertEquals(5, heard.size());
    }

    @Test
    public void aLateVoteCountIsNotShownOnTheRowReusedForAnotherComment() {
        userDoc("votes").set(map("vote", 3));
        // c2 is at position 0 and c1 at position 1, with c1's user vote preset to 0. Binding one
        // holder to 0 and then to 1 is what a recycled row goes through. c2's stored vote of 3
        // arrives later: the holder, now showing c1, must keep progress 0, while the adapter still
        // records 3 for c2.
        CommentAdapter adapter = new CommentAdapter(Arrays.asList(stored("c2"), stored("c1")), ENTITY,
                new CommentAdapter.ItemEventListener() {
                });
        adapter.setUserCommentVoteCount("c1", 0);
        // The view type passed is the ordinal of CommentItemType.COMMENT.
        RecyclerViewBindingHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), CommentItemType.COMMENT.ordinal());
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        idle();
        holder.getBinding().executePendingBindings();
        assertEquals(0, ((ProgressBar) holder.itemView.findViewById(R.id.like_progress)).getProgress());
        assertEquals(3, (int) adapter.getUserCommentVoteCount("c2"));
    }

    @Test
    public void aMoreRowTakingACommentsPlaceIsShown() throws Exception {
        CommentAdapter adapter = new CommentAdapter(Collections.singletonList(stored("c1")), ENTITY,
                new CommentAdapter.ItemEventListener() {
                });
        // The more row and the comment share the id c1, yet both must be listed, giving a count of
        // 2.
        adapter.setComments(Arrays.asList(new MoreComment("c1", 2), stored("c1")));
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void ovalButtonsKeepTheirOwnColours() {
        ImageButton send = new ImageButton(activity);
        BindingHelperKt.setOvalBgColor(send, "#1e88e5");
        // Colouring a second button must leave the first one's colour alone, so the two buttons
        // share no background state.
        BindingHelperKt.setOvalBgColor(new ImageButton(activity), "#e53935");
        assertEquals(Color.parseColor("#1e88e5"), ((GradientDrawable) send.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void moreRowOpensTheThread() throws Exception {
        showExample();
        waitFor(() -> rows("yorumlar").equals(STORED));
        // Clicking the more row opens c1's thread as its own dialog.
        row("yorumlar", "2 tane daha yorum").findViewById(R.id.more_comment_item).performClick();
        // Deniz's r4 (minute 6) shows right after Berk's r2, which it answers, and ahead of Can's
        // r3 (minute 5). A reply is placed under the comment it answers before time order applies.
        List<String> thread = Arrays.asList("ALI: Bence de", "BERK: Bir sonrakini bekliyorum", "DENIZ: Ben de", "CAN: Katılıyorum");
        waitFor(() -> rows(ENTITY + "-c1").equals(thread));
        assertEquals(thread, rows(ENTITY + "-c1"));
    }

    @Test
    public void sentCommentIsStoredAndShown() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            // Sending goes out over https, which is routed through the local server as a proxy.
            server.useAsHttpsProxy();
            showExample();
            waitFor(() -> rows("yorumlar").equals(STORED));
            // The trailing space is dropped: the comment is shown and stored without it, and the
            // field is cleared at once.
            send("Yeni sayıyı bekliyoruz ");
            assertEquals("", ((EditText) view("yorumlar").findViewById(R.id.comment_edit_text)).getText().toString());
            List<String> shown = new ArrayList<>(STORED);
            shown.add("AYŞE YILMAZ: Yeni sayıyı bekliyoruz");
            waitFor(() -> rows("yorumlar").equals(shown));
            assertEquals(shown, rows("yorumlar"));
            List<String> bodies = new ArrayList<>();
            entityComments().get().getResult().forEach(doc -> bodies.add((String) doc.get("body")));
            // The three bodies are c1, c2 and the new comment. Thread replies live under
            // allComments, not in this collection.
            assertEquals(3, bodies.size());
            assertEquals(true, bodies.contains("Yeni sayıyı bekliyoruz"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void replyPlaceholderOpensTheRepliedThread() throws Exception {
        showExample();
        waitFor(() -> rows("yorumlar").equals(STORED));
        // The reply button on Mehmet's comment makes the next send a reply. The placeholder row
        // appears right below it at child 1, and its own reply button opens c1's thread.
        row("yorumlar", "MEHMET: Harika bir sayı olmuş").findViewById(R.id.reply).performClick();
        send("Ben de okudum");
        View placeholder = view("yorumlar").<RecyclerView>findViewById(R.id.comment_recycler).getChildAt(1);
        assertEquals("Ben de okudum", ((TextView) placeholder.findViewById(R.id.comment)).getText().toString());
        placeholder.findViewById(R.id.reply).performClick();
        waitFor(() -> view(ENTITY + "-c1") != null);
        assertEquals(true, view(ENTITY + "-c1") != null);
    }

    @Test
    public void blankCommentIsNotSent() throws Exception {
        showExample();
        waitFor(() -> rows("yorumlar").equals(STORED));
        // A comment of spaces only is neither sent nor shown, and the field keeps its text.
        send("   ");
        Thread.sleep(300);
        idle();
        assertEquals(STORED, rows("yorumlar"));
        assertEquals("   ", ((EditText) view("yorumlar").findViewById(R.id.comment_edit_text)).getText().toString());
    }

    @Test
    public void likesAreStoredOnceAfterTheDebounceAndShown() throws Exception {
        List<Object> written = new ArrayList<>();
        // The listener appends every stored vote, so the number of entries equals the number of
        // writes.
        userDoc("votes").addSnapshotListener((doc, e) -> {
            if (doc.exists()) {
                written.add(doc.get("vote"));
            }
        });
        showExample();
        waitFor(() -> rows("yorumlar").equals(STORED));
        View row = row("yorumlar", "ZEYNEP: Kapak çok güzel");
        // Each like raises the shown upvotes and the user's vote at once. Two likes give 5→7 and
        // 0→2 while nothing has been written yet. After the debounce a single write of 2 is
        // stored, and the extra sleep shows that no second write follows.
        row.findViewById(R.id.like_icon).performClick();
        idle();
        row("yorumlar", "ZEYNEP: Kapak çok güzel").findViewById(R.id.like_icon).performClick();
        idle();
        assertEquals("[]", written.toString());
        assertEquals("7 1 2", votes());
        waitFor(() -> !written.isEmpty());
        Thread.sleep(500);
        idle();
        assertEquals("[2]", written.toString());
    }

    @Test
    public void votesStopAtFortyAndAReportKeepsItsReason() throws Exception {
        // The user's vote starts at 40. A like then changes nothing, and a dislike takes upvotes
        // from 5 to 4 and the vote from 40 to 39, with downvotes still at 1.
        userDoc("votes").set(map("vote", 40));
        showExample();
        waitFor(() -> rows("yorumlar").equals(STORED) && votes().equals("5 1 40"));
        row("yorumlar", "ZEYNEP: Kapak çok güzel").findViewById(R.id.like_icon).performClick();
        idle();
        assertEquals("5 1 40", votes());
        row("yorumlar", "ZEYNEP: Kapak çok güzel").findViewById(R.id.dislike_icon).performClick();
        idle();
        assertEquals("4 1 39", votes());

        View reported = row("yorumlar", "MEHMET: Harika bir sayı olmuş");
        reported.findViewById(R.id.report).performClick();
        assertEquals(View.VISIBLE, reported.findViewById(R.id.reportGroup).getVisibility());
        // Choosing report2 hides the reason group and stores reportId 2 in c1's reports, under the
        // user's uid.
        reported.findViewById(R.id.report2).performClick();
        assertEquals(View.GONE, reported.findViewById(R.id.reportGroup).getVisibility());
        DocumentReference report = FirebaseFirestore.getInstance().collection("allComments").document("c1")
                .collection("reports").document(uid());
        // Both the report and the lowered vote are written asynchronously, so the test waits for
        // both.
        waitFor(() -> report.get().getResult().exists() && userDoc("votes").get().getResult().getLong("vote") == 39);
        assertEquals(2L, (long) report.get().getResult().getLong("reportId"));
        assertEquals(39L, (long) userDoc("votes").get().getResult().getLong("vote"));
    }

    private void send(String text) {
        View view = view("yorumlar");
        ((EditText) view.findViewById(R.id.comment_edit_text)).setText(text);
        view.findViewById(R.id.comment_send_btn).performClick();
        idle();
    }

    /** Zeynep's upvotes, downvotes and the user's vote on its like bar. */
    private String votes() {
        View row = row("yorumlar", "ZEYNEP: Kapak çok güzel");
        return ((TextView) row.findViewById(R.id.like_count)).getText() + " "
                + ((TextView) row.findViewById(R.id.dislike_count)).getText() + " "
                + ((ProgressBar) row.findViewById(R.id.like_progress)).getProgress();
    }

    private View view(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null while the dialog is not yet added or has no view, so callers can poll
        // before it exists.
        return dialog == null ? null : dialog.getView();
    }

    private List<String> rows(String tag) {
        List<String> rows = new ArrayList<>();
        View view = view(tag);
        RecyclerView recycler = view == null ? null : view.findViewById(R.id.comment_recycler);
        // A missing dialog or list simply yields no rows, which lets waitFor keep polling instead
        // of failing.
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            TextView more = row.findViewById(R.id.more_comment_item);
            rows.add(more != null ? more.getText().toString() : ((TextView) row.findViewById(R.id.profile_name)).getText()
                    + ": " + ((TextView) row.findViewById(R.id.comment)).getText());
        }
        return rows;
    }

    private View row(String tag, String text) {
        RecyclerView recycler = view(tag).findViewById(R.id.comment_recycler);
        // The row is looked up by where its text appears in rows(), so the text must match rows()'
        // format exactly.
        return recycler.getChildAt(rows(tag).indexOf(text));
    }

    private static Map<String, Object> comment(String body, String name, int minute, String rid) {
        // createdAt is a fixed base plus the minute argument in minutes, so the minute numbers
        // alone set creation order. The user's uid is the lowercased name.
        Map<String, Object> comment = map("body", body, "confirmed", true, "createdAt", new Date(1704100000000L + minute * 60000L),
                "eid", ENTITY, "user", map("avatar", "", "name", name, "uid", name.toLowerCase()));
        if (rid != null) {
            // Every reply carries pid c1, the top comment of its thread, and rid, the comment it
            // answers.
            comment.put("pid", "c1");
            comment.put("rid", rid);
        }
        return comment;
    }

    private static Comment stored(String id) {
        // Builds a minimal Comment with its id and the body "Yorum " plus the id, enough for the
        // adapter tests.
        return new Comment(id, null, "Yorum " + id, new Counts(), true, 0, new CommentUser(), null);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments are read as key/value pairs, and every key must be a String. LinkedHashMap
        // keeps the written field order.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static com.google.firebase.firestore.CollectionReference entityComments() {
        return FirebaseFirestore.getInstance().collection("entities").document("dergikapak--" + ENTITY).collection("comments");
    }

    private static com.google.firebase.firestore.CollectionReference thread() {
        return FirebaseFirestore.getInstance().collection("allComments").document("c1").collection("comments");
    }

    /** The signed-in user's document in a subcollection (votes, reports) of Zeynep's comment. */
    private static DocumentReference userDoc(String collection) {
        return FirebaseFirestore.getInstance().collection("allComments").document("c2").collection(collection).document(uid());
    }

    private static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private static void idle() {
        // Moves the looper clock three times by 50 ms, so short delayed posts run too.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper and its frames until the condition holds (network and debounce threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times with a 50 ms sleep between checks, about five seconds plus the
        // idles. On timeout it returns quietly, and the assertion that follows reports the
        // failure.
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
    }
}
