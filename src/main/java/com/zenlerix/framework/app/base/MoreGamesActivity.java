package com.zenlerix.framework.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zenlerix.framework.R;

/** Stand-in for the maker's promotion page of more games, which can't be had here: a plain page with its title. */
public class MoreGamesActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText(R.string.more_games);
		setContentView(title);
	}
}
