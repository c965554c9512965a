/*
 * Shows a list of chat conversations, one row per Chats entry with the contact name and mobile,
 * and opens ChatActivity for a row when it is tapped. The adapter keeps the caller's list and
 * context rather than its own copy. Rows read from that list at bind time and again at click time,
 * so changes to the list show only after the caller notifies the adapter.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.ChatActivity;
import com.app.gtbs.modals.chats.Chats;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    private static final String TAG = "AllSocialActivtyAdapter";
    private String userId;
    public Context context;
    private List<Chats> chatsList;

    public ChatListAdapter(Context context, List<Chats> chats) {
        this.context = context;
        this.chatsList = chats;
    }

    @Override
    public ChatListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_cell, parent, false);
        return new ChatListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatListAdapter.ViewHolder holder, int position) {
        // The name goes to the person view and the mobile goes to the view with id lastmessage, as
        // wired in the ViewHolder.
        holder.person.setText(chatsList.get(position).getViaName());
        // String.valueOf renders the mobile value as text, whatever its type.
        holder.viaMobile.setText(String.valueOf(chatsList.get(position).getViaMobile()));
    }

    @Override
    public int getItemCount() {
        return chatsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView person, viaMobile;
        CircleImageView photo;

        private ViewHolder(View itemView) {
            super(itemView);
            person = itemView.findViewById(R.id.person);
            viaMobile = itemView.findViewById(R.id.lastmessage);
            photo = itemView.findViewById(R.id.photo);
            // The listener is set once per holder and calls getAdapterPosition at click time, so a
            // recycled holder opens the chat for the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, ChatActivity.class);
                    // ChatActivity receives the contact under the keys sender_mobile and
                    // sender_name, the same keys EmpJobSearchedAdapter uses.
                    intent.putExtra("sender_mobile", chatsList.get(getAdapterPosition()).getViaMobile());
                    intent.putExtra("sender_name", chatsList.get(getAdapterPosition()).getViaName());
                    context.startActivity(intent);
                }
            });
        }
    }
}
