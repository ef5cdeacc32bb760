/*
 * Shows the hot-cards list: a CardsFragment given the label 热门卡片 and an empty second argument,
 * under the cards title that initViews sets before the fragment is added.
 */
package com.evveria.activity;

import android.os.Bundle;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.fragment.CardsFragment;

public class CardsActivity extends ModelActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_frame);

		initViews();

		replaceFragment(R.id.content_frame, CardsFragment.newInstance("热门卡片", ""));
	}

	@Override
	public void initViews() {
		super.initViews();
		mTitleText.setText(R.string.yz_cards);
	}

}
