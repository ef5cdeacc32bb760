/*
 * Base for drawer-menu fragments: on attach it keeps the host cast to DrawerActivity, and getTitle
 * returns an empty string unless a subclass overrides it.
 */
package com.evveria.fragment;

import android.app.Activity;

import com.evveria.activity.DrawerActivity;
import com.evveria.base.ModelFragment;

/**
 * 侧滑菜单Fragment
 * 
 * 
 */
public class DrawerFragment extends ModelFragment
{
	
	public DrawerActivity mDrawerActivity;
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		mDrawerActivity = (DrawerActivity) activity;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
	}
	
	public String getTitle() {
		return "";
	}
}
