/*
 * Lists the names kept in DbTools' table. handler_, set in each onCreate, lets another screen ask
 * for a refresh: message 2324662 reloads every row into the same adapter and redraws the list.
 */
package com.lantavan.analysis.babyname.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.lantavan.analysis.babyname.R;
import com.lantavan.analysis.babyname.adapter.RecommendNameListAdapter;
import com.lantavan.analysis.babyname.util.DbTools;

/** The kept candidate names; handler_ reloads them on 2324662, after one is deleted. */
public class RecommendNamelistActivity extends BaseActivity {
	/**
	 * Static, so only the screen created last gets messages; before any onCreate it is null.
	 */
	public static Handler handler_;
	private RecommendNameListAdapter adapter_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_namelist);
		adapter_ = new RecommendNameListAdapter(this, DbTools.getKeptNames(this));
		((ListView) findViewById(R.id.list_)).setAdapter(adapter_);

		handler_ = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 2324662) {
					// Reloading the whole table keeps the rows in step with what a delete left in
					// the database.
					adapter_.setData(DbTools.getKeptNames(RecommendNamelistActivity.this));
					adapter_.notifyDataSetChanged();
				}
				return false;
			}
		});

		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
