/*
 * Offers a RecyclerViewHeader that can be inflated straight from a layout resource and that
 * attaches to a RecyclerView at most once per instance.
 */
package com.evveria.app.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;

public class CustomRecyclerViewHeader extends RecyclerViewHeader {

	/**
	 * Inflates the layout with the header as its parent, so the layout's views become the header's
	 * children.
	 */
	public static CustomRecyclerViewHeader fromXml(Context context, @LayoutRes int xmlRes) {
		final CustomRecyclerViewHeader header = new CustomRecyclerViewHeader(context);
		View.inflate(context, xmlRes, header);
		return header;
	}

	public CustomRecyclerViewHeader(Context context) {
		super(context);
	}

	public CustomRecyclerViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    boolean mAlreadyAligned;

	// 只附着一次
	@Override
	public void attachTo(final RecyclerView recycler) {
		// The flag is never reset, so a later call, even with a different RecyclerView, does
		// nothing.
		if (!mAlreadyAligned) {
			super.attachTo(recycler);
			mAlreadyAligned = true;
		}
	}
}
