/*
 * Shows the signed-in user's chat list from Firebase Realtime Database and keeps it live. The root
 * reference is taken in onCreate. onActivityCreated reads the stored "ContactNo", builds the
 * adapter over messageArrayList and registers a value listener on users/<ContactNo>/chats. Each
 * snapshot from that listener replaces the list contents, and onDestroyView unregisters the same
 * listener.
 */
package com.app.gtbs.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.ChatListAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.chats.Chats;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class MessageChatFragment extends Fragment {
    RecyclerView chatlistRecyclerView;
    /**
     * Cleared and refilled on each snapshot; this same instance is passed to ChatListAdapter in
     * onActivityCreated.
     */
    ArrayList<Chats> messageArrayList = new ArrayList<>();
    ChatListAdapter  chatListAdapter;
    DatabaseReference databaseReference, chatdatabaseReference;
    /**
     * Kept in a field so onDestroyView can remove the listener that messageChatList added.
     */
    private ValueEventListener mMessagesListener;
    ImageView imgplaceHolder;
    ProgressBar progressBar;
    String mobileNo;
    View view;
    private static final String TAG = "MessageChatFragment";

    public static MessageChatFragment newInstance() {
        return new MessageChatFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        databaseReference = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_message_chat, container, false);

        imgplaceHolder= view.findViewById(R.id.imgplaceHolder);
        chatlistRecyclerView = view.findViewById(R.id.chatlistRecyclerView);
        progressBar= view.findViewById(R.id.progressBar);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mobileNo becomes a path segment in messageChatList, so it must be read before that
        // method runs.
        mobileNo= PreferenceHelper.getStringPreference(getContext(),"ContactNo");
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        chatlistRecyclerView.setLayoutManager(mLayoutManager);
        chatListAdapter = new ChatListAdapter(getActivity(),messageArrayList);
        messageChatList();

    }
    public void messageChatList(){

        // This listener is added each time the view is made and removed in onDestroyView, so
        // updates arrive while the view lives.
        chatdatabaseReference = databaseReference.child("users").child(mobileNo).child("chats");
        mMessagesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first makes each snapshot a full replacement; without it, every update
                // would append the whole chat set again.
                messageArrayList.clear();
                // A missing node, or a node with no children, shows the placeholder image instead
                // of the list.
                if (snapshot.exists() && snapshot.getChildrenCount() > 0) {
                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                        // Firebase maps each child onto Chats by property name, so the fields in
                        // Chats must match the stored keys.
                        Chats chats = postSnapshot.getValue(Chats.class);
                        messageArrayList.add(chats);
                    }
                    // The adapter is attached only once data exists, and it is set again on every
                    // later snapshot.
                    chatlistRecyclerView.setAdapter(chatListAdapter);
                    chatListAdapter.notifyDataSetChanged();
                    chatlistRecyclerView.setVisibility(View.VISIBLE);
                    imgplaceHolder.setVisibility(View.GONE);

                } else {
                    chatlistRecyclerView.setVisibility(View.GONE);
                    imgplaceHolder.setVisibility(View.VISIBLE);
                }
                // Runs in both branches, so the bar disappears after the first snapshot whether or
                // not chats exist; after onCancelled it stays visible.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                Log.e(TAG, "messages:onCancelled:" + databaseError.getMessage());
            }
        };

        chatdatabaseReference.addValueEventListener(mMessagesListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the reference and the listener stored by the latest messageChatList call.
        chatdatabaseReference.removeEventListener(mMessagesListener);
    }

}
