package com.app.gtbs.fragments;

import androidx.fragment.app.Fragment;

/**
 * The "Video" page of PostFragment's tabs. Nothing starts PostFragment, and this page has no view
 * of its own.
 */
public class VideoFragment extends Fragment {

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }
}
