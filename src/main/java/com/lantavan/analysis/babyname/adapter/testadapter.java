/*
 * Adapter over a nameBean list that inflates item_name rows and caches the name_ TextView in a
 * holder tag. It never writes any bean data into the rows, so every row shows the layout's default
 * content.
 */
package com.lantavan.analysis.babyname.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantavan.analysis.babyname.R;
import com.lantavan.analysis.babyname.bean.nameBean;

import java.util.List;

public class testadapter extends BaseAdapter {
	private Context mcontext;
	private List<nameBean> data_;
	private LayoutInflater inflater_;

	public testadapter(Context context, List<nameBean> bean_) {
		this.mcontext = context;
		this.data_ = bean_;
		inflater_ = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so an empty list yields 0.
		return data_.size() != 0 ? data_.size() : 0;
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
		if (convertView == null) {
			// The holder is stored as the row's tag, but getView never reads it back.
			viewholder viewholder_ = new viewholder();
			convertView = inflater_.inflate(R.layout.item_name, null);
			viewholder_.text_ = (TextView)convertView.findViewById(R.id.name_);
			convertView.setTag(viewholder_);
		}
		// Recycled views are returned unchanged.
		return convertView;
	}
	/**
	 * This swaps the list reference only; nothing here notifies the view of the change.
	 */
	public void setData(List<nameBean> list_) {
		this.data_ = list_;
	}
	private class viewholder{
		TextView text_ = null;
	}
}
