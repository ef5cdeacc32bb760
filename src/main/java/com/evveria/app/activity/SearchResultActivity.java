/*
 * Shows search results for the text and type passed in by intent, hosting a SearchResultFragment,
 * and lets the user search again without leaving. initView reads the extras, fills the box and its
 * hint, and puts the fragment in place. It then wires the editor and text-change listeners. A new
 * search posts "search_content" carrying the text and then "search_clear" on EventBus;
 * SearchActivity uses "search_clear" to empty its own box.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.SearchResultFragment;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class SearchResultActivity extends BaseActivity {

	private static final String TAG = SearchResultActivity.class.getSimpleName();

	@Bind(R.id.search_text)
	EditText mSearchText;

	@Bind(R.id.clear)
	ImageView mClear;

	/**
	 * The type code, content and hint come from the "search_type", "search_content" and
	 * "search_string" extras; SearchActivity's keyboard path sends no "search_string", so the hint
	 * is null in that case.
	 */
	private String mSearchType;

	private String mContent;

	private String mString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		ButterKnife.bind(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		YZApplication.getInstance().setCurrentActivity(this);
	}

	private void initView() {

		mContent = getIntent().getStringExtra("search_content");
		mSearchType = getIntent().getStringExtra("search_type");
		mString = getIntent().getStringExtra("search_string");

		mSearchText.setText(mContent);

		mSearchText.setHint(mString);

		// Puts the cursor after the prefilled text; mContent must be non-null here, since length()
		// is called on it.
		mSearchText.setSelection(mContent.length());

		replace(R.id.content_frame, SearchResultFragment.newInstance(mSearchType, mContent));

		// The clear button starts hidden only when the passed-in text is empty.
		if (mSearchText.getText().toString().length() == 0) {
			mClear.setVisibility(View.GONE);
		} else {
			mClear.setVisibility(View.VISIBLE);
		}


		mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String mSearchStr = mSearchText.getText().toString().trim();
				if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					if (mSearchStr == null || "".equals(mSearchStr)) {
						ToastUtils.show(SearchResultActivity.this, "请输入关键字");
						return true;
					} else {
						// Later searches do not replace the fragment; instead they are broadcast
						// as a "search_content" event carrying the untrimmed text.
						ActionEvent mEvent = new ActionEvent("search_content");
						mEvent.setData(mSearchText.getText().toString());
						EventBus.getDefault().post(mEvent);
						EventBus.getDefault().post(new ActionEvent("search_clear"));

						// Hides the keyboard once a search has been sent.
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
						return true;
					}
				}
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

		mSearchText.setFocusable(true);

	}

	@OnClick(R.id.cancel)
	public void onBackButtonClick(View view) {
		onBackPressed();
	}

	@OnClick(R.id.clear)
	public void onClear(View view) {
		mSearchText.setText("");
		// Hidden after setText, because the text-change listener makes the button visible again on
		// that change.
		mClear.setVisibility(View.GONE);
	}

}
