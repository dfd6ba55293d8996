/*
 * Fills a LinearLayout with tab indicators: initView inflates one tab layout per drawable id, puts
 * that drawable above its title text and appends the tabs in array order.
 */
package com.sylatia.haoxilib.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.R;

public class MyFragmentTabHost extends LinearLayout{

	Context mContext;
	
	public MyFragmentTabHost(Context context) {
		super(context);
	}
	
	/**
	 * ids and names are parallel arrays, and names needs at least ids.length entries. A null or
	 * empty ids adds nothing, and each call appends further tabs after any already present.
	 */
	public void initView(Context context,int[] ids,int[] names){
		if(ids!=null&&ids.length>0){
			for (int i = 0; i < ids.length; i++) {
				View viewOne = LayoutInflater.from(context).inflate(R.layout.tab_indicator, null);
				Drawable drawable1 = getResources().getDrawable(ids[i]);
				TextView textView1 = (TextView) viewOne.findViewById(R.id.tab_title);
				textView1.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
				textView1.setText(names[i]);
				this.addView(viewOne);
			}
		}
	}
}
