/*
 * Lists blocked entries through a CheckableListAdapter and lets rows be selected, with emptyView
 * serving as a bar that appears while the selection is non-empty and shows how many rows are
 * picked. The list is loaded by BlockListLoadTask at creation, and again after onActivityResult
 * stores a new entry in BootApp.contacts. Back first drops any selection and only leaves the
 * screen when nothing is selected.
 */
package com.oblalin.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalin.BootApp;
import com.oblalin.R;
import com.oblalin.adapter.CheckableListAdapter;
import com.oblalin.helper.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class BlockActivity extends MyActivity {

	public CheckableListAdapter adapter;
	public List contacts = new ArrayList();
	public ListView blockList;
	public List selected = new ArrayList();

	View emptyView;
	private TextView emptyText;

	/**
	 * Plays push_up only when the bar is not already visible, so repeated calls while selecting
	 * just refresh the count text; with 3 rows selected, the text_block_delete string is formatted
	 * with 3.
	 */
	final void updateEmptyView() {
		if (selected.size() > 0) {
			if (emptyView.getVisibility() != View.VISIBLE) {
				emptyView.setVisibility(View.VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_up);
				emptyView.startAnimation(anim);
			}
			emptyText.setText(getString(R.string.text_block_delete, selected.size()));
		} else {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_down);
			emptyView.startAnimation(anim);
			emptyView.setVisibility(View.GONE);
		}
	}

	final void loadBlockList() {
		new BlockListLoadTask(this).execute();
	}

	final void applyExitTransition() {
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-null result is stored as a blocked name and number, whatever the request or
		// result code; storing comes before loadBlockList so that the reload includes the new
		// entry.
		if (data != null) {
			BootApp.contacts.addBlocked(data.getStringExtra("name"), data.getStringExtra("number"));
			loadBlockList();
		}
	}

	@Override
	public void onBackPressed() {
		// Clearing the selection also needs the bar update and the adapter refresh, so that
		// checked rows redraw as unchecked.
		if (selected.size() > 0) {
			selected.clear();
			updateEmptyView();
			adapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
			applyExitTransition();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.block);

		emptyView = findViewById(R.id.empty_view);
		emptyText = (TextView) findViewById(R.id.empty_text);
		blockList = (ListView) findViewById(R.id.block_list);

		adapter = new CheckableListAdapter(this, contacts, selected);
		blockList.setAdapter(adapter);

		findViewById(R.id.close).setOnClickListener(
				new CloseBlockListener(this));
		findViewById(R.id.block_list_add).setOnClickListener(
				new BlockDialogListener(this));
		emptyView.setOnClickListener(new ClearBlockListListener(this));
		blockList
				.setOnItemClickListener(new BlockItemClickListener(this));
		blockList.setOnScrollListener(new BlockListScrollListener(this));

		loadBlockList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
