/*
 * Binds a list of nameBean records to item_name rows that show the full name, a gender label and a
 * score. Each row has two tap targets. The love_ text stores that name through
 * DbTools.insertKeptName. A tap on the row opens AnaResultActivity only when the "shared_user"
 * preference is true (ReflectActivity's share button sets it). Otherwise it shows an alert, and
 * the alert's button posts a message to NamelistActivity's static handler_. setData only swaps the
 * list reference, so rows refresh when the caller notifies the adapter.
 */
package com.lantavan.analysis.babyname.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavan.analysis.babyname.PreferencesManager;
import com.lantavan.analysis.babyname.R;
import com.lantavan.analysis.babyname.activity.AnaResultActivity;
import com.lantavan.analysis.babyname.activity.NamelistActivity;
import com.lantavan.analysis.babyname.bean.nameBean;
import com.lantavan.analysis.babyname.util.DbTools;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NameListAdapter extends BaseAdapter {
	private Context context_ = null;
	private List<nameBean> data_ = null;
	private LayoutInflater inflater = null;
	FinalBitmap fb;

	public NameListAdapter(Context context, List<nameBean> data) {
		this.context_ = context;
		this.data_ = data;
		inflater = LayoutInflater.from(context_);
		fb = FinalBitmap.create(context_);
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows rather than failing.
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
		// New rows are inflated and their views looked up once, then cached in a ViewHolder tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_name, null);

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
		// Surname and given name are joined with no separator, e.g. xingshi "王" and name_ "小明"
		// give "王小明".
		holder.title.setText(data_.get(position).xingshi.toString()
				+ data_.get(position).name_.toString());
		
		// Only an exact "girl" shows 女; "boy" or any other string shows 男.
		String gender_tem = "男";
		if(data_.get(position).gender_.equals("girl"))
			gender_tem = "女";
		holder.gender_text.setText(gender_tem);
		// The score is shown with a 分 suffix, e.g. 85 becomes "85分".
		holder.score_text.setText(String.valueOf(data_.get(position).score_)+"分");
		
		// Listeners are attached again on every bind, so a recycled row acts on its current
		// position rather than the one it was first built for.
		holder.img_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(context_, "已成功将该名字添加到备选名称列表！", Toast.LENGTH_SHORT).show();
				// The toast appears before the insert and does not depend on its outcome.
				DbTools.insertKeptName(data_.get(position), context_);
			}
		});
		holder.item_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The flag is read on each tap, so sharing elsewhere takes effect without
				// rebuilding the adapter.
				Boolean if_share=PreferencesManager.getInstance(context_).getBoolean("shared_user", false);
				if(if_share){
					Intent intent = new Intent();
					intent.setClass(context_, AnaResultActivity.class);
					// These five extra keys are the same ones RecommendNameListAdapter sends to
					// AnaResultActivity.
					intent.putExtra("xing_", data_.get(position).xingshi);
					intent.putExtra("ming_", data_.get(position).name_);
					intent.putExtra("birth_type", data_.get(position).birth_type);
					intent.putExtra("gender_", data_.get(position).gender_);
					intent.putExtra("birthday_", data_.get(position).birthday_);
					context_.startActivity(intent);
				}else{
					AlertDialog.Builder dialog = new AlertDialog.Builder(context_);
					dialog.setTitle("提示");
					dialog.setMessage(R.string.share_dialog_before);
					dialog.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The message is sent only while NamelistActivity's static
									// handler is set; the dialog closes either way.
									if (NamelistActivity.handler_ != null) {
										Message message = NamelistActivity.handler_
												.obtainMessage(54345432);
										message.sendToTarget();
									}
									dialog.cancel();
								}
							});
					dialog.show();
				}
				
				
				
			}
		});
		return convertView;
	}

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
