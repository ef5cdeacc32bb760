/*
 * Search entry screen: the user types a keyword and opens SearchResultActivity with a type code
 * and the text, or picks a row for a specific kind of search. onCreate binds the views and then
 * initView installs the editor, text-change and touch listeners. The rows' touch listener only
 * swaps icon backgrounds and returns false, so clicks still go through. Cancel first hides the
 * keyboard and only on a second press leaves, tracked by mType; an EventBus "search_clear" event
 * empties the text box.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ToastUtils;

/**
 * Search
 */
public class SearchActivity extends BaseActivity implements View.OnTouchListener{

	private static final String TAG = SearchActivity.class.getSimpleName();

	/**
	 * True until the first cancel press; that press hides the keyboard and sets it to false, so
	 * the next press goes back.
	 */
	private boolean mType = true;

	@Bind(R.id.search_text)
	EditText mSearchText;

	@Bind(R.id.cancel)
	TextView mCancel;

	@Bind(R.id.clear)
	ImageView mClear;

	@Bind(R.id.search_event)
	LinearLayout mSearchEvent;

	@Bind(R.id.search_method)
	LinearLayout mSearchMethod;

	@Bind(R.id.search_master)
	LinearLayout mSearchMaster;

	@Bind(R.id.user)
	SimpleDraweeView mUser;

	@Bind(R.id.event)
	SimpleDraweeView mEvent;

	@Bind(R.id.method)
	SimpleDraweeView mMethod;

	@Bind(R.id.searchclass)
	SimpleDraweeView mSearchclass;

	@Bind(R.id.search_class)
	LinearLayout mSearchClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);

		ButterKnife.bind(this);

		initView();

		// Asks for the soft keyboard to be shown when the window opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this screen as the application's current activity each time it comes to the
		// front.
		YZApplication.getInstance().setCurrentActivity(this);
	}

	private void initView() {
		mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String mSearchStr = mSearchText.getText().toString().trim();
				// Reacts to the keyboard's search action or to an Enter key event; event can be
				// null for plain editor actions, hence the null check before getKeyCode.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					if (mSearchStr == null || "".equals(mSearchStr)) {
						ToastUtils.show(SearchActivity.this, "请输入关键字");
					} else {
						// Type "0" is sent with the untrimmed text, while emptiness was checked on
						// the trimmed copy, so "  cat " passes and is sent as typed.
						Intent intent = IntentGenerator.generateIntent(SearchActivity.this, SearchResultActivity.class);
						intent.putExtra("search_type", "0");
						intent.putExtra("search_content", mSearchText.getText().toString());
						startActivity(intent);
					}
					// Returning true consumes the action, in the empty-text case too, so the
					// editor does no default handling of it.
					return true;
				}
				// Any other action is left to the editor's default handling.
				return false;
			}
		});

		mSearchText.addTextChangedListener(new SimpleEditWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (s == null) {
					mClear.setVisibility(View.GONE);
				} else {
					mClear.setVisibility(View.VISIBLE);
				}
			}
		});

		// These listeners only change the row icons; because onTouch returns false, the click
		// handlers on search_method and search_master still run.
		mSearchEvent.setOnTouchListener(this);
		mSearchMaster.setOnTouchListener(this);
		mSearchMethod.setOnTouchListener(this);
		mSearchClass.setOnTouchListener(this);

	}

	@OnClick(R.id.clear)
	public void onClear(View view) {
		// Clearing the text fires afterTextChanged, which makes the button visible again, so it
		// must be hidden after setText and not before.
		mSearchText.setText("");
		mClear.setVisibility(View.GONE);
	}

	@OnClick(R.id.cancel)
	public void onRegisterBackClick(View view) {
		if (mType) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm != null) {
				// The manager may be null, so the keyboard is hidden only when one is present; the
				// decor view's window token covers whichever view holds focus.
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
			mType = false;
		} else {
			onBackPressed();
		}
	}


	@OnClick(R.id.search_method)
	public void onSearchMethod(View view) {
		// Type "2" search with a fixed hint string; the current text is sent as is, even when
		// empty, unlike the keyboard path.
		Intent intent = IntentGenerator.generateIntent(this, SearchResultActivity.class);
		intent.putExtra("search_type", "2");
		intent.putExtra("search_string", "搜索妙招");
		intent.putExtra("search_content", mSearchText.getText().toString());
		startActivity(intent);
	}

	@OnClick(R.id.search_master)
	public void onSearchMaster(View view) {
		// Same as onSearchMethod but with type "3" and its own hint string.
		Intent intent = IntentGenerator.generateIntent(this, SearchResultActivity.class);
		intent.putExtra("search_type", "3");
		intent.putExtra("search_string", "搜索达人");
		intent.putExtra("search_content", mSearchText.getText().toString());
		startActivity(intent);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Each row drives one icon: search_event drives mEvent, search_method drives mMethod,
		// search_master drives mUser and search_class drives mSearchclass. Press down shows the
		// pressed drawable and lifting shows the normal one.
		if (view.getId() == R.id.search_event) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				mEvent.setBackgroundResource(R.drawable.icon_search_event_down);
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				mEvent.setBackgroundResource(R.drawable.icon_search_event);
			}
		}

		if (view.getId() == R.id.search_method) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				mMethod.setBackgroundResource(R.drawable.icon_search_method_down);
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				mMethod.setBackgroundResource(R.drawable.icon_search_method);
			}
		}

		if (view.getId() == R.id.search_master) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				mUser.setBackgroundResource(R.drawable.icon_search_master_down);
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				mUser.setBackgroundResource(R.drawable.icon_search_master);
			}
		}

		if (view.getId() == R.id.search_class) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				mSearchclass.setBackgroundResource(R.drawable.icon_podcast_selected);
			} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				mSearchclass.setBackgroundResource(R.drawable.icon_podcast);
			}
		}

		// Returning false lets the view carry on handling the touch, so its click listener still
		// fires.
		return false;
	}

	@Override
	public void onEvent(Object event) {

		if (event instanceof ActionEvent) {
			ActionEvent mEvent = (ActionEvent) event;

			// SearchActivity receives "search_clear" from SearchResultActivity after a new search
			// there, so coming back shows an empty box.
			if (mEvent.getAction().equals("search_clear")) {
				mSearchText.setText("");
			} else if (mEvent.getAction().equals("")) {

			}
		}
	}
}
