/*
 * Renders a chat as one row per Message, using a single layout that holds both a sent and a
 * received bubble and showing only one of them. The message type decides which: "sender", in any
 * case, is shown as the user's own sent text, and every other value is shown as received.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.modals.chats.Message;

import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {
    private static final String TAG = "AllSocialActivtyAdapter";
    public Context context;
    private List<com.app.gtbs.modals.chats.Message> chatsList;

    public MessagesAdapter(Context context, List<com.app.gtbs.modals.chats.Message> chatsList) {
        this.context = context;
        this.chatsList = chatsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sent_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String type = chatsList.get(position).getMessageType();
        // Both branches set the visibility of both views because holders are recycled. Without
        // this, a row last used for a received message would keep its received bubble visible.
        if (type.equalsIgnoreCase("sender")) {
            holder.sent_text.setText(chatsList.get(position).getMessage());
            holder.sent_text.setVisibility(View.VISIBLE);
            holder.received_text.setVisibility(View.GONE);
        } else {
            holder.received_text.setText(chatsList.get(position).getMessage());
            holder.received_text.setVisibility(View.VISIBLE);
            holder.sent_text.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return chatsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both TextViews come from the sent_text layout, the only layout this adapter inflates.
         */
        TextView sent_text, received_text;

        private ViewHolder(View itemView) {
            super(itemView);
            sent_text = itemView.findViewById(R.id.sent_text);
            received_text = itemView.findViewById(R.id.received_text);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }
}
