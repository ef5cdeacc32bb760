/*
 * Full-screen dialog holding a ViewPager with one page per image, starting at the given index. The
 * pager is built in code rather than inflated, and a tap on any page dismisses the dialog.
 */
package com.evveria.app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveria.app.adapter.ImagePagerAdapter;

/**
 * Full-screen viewer of a set of images, opened at the given index; a tap on an image closes it.
 */
public class DialogPagerFragment extends DialogFragment {

    public static DialogPagerFragment getInstance(String[] images, int index) {
        DialogPagerFragment dialog = new DialogPagerFragment();
        Bundle args = new Bundle();
        args.putStringArray("images", images);
        args.putInt("index", index);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A black, full-screen theme with no title lets the pager fill the whole display.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity());
        // One listener serves every page, so a tap on any image closes the viewer.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Pages are added in array order, so index counts from 0 in that same order.
        for (String image : getArguments().getStringArray("images")) {
            adapter.addPage(new ImagePagerAdapter.PageInfo(image));
        }
        ViewPager pager = new ViewPager(getActivity());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(adapter);
        // ViewPager clamps the index, so a value past either end opens the first or the last
        // image.
        pager.setCurrentItem(getArguments().getInt("index"));
        return pager;
    }
}
