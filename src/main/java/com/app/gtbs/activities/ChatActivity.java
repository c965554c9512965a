/*
 * Shows a two-person chat kept in Firebase Realtime Database, where each party holds its own copy
 * of the conversation under users/<mobile>/chats/<other mobile>/messages. onCreate takes one
 * number and name from preferences and the other from intent extras. chatList then attaches a
 * continuous listener that rebuilds the list on every change, and a single read creates the chat
 * entry on both sides if it is missing. Sending writes to both parties' messages nodes. onDestroy
 * detaches the listener that chatList registered.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.MessagesAdapter;
import com.app.gtbs.assests.FirebaseUtils;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.chats.Message;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatActivity extends BaseActivity {
    private static final String TAG = "ChatActivity";

    Toolbar toolbar;
    RecyclerView message_list;
    ImageButton button_send;
    /**
     * The two send references are rebuilt on every send from the current numbers, so they never
     * point at an earlier conversation.
     */
    DatabaseReference sendDatabaseReference, receiverSendDatabaseReference, databaseReference;
    DatabaseReference checkdatabaseReference, childDatabaseReference, checkSenderUserDatabaseReference;
    AppCompatEditText message_text;
    /**
     * The same list instance is cleared and refilled on each snapshot and handed to a fresh
     * adapter each time.
     */
    List<Message> messageArrayList = new ArrayList<>();
    /**
     * Comes from the "sender_mobile" extra, and getLongExtra yields 0 when that extra is absent.
     */
    Long senderMobile;
    String senderName;
    String receiverMobileNo, receiverName;
    private ValueEventListener mMessagesListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toolbar = findViewById(R.id.toolbar);
        TextView tvActName = findViewById(R.id.act_name);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        message_list = findViewById(R.id.message_list);
        button_send = findViewById(R.id.button_send);
        message_text = findViewById(R.id.message_text);

        setProgressbar();
        showLoading();
        databaseReference = FirebaseDatabase.getInstance().getReference();

        receiverMobileNo = PreferenceHelper.getStringPreference(this, "ContactNo");
        receiverName = PreferenceHelper.getStringPreference(this, "Fullname");

        if (getIntent().getExtras() != null) {
            senderName = getIntent().getStringExtra("sender_name");
            senderMobile = getIntent().getLongExtra("sender_mobile", 0);
            tvActName.setText(senderName);
            // With preferences holding "9000" and the extra holding 8000, the listener watches
            // users/9000/chats/8000/messages, which is the preference owner's copy of the
            // conversation.
            chatList(receiverMobileNo, String.valueOf(senderMobile));
        }


        GridLayoutManager gridLayoutManager = new GridLayoutManager(ChatActivity.this, 1);
        message_list.setLayoutManager(gridLayoutManager);


        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Create the chat entries on both sides if this conversation does not exist yet
        checkdatabaseReference = FirebaseDatabase.getInstance().getReference("users/" + receiverMobileNo + "/chats/" + senderMobile);
        // A single read is enough here because the entries only need creating once; a continuous
        // listener would run again after the writes below.
        checkdatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.i(TAG, "onDataChange: " + dataSnapshot.exists());
                // Each side's entry stores the other party's number and name as viaMobile and
                // viaName, so the entry under 9000 names 8000 and the entry under 8000 names 9000.
                if (dataSnapshot.exists() == false) {
                    HashMap sender = new HashMap();
                    sender.put("viaMobile", senderMobile);
                    sender.put("viaName", senderName);

                    // setValue replaces the whole node, which is harmless here because the node
                    // has just been read as absent.
                    databaseReference.child("users").child(receiverMobileNo).child("chats").child(String.valueOf(senderMobile)).setValue(sender);

                    HashMap reciver = new HashMap();
                    // Long.valueOf needs the preference to be all digits and throws
                    // NumberFormatException otherwise, so the stored contact number must be
                    // numeric.
                    reciver.put("viaMobile", Long.valueOf(receiverMobileNo));
                    reciver.put("viaName", receiverName);

                    databaseReference.child("users").child(String.valueOf(senderMobile)).child("chats").child(receiverMobileNo).setValue(reciver);

                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a truly empty field is rejected; text made only of spaces still passes and
                // gets sent.
                if (!message_text.getText().toString().isEmpty()) {
                    sendDatabaseReference = databaseReference.child("users").child(String.valueOf(senderMobile)).child("chats")
                            .child(receiverMobileNo).child("messages");

                    receiverSendDatabaseReference = databaseReference.child("users").child(receiverMobileNo).child("chats")
                            .child(String.valueOf(senderMobile)).child("messages");

                    // The timestamp is a display string of the date and time joined by a space,
                    // not a sortable number.
                    String dateTime = Utils.getCurrentByNameDate() + " " + Utils.getCurrentTime();
                    // Both references are passed so that FirebaseUtils can record the message on
                    // each party's side.
                    FirebaseUtils.sendMessage(sendDatabaseReference, receiverSendDatabaseReference, message_text.getText().toString(), dateTime);
                    message_text.setText("");
                    message_text.setFocusable(true);
                } else {
                    message_text.setError("Type a message");
                    message_text.setFocusable(true);
                }
            }
        });

    }

    /**
     * The first argument selects the user node and the second selects the chat inside it, so
     * swapping them would read the other party's copy.
     */
    public void chatList(String mobileNo, String sender_mobile) {
        childDatabaseReference = databaseReference.child("users").child(mobileNo).child("chats").child(sender_mobile).child("messages");
        // The listener is also kept in a field so that onDestroy can remove it.
        mMessagesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                hideLoading();
                // A value listener delivers the whole messages node on every change, so without
                // clearing, each update would append duplicates of every earlier message.
                messageArrayList.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Children arrive in key order, and each one is mapped onto Message by
                    // matching field names.
                    Message post = snapshot.getValue(Message.class);
                    messageArrayList.add(post);
                }
                // A new adapter is set on each change, so the list is redrawn from scratch every
                // time a message arrives.
                MessagesAdapter chatListAdapter = new MessagesAdapter(ChatActivity.this, messageArrayList);
                message_list.setAdapter(chatListAdapter);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Getting messages failed, log a message
                Log.e(TAG, "messages:onCancelled:" + databaseError.getMessage());
            }
        };
        childDatabaseReference.addValueEventListener(mMessagesListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The continuous listener would otherwise keep this screen and redraw its list on every
        // message after it is gone.
        if (mMessagesListener != null) {
            // A non-null listener means chatList has run, so childDatabaseReference is set as
            // well.
            childDatabaseReference.removeEventListener(mMessagesListener);
        }
    }

    /**
     * Each party gets its own pushed entry: the copy under the receiver is typed "receiver" and
     * the copy under the sender is typed "sender", so each side can tell which messages it wrote.
     * The two writes are separate, so one can succeed without the other.
     */
    public void sendMessage(String message, String senderMobile, String receiverMobileNo, String dateTime) {

        sendDatabaseReference = databaseReference.child("users").child(senderMobile).child("chats").child(receiverMobileNo).child("messages");
        receiverSendDatabaseReference = databaseReference.child("users").child(receiverMobileNo).child("chats")
                .child(senderMobile).child("messages");


        HashMap chat = new HashMap();
        chat.put("message", message);
        chat.put("messageType", "receiver");
        chat.put("messageTime", dateTime);

        HashMap senderChat = new HashMap();
        senderChat.put("message", message);
        senderChat.put("messageType", "sender");
        senderChat.put("messageTime", dateTime);

        receiverSendDatabaseReference.push().setValue(chat);
        sendDatabaseReference.push().setValue(senderChat);


    }


}
