/*
 * Shows a small popup bubble next to an EditText with a suggested text; tapping the bubble
 * dismisses it, writes the text into the field and moves the cursor to its end. A single inflated
 * view serves as the bubble content and the click target, and the dismiss listener calls
 * UIHelper.removeWindowAlpha on the activity.
 */
package com.sylatia.revenue.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;

public class TipsUtil {

	
	public static final void showTips(Activity activity, EditText et, String msg){
		// A null or empty message shows nothing, so no popup is created.
		if(StringUtils.isEmpty(msg)){
			return;
		}
		View tipView = activity.getLayoutInflater().inflate(R.layout.layout_input_inform, null);
		TextView tv = (TextView)tipView.findViewById(R.id.tv_inform);

		new MPopView(tipView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,true).dismiss();
		tv.setText(msg);

		MPopView mPopView = new MPopView(tipView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,true);
		mPopView.setAnimationStyle(R.style.anim_popup_info);

		mPopView.setOnDismissListener(() -> {
			UIHelper.removeWindowAlpha(activity);
		});
		// The x offset is the screen width less 200 dp converted by dip2px, and the y offset moves
		// the bubble 78 dp upward from the anchor.
		mPopView.showAsDropDown(et, AppContext.screenWidth - DisplayUtil.dip2px(activity, 200), -DisplayUtil.dip2px(activity, 78));
		
		tipView.setOnClickListener((v) -> {
			try {
				mPopView.dismiss();
				et.setText(msg);
				// The selection is set after setText so msg.length() is a valid position that
				// places the cursor after the inserted text.
				et.setSelection(msg.length());
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}
}
