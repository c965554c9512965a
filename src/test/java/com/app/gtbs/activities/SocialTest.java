package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SocialTest extends BackendTestCase {

    /** A new user picks the "News on gtbs" platform; its dashboard opens on the social feed. */
    private static DashboardActivity newsDashboard() throws Exception {
        return open(choosePlatform(platforms(newNumber()), "News on gtbs"));
    }

    /** The feed's rows, once the stand-in's posts are shown and laid out. */
    private static RecyclerView feed(DashboardActivity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.exoPlayerRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The row whose title is the text. */
    private static RecyclerView.ViewHolder row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (((TextView) row.itemView.findViewById(R.id.txtTitleFood)).getText().toString().equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no post " + title);
    }

    @Test
    public void feedShowsPostsLikesSharesAndZoomsNewsImage() throws Exception {
        DashboardActivity dashboard = newsDashboard();
        RecyclerView list = feed(dashboard);

        RecyclerView.ViewHolder news = row(list, "Machine tools fair in Pune");
        CheckBox like = news.itemView.findViewById(R.id.chkLike);
        int likes = Integer.parseInt(like.getText().toString().split(" ")[0]);
        like.performClick();
        waitFor(() -> like.getText().toString().equals((likes + 1) + " Likes"));
        assertTrue(like.isChecked());
        like.performClick();
        waitFor(() -> like.getText().toString().equals(likes + " Likes"));
        assertEquals(2, count("AddLikes.ashx"));

        news.itemView.findViewById(R.id.txtShare).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        news.itemView.performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertNotNull(zoom.findViewById(R.id.mp3Image));
        assertTrue(zoom.isShowing());
    }
}
