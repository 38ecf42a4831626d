/*
 * Binds saved names to item_name_recommend rows with the same name, gender and score display as
 * NameListAdapter. A tap on love_ deletes that record through DbTools.delKeptName, shows a toast,
 * and posts a message to RecommendNamelistActivity's static handler_. A tap on the row always
 * opens AnaResultActivity with the record's five fields. There is no "shared_user" check here.
 */
package com.lantavan.analysis.babyname.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavan.analysis.babyname.R;
import com.lantavan.analysis.babyname.activity.AnaResultActivity;
import com.lantavan.analysis.babyname.activity.RecommendNamelistActivity;
import com.lantavan.analysis.babyname.bean.nameBean;
import com.lantavan.analysis.babyname.util.DbTools;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class RecommendNameListAdapter extends BaseAdapter {
	private Context context_ = null;
	private List<nameBean> data_ = null;
	private LayoutInflater inflater = null;
	FinalBitmap fb;

	public RecommendNameListAdapter(Context context, List<nameBean> data) {
		this.context_ = context;
		this.data_ = data;
		inflater = LayoutInflater.from(context_);
		fb = FinalBitmap.create(context_);
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return data_ != null ? data_.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			// This is a different layout from NameListAdapter's, but it must contain the same view
			// ids, because the holder lookups below are identical.
			convertView = inflater.inflate(R.layout.item_name_recommend, null);

			holder.item_linear = (LinearLayout) convertView
					.findViewById(R.id.item_linear);
			holder.title = (TextView) convertView.findViewById(R.id.name_);
			holder.img_ = (TextView) convertView.findViewById(R.id.love_);
			holder.gender_text = (TextView) convertView
					.findViewById(R.id.gender_per);
			holder.score_text = (TextView) convertView
					.findViewById(R.id.score_);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (data_ == null) {
			System.out.println("data wei null");
		}
		holder.title.setText(data_.get(position).xingshi.toString()
				+ data_.get(position).name_.toString());
		
		String gender_tem = "男";
		// Only an exact "girl" shows 女; every other value shows 男.
		if(data_.get(position).gender_.equals("girl"))
			gender_tem = "女";
		holder.gender_text.setText(gender_tem);
		holder.score_text.setText(String.valueOf(data_.get(position).score_)+"分");

		// Rebound on every getView call, so a recycled row deletes the record at its current
		// position.
		holder.img_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// data_ is not changed here, so the deleted record stays in this adapter's list
				// until setData supplies a new one.
				DbTools.delKeptName(context_,data_.get(position));
				Toast.makeText(context_, "删除成功", Toast.LENGTH_SHORT).show();
				
				Message msg = RecommendNamelistActivity.handler_
						.obtainMessage(2324662);
				msg.sendToTarget();
			}
		});
		
		holder.item_linear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// It opens the result page directly, unlike NameListAdapter, which first requires
				// the "shared_user" flag.
				Intent intent = new Intent();
				intent.setClass(context_, AnaResultActivity.class);
				intent.putExtra("xing_", data_.get(position).xingshi);
				intent.putExtra("ming_", data_.get(position).name_);
				intent.putExtra("birth_type", data_.get(position).birth_type);
				intent.putExtra("gender_", data_.get(position).gender_);
				intent.putExtra("birthday_", data_.get(position).birthday_);
				context_.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * This replaces the list reference without notifying, so the caller must trigger the refresh.
	 */
	public void setData(List<nameBean> data) {
		this.data_ = data;
	}

	final class ViewHolder {
		TextView title = null; // 列表项标题
		TextView gender_text = null;
		TextView score_text = null;
		TextView img_ = null;

		LinearLayout item_linear = null;

	}
}
