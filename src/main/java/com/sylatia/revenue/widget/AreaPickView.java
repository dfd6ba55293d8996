/*
 * Bottom popup with three scrolling pickers for province, city and district, plus cancel and OK
 * buttons, all built once in the constructor from a layout. Callers fill each column with
 * setProvince, setCity and setDistrict, optionally move a selection, then call show. Show dims the
 * activity window and the popup's dismiss listener restores it. Tapping an item reports it at once
 * through that column's own listener, while OK closes the popup and reports all three indexes
 * together. Keeping city and district in step with the province is left to the listeners.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.haoxilib.ui.pickerUI.picker.MPopView;
import com.sylatia.haoxilib.ui.pickerUI.picker.PickerUIListView;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;

import java.util.List;

public class AreaPickView {
	
	private AppCompatActivity mActivity;
	private MPopView mPopView;
	private PickerUIListView picker_province;
	private PickerUIListView picker_city;
	private PickerUIListView picker_district;
    private Button btn_cancel;
    private Button btn_ok;
    private LayoutInflater mInflater;
    
    /**
     * These lists are kept only so the selection setters can skip a column that was never filled
     * or was filled with an empty list.
     */
    private List<String> mProvince;
    private List<String> mCity;
    private List<String> mDistrict;
	
    public interface OnSelectedItemListener{
    	void onSelectedItem(int province,int city,int district);
    }
    public interface OnSelectedProvinceListener{
    	void onSelectedItem(int province,String name);
    }
    public interface OnSelectedCityListener{
    	void onSelectedItem(int province,int city,String name);
    }
    public interface OnSelectedDistrictListener{
    	void onSelectedItem(int district,String name);
    }
    /**
     * This field is public, so it can be assigned directly as well as through
     * setOnSelectedItemListener; the other three listeners can only be set through their setters.
     */
    public OnSelectedItemListener onSelectedItemListener;
    private OnSelectedProvinceListener onSelectedProvinceListener;
    private OnSelectedCityListener onSelectedCityListener;
    private OnSelectedDistrictListener onSelectedDistrictListener;
    
    
    
	public AreaPickView(AppCompatActivity activity){
		mActivity = activity;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// init runs inside the constructor, so every picker and button exists before any setter or
		// show is called.
		init();
	}
	
    private void init() {
        // The view is inflated with no parent because it becomes the popup's content rather than
        // part of the activity layout.
        View view = mInflater.inflate(R.layout.layout_area_picker,null);
        picker_province = (PickerUIListView) view.findViewById(R.id.picker_province);
        picker_city = (PickerUIListView) view.findViewById(R.id.picker_city);
        picker_district = (PickerUIListView) view.findViewById(R.id.picker_district);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        // The popup is full width and as tall as its content.
        mPopView = new MPopView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopView.setAnimationStyle(R.style.anim_popup_info);
        // Whatever closes the popup (either button, dismiss(), or anything else), this listener
        // undoes the window dimming applied in show.
        mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                UIHelper.removeWindowAlpha(mActivity);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is closed before the listener runs, and all three columns are read
				// only at this click; nothing is stored between taps.
				dismiss();
				if(onSelectedItemListener!=null){
					onSelectedItemListener.onSelectedItem(picker_province.getItemInListCenter(), picker_city.getItemInListCenter(), picker_district.getItemInListCenter());
				}
			}
		});
        
        picker_province.setOnClickItemPickerUIListener(new PickerUIListView.PickerUIItemClickListener() {
			@Override
			public void onItemClickItemPickerUI(int mId, int position,
					String selectedStr) {
				// Exceptions thrown by the caller's listener are caught and printed, so they do
				// not propagate out of the picker's click handling.
				try {
					if(onSelectedProvinceListener!=null){
						onSelectedProvinceListener.onSelectedItem(position, selectedStr);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
        
        picker_city.setOnClickItemPickerUIListener(new PickerUIListView.PickerUIItemClickListener() {
			
			@Override
			public void onItemClickItemPickerUI(int mId, int position,
					String selectedStr) {
				try {
					if(onSelectedCityListener!=null){
						// The city callback also carries the province column's current centre
						// index, so a listener can place the city within its province without
						// tracking state itself.
						onSelectedCityListener.onSelectedItem(picker_province.getItemInListCenter(), position, selectedStr);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
        
        picker_district.setOnClickItemPickerUIListener(new PickerUIListView.PickerUIItemClickListener() {
			
			@Override
			public void onItemClickItemPickerUI(int mId, int position,
					String selectedStr) {
				try {
					if(onSelectedDistrictListener!=null){
						onSelectedDistrictListener.onSelectedItem(position, selectedStr);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
    
    
    public void setProvince(List<String> province) {
    	mProvince = province;
    	// This replaces the column's items; the 0, 0, true arguments are passed the same way for
    	// all three columns.
    	picker_province.setItems(mActivity, province, 0, 0, true);
    }
    public void setCity(List<String> city) {
    	mCity= city;
    	picker_city.setItems(mActivity, city, 0, 0, true);
    }
    public void setDistrict(List<String> district) {
    	mDistrict = district;
    	picker_district.setItems(mActivity, district, 0, 0, true);
    }
    /**
     * This does nothing until setProvince has supplied a non-empty list, so call the list setter
     * first.
     */
    public void setProvinceSelected(int position){
    	if(mProvince!=null && mProvince.size()>0){
    		picker_province.selectListItem(position, true);
    	}
    }
    
    public void setCitySelected(int position){
    	if(mCity!=null && mCity.size()>0){
    		picker_city.selectListItem(position, true);
    	}
    }
    public void setDistrictSelected(int position) {
    	if(mDistrict!=null && mDistrict.size()>0){
    		// Unlike the province and city columns, the district column is positioned through
    		// setNewPositionCenter with position+2 rather than through selectListItem.
    		picker_district.setNewPositionCenter(position+2);
    	}
	}
    
    public void setBtnTextColor(int color){
    	btn_cancel.setTextColor(color);
    	btn_ok.setTextColor(color);
    }
    
    
    public void show(){
        if (mPopView != null) {
            // The window is dimmed before the popup appears; the dismiss listener set in init
            // reverses it.
            UIHelper.setWindowAlpha(mActivity);
            // The popup is anchored to the decor view with bottom gravity and no offset, so it
            // sits along the bottom edge of the window.
            mPopView.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
    public void dismiss(){
    	// Calling this while the popup is already hidden does nothing.
    	if(mPopView != null && mPopView.isShowing()){
    		mPopView.dismiss();
    	}
    }
    
    
    
    public void setonCancelListener(View.OnClickListener listener){
    	// This replaces the listener set in init, so cancel no longer closes the popup unless the
    	// given listener calls dismiss.
    	btn_cancel.setOnClickListener(listener);
    }

	public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
		this.onSelectedItemListener = onSelectedItemListener;
	}


	public void setOnSelectedProvinceListener(OnSelectedProvinceListener onSelectedProvinceListener) {
		this.onSelectedProvinceListener = onSelectedProvinceListener;
	}


	public void setOnSelectedCityListener(OnSelectedCityListener onSelectedCityListener) {
		this.onSelectedCityListener = onSelectedCityListener;
	}


	public void setOnSelectedDistrictListener(OnSelectedDistrictListener onSelectedDistrictListener) {
		this.onSelectedDistrictListener = onSelectedDistrictListener;
	}




}
