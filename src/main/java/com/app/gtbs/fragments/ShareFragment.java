/*
 * Share screen: the layout is inflated once and the same view is returned on later calls.
 * message() builds a fixed multi-line promotional text from string literals and emoji escape
 * sequences, ending in a 21-row table of level numbers and bonus percentages separated by tabs.
 */
package com.app.gtbs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.gtbs.R;

public class ShareFragment extends Fragment implements View.OnClickListener {

    private TextView txtShare, txtUserID;
    private ImageView imgShare;
    View view;

    public ShareFragment() {
        // Required empty public constructor
    }

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the view means a view recreated for this fragment instance returns the same
        // object instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_share, container, false);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Built by concatenating literals, so the text is the same on every call. Lines are separated
     * by "\n", and "\t\t" separates a level from its percentage, so changing a row means editing
     * its literal directly.
     */
    private String message() {
        return "\uD83C\uDDEE\uD83C\uDDF3 EzyAds " +
                "\nDIGITAL INDIA REVOLUTION" +
                "\nYOU WILL EARN 5K To 50K PER MONTH GUARANTEE" +
                "\nShare with your friends also and get reward" +
                "\nRegister YourSelf Now and Get 10 Bonus, Visit below link" +
                "\nNew Free plan has launched. Go fast\uD83D\uDE03 for joining and become leader. Life time earning plan" +
                "\n\uD83D\uDCA2 Earn Daily 500Rs.\uD83D\uDCA2" +
                "\n\n\uD83D\uDC49EzyAds\uD83D\uDC48" +
                "\n\n✅ 100% LEGAL PLAN" +
                "\n\n✅ FREE PLAN" +
                "\n\n✅ MONTHLY REDEEM FOR ACTIVE USER " +
                "\n\n✅ EVERY HOUR WORK." +
                "\n\n✅ 21 LEVEL ACTIVATION PLAN" +
                "\nLEVEL\tBONUS" +
                "\n1\t\t20%" +
                "\n2\t\t15%" +
                "\n3\t\t10%" +
                "\n4\t\t%8" +
                "\n5\t\t2%" +
                "\n6\t\t2%" +
                "\n7\t\t2%" +
                "\n8\t\t1%" +
                "\n9\t\t1%" +
                "\n10\t\t0.50%" +
                "\n11\t\t0.50%" +
                "\n12\t\t0.50%" +
                "\n13\t\t0.50%" +
                "\n14\t\t0.50%" +
                "\n15\t\t0.50%" +
                "\n16\t\t0.50%" +
                "\n17\t\t0.10%" +
                "\n18\t\t0.10%" +
                "\n19\t\t0.10%" +
                "\n20\t\t0.10%" +
                "\n21\t\t0.10%\n";

    }
}
