/*
 * Tests a two-user chat in one process. A seller signs up and posts a used machine straight to the
 * server with post. A new buyer opens that listing's chat from the SELL OLD PRODUCTS feed and
 * sends a message. Signing the seller back in, the test finds the buyer in the chat list, opens
 * the conversation and replies, and both screens must show it. The buyer's screen is then
 * destroyed, and a later message must not be drawn into its list. row and shows read message rows
 * by forcing a layout of the RecyclerView.
 */
package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTestCase {


    /** The row of the list whose view of that id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        list.measure(0, 0);
        // Forcing a layout binds view holders; the 20000 px height lets every row of a short list
        // be bound, since an unbound position would give a null holder here.
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView view = row.findViewById(id);
            // Each row has both a sent and a received bubble with one hidden, so only a visible
            // view may match.
            if (view.getVisibility() == View.VISIBLE && view.getText().toString().equals(text)) {
                return row;
            }
        }
        // Callers that chain findViewById on the result expect a match; shows instead tests for
        // null.
        return null;
    }

    /** Whether the conversation shows the message in that bubble (sent_text or received_text). */
    private static boolean shows(ChatActivity chat, int bubble, String message) {
        RecyclerView list = chat.findViewById(R.id.message_list);
        // Before the first load the list has no adapter; answering false then lets waitFor keep
        // polling instead of failing.
        return list.getAdapter() != null && row(list, bubble, message) != null;
    }

    private static void send(ChatActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.message_text)).setText(message);
        chat.findViewById(R.id.button_send).performClick();
    }

    @Test
    public void messageShowsOnBothSidesAndInTheChatList() throws Exception {
        String seller = newNumber();
        // Signs the seller up and completes the profile; user_id in preferences now belongs to the
        // seller.
        nextScreen(profile(signIn(seller), "Ravi Kumar", "ravi@example.com"));
        // Posted with the seller's user_id so the listing, and any chat about it, belongs to the
        // seller.
        post("OLDNewMachine", "Title", "Used lathe 6 ft", "Descriptions", "Good condition", "Price", "90000",
                "qty", "1", "ContactPerson", "Ravi Kumar", "ContactNo", seller, "Email", "ravi@example.com",
                "Address", "Pune", "State", "Maharashtra", "imagesurl", "",
                "Userid", PreferenceHelper.getStringPreference(RuntimeEnvironment.getApplication(), "user_id"));

        // A new number signs in, making the buyer the current user for the steps that follow.
        DashboardActivity buyerDashboard = open(choosePlatform(platforms(newNumber()), "SELL OLD PRODUCTS"));
        // The feed shows the title in upper case.
        row(shown(buyerDashboard, R.id.recyclerNews), R.id.txtTitleFood, "USED LATHE 6 FT").findViewById(R.id.txtChat).performClick();
        // Built with an ActivityController, not open, so the test can pause, stop and destroy the
        // buyer's screen later.
        ActivityController<ChatActivity> buyerScreen = Robolectric.buildActivity(ChatActivity.class, nextScreen(buyerDashboard)).setup();
        ChatActivity buyer = buyerScreen.get();
        send(buyer, "Is the lathe still for sale?");
        waitFor(() -> shows(buyer, R.id.sent_text, "Is the lathe still for sale?"));

        // Signing in again with the seller's number makes the seller the current user.
        MainCategory platforms = open(signIn(seller));
        shown(platforms, R.id.rylMainCategory);
        DashboardActivity sellerDashboard = open(choosePlatform(platforms, "News on gtbs"));
        sellerDashboard.findViewById(R.id.action_message).performClick();
        RecyclerView chats = shown(sellerDashboard, R.id.chatlistRecyclerView);
        // Exactly one conversation: the one the buyer just started.
        assertEquals(1, chats.getAdapter().getItemCount());
        row(chats, R.id.person, "Asha Rao").performClick();
        ChatActivity sellerChat = open(nextScreen(sellerDashboard));
        waitFor(() -> shows(sellerChat, R.id.received_text, "Is the lathe still for sale?"));

        send(sellerChat, "Yes, come on Monday");
        waitFor(() -> shows(sellerChat, R.id.sent_text, "Yes, come on Monday"));
        // The buyer's screen is still running, so the reply must reach it as a received message.
        waitFor(() -> shows(buyer, R.id.received_text, "Yes, come on Monday"));

        // Takes the buyer's screen through its full teardown before the next message.
        buyerScreen.pause().stop().destroy();
        send(sellerChat, "See you then");
        waitFor(() -> shows(sellerChat, R.id.sent_text, "See you then"));
        // Runs every pending task on the main looper, so anything still posted to the destroyed
        // screen would have run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a closed chat is no longer redrawn", shows(buyer, R.id.received_text, "See you then"));
    }
}
