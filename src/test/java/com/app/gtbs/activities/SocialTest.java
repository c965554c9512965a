/*
 * Robolectric tests of the dashboard's social screens, run against the server that BackendTestCase
 * provides: the feed, likes, sharing, the zoom dialog, video and photo posts, the video and news
 * tabs, and comments. Each test reads a request count from the server first, acts on a view, and
 * then polls with waitFor until that count or a view changes. The helpers newsDashboard, feed and
 * row are meant to be used in that order. They open the screen, wait for its list, and then find a
 * row by the text of its title, laying the list out again on every lookup.
 */
package com.app.gtbs.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.exoplayer.ExoRecyclerActivity;
import com.app.gtbs.network.RetrofitClient;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SocialTest extends BackendTestCase {

    /** A new user picks the "News on gtbs" platform; its dashboard opens on the social feed. */
    private static ActivityController<DashboardActivity> newsDashboard() throws Exception {
        Intent intent = choosePlatform(platforms(newNumber()), "News on gtbs");
        int loads = count("ActivityType=All");
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        // The feed loads when it is created and again when it resumes; its rows are those of the second answer.
        waitFor(() -> count("ActivityType=All") >= loads + 2);
        // A fixed one-second pause follows, timed on the wall clock, so the answer to the second
        // load can be bound before any test reads the rows.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        return dashboard;
    }

    /** The feed's rows, once the stand-in's posts are shown and laid out. */
    private static RecyclerView feed(DashboardActivity dashboard) {
        return shown(dashboard, R.id.exoPlayerRecyclerView);
    }


    /** The like box of the post of that title, as the list shows it now. */
    private static CheckBox likeBox(RecyclerView list, String title) {
        return row(list, title).itemView.findViewById(R.id.chkLike);
    }

    /** The row whose title is the text (the list laid out again first, tall enough for every row). */
    private static RecyclerView.ViewHolder row(RecyclerView list, String title) {
        // RecyclerView creates holders only for rows that fit in its bounds. A 20000-pixel-tall
        // layout lets every row get a holder. Without it, findViewHolderForAdapterPosition gives
        // null for rows off screen, and the title lookup below throws NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // Positions are scanned in adapter order, so when two posts share a title, the first one
        // wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (((TextView) row.itemView.findViewById(R.id.txtTitleFood)).getText().toString().equals(title)) {
                return row;
            }
        }
        // No matching title fails the test with an error that names the missing post.
        throw new AssertionError("no post " + title);
    }


    @Test
    public void feedShowsPostsLikesSharesAndZoomsNewsImage() throws Exception {
        DashboardActivity dashboard = newsDashboard().get();
        RecyclerView list = feed(dashboard);

        String fair = "Machine tools fair in Pune";
        // The box reads like "12 Likes"; the number before the first space is taken, 12 here, so
        // the two texts expected below are "13 Likes" and "12 Likes".
        int likes = Integer.parseInt(likeBox(list, fair).getText().toString().split(" ")[0]);
        int sent = count("AddLikes.ashx");
        // likeBox is looked up again on every step because the row can be bound again after each
        // answer, which leaves an older CheckBox reference stale.
        likeBox(list, fair).performClick();
        waitFor(() -> likeBox(list, fair).getText().toString().equals((likes + 1) + " Likes"));
        assertTrue(likeBox(list, fair).isChecked());
        likeBox(list, fair).performClick();
        waitFor(() -> likeBox(list, fair).getText().toString().equals(likes + " Likes"));
        // A like and the unlike that follows each send one AddLikes request, so the count rises by
        // exactly 2.
        assertEquals(sent + 2, count("AddLikes.ashx"));

        RecyclerView.ViewHolder news = row(list, fair);
        news.itemView.findViewById(R.id.txtShare).performClick();
        // Sharing starts a chooser rather than one target app.
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // A tap on the row itself, rather than on one of its buttons, is expected to open a dialog
        // holding the image view.
        news.itemView.performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertNotNull(zoom.findViewById(R.id.mp3Image));
        assertTrue(zoom.isShowing());
    }

    @Test
    public void videoPostIsUploadedAndShowsInFeed() throws Exception {
        ActivityController<DashboardActivity> controller = newsDashboard();
        DashboardActivity dashboard = controller.get();
        // The feed has to be shown before the add button is tapped; this waits for it.
        feed(dashboard);
        dashboard.findViewById(R.id.fbAddSocial).performClick();
        AddSocialActivity post = open(nextScreen(dashboard));
        ((EditText) post.findViewById(R.id.edtTitle)).setText("Our new press line");
        ((EditText) post.findViewById(R.id.edtDescription)).setText("Running at 40 strokes a minute");
        // Storage denied for good: the user is told once, and the request is not started again.
        post.findViewById(R.id.txtVideo).performClick();
        // Dexter asks for permissions from its own activity. That activity is built from the
        // intent the post screen started, and its request is answered with two denials, one for
        // each storage permission granted later.
        Activity prompt = Robolectric.buildActivity(DexterActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> "Allow the storage permission in Settings to choose a video".equals(ShadowToast.getTextOfLatestToast()));
        // Every intent the post screen started since then is drained, and none may be another
        // DexterActivity. A second permission request would fail here.
        for (Intent next = shadowOf(post).getNextStartedActivity(); next != null; next = shadowOf(post).getNextStartedActivity()) {
            assertFalse("no new request", next.getComponent() != null && next.getComponent().getClassName().equals(DexterActivity.class.getName()));
        }
        // Once both permissions are granted, the same tap goes straight to the chooser.
        shadowOf(post.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File video = File.createTempFile("press", ".mp4");
        // The file content is a few fixed bytes, compared byte for byte below with what the server
        // serves back.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        post.findViewById(R.id.txtVideo).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(post).getNextStartedActivityForResult();
        // The request for a result is answered as if the user had picked the temp file, and its
        // file URI is handed back.
        shadowOf(post).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        post.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Congratulation"));
        assertTrue(server.log().stream().anyMatch(l -> l.contains("FileUpload kept " + video.getName())));
        assertTrue(server.log().stream().anyMatch(l -> l.contains("AddSocialActivity.ashx") && l.contains("ActivityType=Videos")
                && l.contains("Title=Our new press line") && l.contains("Descriptions=Running at 40 strokes")));
        // The saved post's link has to begin with BASE_URL. The rest of the link, with a leading
        // slash added, is fetched from the server and has to equal the uploaded bytes.
        String link = JobsTest.answer("SocialActivity", "ActivityType", "Videos").get("imagesurl").getAsString();
        assertTrue(link, link.startsWith(RetrofitClient.BASE_URL));
        assertArrayEquals(Files.readAllBytes(video.toPath()), JobsTest.served("/" + link.substring(RetrofitClient.BASE_URL.length())));

        // Pausing and resuming makes the feed load again, which brings in the post just made.
        controller.pause().resume();
        RecyclerView list = dashboard.findViewById(R.id.exoPlayerRecyclerView);
        // Layout is repeated on every poll because the rows change as answers arrive; the check
        // expects the new post at position 0.
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 20000);
            return list.getAdapter().getItemCount() > 0 && ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.txtTitleFood)).getText().toString().equals("Our new press line");
        });

        // A photo taken with the camera, where the gallery keeps no copy of it, is posted too.
        dashboard.findViewById(R.id.fbAddSocial).performClick();
        AddSocialActivity photoPost = open(nextScreen(dashboard));
        type(photoPost, R.id.edtTitle, "Gear hobbing line");
        type(photoPost, R.id.edtDescription, "Two new hobbing machines");
        photo(photoPost, R.id.txtImgOne, Color.TRANSPARENT);
        photoPost.findViewById(R.id.btn_submit).performClick();
        // The camera photo has to reach the request as a .jpg under Callfile/, not as a gallery
        // address.
        waitFor(() -> server.log().stream().anyMatch(l -> l.contains("AddSocialActivity.ashx") && l.contains("ActivityType=Image")
                && l.contains("Title=Gear hobbing line") && l.contains("Callfile/") && l.contains(".jpg")));
    }

    @Test
    public void postEntryOpensNewsVideoAndWhatsNewTabs() throws Exception {
        String mobile = newNumber();
        // This video post has an empty imagesurl. It carries a title made unique by the phone
        // number and is used below as a row with no video.
        post("AddSocialActivity", "ActivityType", "Videos", "Title", "Plant tour " + mobile, "Descriptions", "Film to come",
                "imagesurl", "", "link", "", "addedby", "99");
        MainCategory platforms = platforms(mobile);
        // A business profile is filled in for this user before the seller platform opens; the
        // drawer's post item is then expected to be visible.
        post("UpdateBusinessProfile", "Userid", PreferenceHelper.getStringPreference(platforms, "user_id"),
                "CompanyName", "Rao Tools", "ContactNo", mobile);
        DashboardActivity dashboard = open(choosePlatform(platforms, "seller"));
        NavigationView drawer = dashboard.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().findItem(R.id.action_post).isVisible());

        // The drawer item is triggered through its menu rather than a click, which opens the
        // social tabs.
        drawer.getMenu().performIdentifierAction(R.id.action_post, 0);
        feed(dashboard);
        ViewPager pager = dashboard.findViewById(R.id.pager);
        TabLayout tabs = dashboard.findViewById(R.id.tabSocial);
        assertEquals("What's new", tabs.getTabAt(2).getText().toString());

        // Page 1 of the pager holds the video list.
        pager.setCurrentItem(1);
        RecyclerView videos = shown(dashboard, R.id.recyclerVideo);
        row(videos, "How to post a lead").itemView.performClick();
        ExoRecyclerActivity player = open(nextScreen(dashboard));
        // The player screen has to list the tapped video too.
        row(shown(player, R.id.exoPlayerRecyclerView), "How to post a lead");
        // The player screen left before its videos arrive does nothing with them.
        row(videos, "How to post a lead").itemView.performClick();
        int loads = count("ActivityType=Videos");
        // This screen is created and destroyed at once. The wait then makes sure its Videos
        // request was sent, and settle lets the answer arrive after the screen is gone.
        Robolectric.buildActivity(ExoRecyclerActivity.class, nextScreen(dashboard)).create().destroy();
        waitFor(() -> count("ActivityType=Videos") > loads);
        JobsTest.settle();
        // A row bound again to a post without a video stops the video that it played.
        RecyclerView.ViewHolder playing = row(videos, "How to post a lead");
        VideoView video = playing.itemView.findViewById(R.id.newsVideo);
        assertTrue(video.isPlaying());
        // Binding the playing holder to the no-video post's position reuses the same VideoView,
        // which has to stop.
        videos.getAdapter().bindViewHolder(playing, row(videos, "Plant tour " + mobile).getAdapterPosition());
        assertFalse(video.isPlaying());

        pager.setCurrentItem(2);
        // Page 2 is the "What's new" tab; a tap on a news row opens its detail page in a WebView.
        row(shown(dashboard, R.id.recyclerNews), "New lead categories").itemView.performClick();
        SocialDetailActivity detail = open(nextScreen(dashboard));
        assertEquals("https://www.company.example/WhatsNew.aspx",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void commentsAreListedAndAddedButNotEmpty() throws Exception {
        post("AddSocialActivity", "ActivityType", "Image", "Title", "Gear cutting demo", "Descriptions", "Hobbing a spur gear",
                "imagesurl", "http://files.example/Callfile/gear.jpg", "link", "", "addedby", "99");
        DashboardActivity dashboard = newsDashboard().get();
        // Both counts are read before the comment screen opens, so the checks below see only this
        // test's requests.
        int lists = count("GetCommentsList.ashx");
        int added = count("AddComments.ashx");
        row(feed(dashboard), "Gear cutting demo").itemView.findViewById(R.id.txtComment).performClick();
        CommentActivity comments = open(nextScreen(dashboard));
        // A new post has no comments, so the empty view is expected once the list request has gone
        // out.
        waitFor(() -> count("GetCommentsList.ashx") > lists && comments.findViewById(R.id.lytNoData).getVisibility() == View.VISIBLE);
        EditText text = comments.findViewById(R.id.addComment);

        // An empty comment only sets an error on the field; the unchanged AddComments count shows
        // that nothing was sent.
        comments.findViewById(R.id.postComment).performClick();
        assertEquals("Add a comment", String.valueOf(text.getError()));
        assertEquals(added, count("AddComments.ashx"));

        text.setText("Clean finish");
        comments.findViewById(R.id.postComment).performClick();
        RecyclerView list = shown(comments, R.id.rvComment);
        assertEquals(1, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Asha Rao", ((TextView) first.findViewById(R.id.txtCommentName)).getText().toString());
        assertEquals("Clean finish", ((TextView) first.findViewById(R.id.txtCommnetDetail)).getText().toString());
        // After a successful post, the field is cleared for the next comment.
        assertEquals("", text.getText().toString());
    }
}
