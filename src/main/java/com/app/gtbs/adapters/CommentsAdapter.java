package com.app.gtbs.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.commentsModal.Datum;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    public Context context;
    private List<Datum> datumList;

    public CommentsAdapter(Context context, List<Datum> datum) {
        this.context = context;
        this.datumList = datum;
    }

    @Override
    public CommentsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_comments, parent, false);
        return new CommentsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsAdapter.ViewHolder holder, int position) {

        // Concatenating with an empty string turns a null name into the text null instead of
        // failing.
        holder.txtCommentName.setText("" + datumList.get(position).getLoginname());
        // Html.fromHtml parses the markup, then string concatenation keeps only its plain text. So
        // <b>Great</b> shows as Great with no bold, while entities such as &amp; still decode to
        // &.
        holder.txtCommnetDetail.setText("" + Html.fromHtml(datumList.get(position).getCommentsdesc()));
        // The raw comment date is reformatted by Utils.getDateAnotherString before display.
        holder.commentTime.setText("" + Utils.getDateAnotherString(datumList.get(position).getCommentdate()));


    }


    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCommentName, txtCommnetDetail, commentTime;
        ProgressBar videoloadProgress;

        private ViewHolder(View itemView) {
            super(itemView);


            txtCommentName = itemView.findViewById(R.id.txtCommentName);
            txtCommnetDetail = itemView.findViewById(R.id.txtCommnetDetail);
            commentTime = itemView.findViewById(R.id.commentTime);
        }
    }


}
