/*
 * Grid adapter that renders each SchedualBean as one TextView cell. The cell type comes from its
 * flags, checked in order: isTitle, then isData, then isSchedua, then blank. A title cell shows
 * content followed by dataString, or nothing when content is empty. A data cell shows plain,
 * disabled text. A schedule cell shows a blue "点击预约" prompt.
 */
package com.syvinex.cdshg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alroto.appbase.CommonAdapter;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.SchedualBean;

import java.util.List;

public class GridViewAdapter extends CommonAdapter<SchedualBean>{

	/**
	 * The same list handed to CommonAdapter, kept for direct indexed access in getView.
	 */
	private List<SchedualBean> mData;
	private Context mContex;
	
	public GridViewAdapter(Context context,List<SchedualBean> list) {
		super(context,list);
		mContex = context;
		mData = list;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cached view is replaced at once, and convertView is not used. Every call inflates a
		// new cell, so no state carries over between positions.
		View view = getViewCache().get(position);
		 view = LayoutInflater.from(getContext()).inflate(
				R.layout.gridview_item, null);
		 TextView tv_week = view.findViewById(R.id.tv_week);
		 // A title with empty content renders blank; otherwise content and dataString are
		 // concatenated with no separator.
		 if(mData.get(position).isTitle){
			 if(TextUtils.isEmpty(mData.get(position).content)){
				 tv_week.setText("");
				 tv_week.setBackgroundColor(getContext().getResources().getColor(R.color.white));
				 tv_week.setTextColor(getContext().getResources().getColor(R.color.black));
			 }else{
				 tv_week.setText(mData.get(position).content+mData.get(position).dataString);
				 tv_week.setBackgroundColor(getContext().getResources().getColor(R.color.white));
				 tv_week.setTextColor(getContext().getResources().getColor(R.color.black));
			 }
		 }else if(mData.get(position).isData){
			 tv_week.setText(mData.get(position).content);
			 tv_week.setBackgroundColor(getContext().getResources().getColor(R.color.white));
			 tv_week.setTextColor(getContext().getResources().getColor(R.color.black));
			 // Only data cells are disabled; title, schedule and blank cells keep the freshly
			 // inflated view's enabled state.
			 tv_week.setEnabled(false);
		 }else if(mData.get(position).isSchedua){
			 // Schedule cells are the only ones with a coloured background and white text.
			 tv_week.setText("点击预约");
			 tv_week.setBackgroundColor(Color.parseColor("#55baff"));
			 tv_week.setTextColor(getContext().getResources().getColor(R.color.white));		 
		 }else{
			 tv_week.setText("");
			 tv_week.setBackgroundColor(getContext().getResources().getColor(R.color.white));
			 tv_week.setTextColor(getContext().getResources().getColor(R.color.black));
		 }
		 
		 return view;
	}

}
