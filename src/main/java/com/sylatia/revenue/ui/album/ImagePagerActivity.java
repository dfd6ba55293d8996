/*
 * A full-screen activity that pages through a list of HuImage objects taken from intent extras,
 * with each page an ImageDetailFragment. In check mode it keeps a list of selected image URIs,
 * capped at MAX_SIZE, and returns it through the finish button. Each page change updates the
 * counter text, the checkbox state, the title and the dot indicators. The back key and fragment
 * taps return the mIsPraised array, and the current page survives recreation through the saved
 * state.
 */
package com.sylatia.revenue.ui.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylatia.haoxilib.ui.DepthPageTransformer;
import com.sylatia.haoxilib.ui.HackyViewPager;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ImagePagerActivity extends AppCompatActivity implements ImageDetailFragment.OnFinishedCurrentListener {
	/** 数据*/
	private LinearLayout ll_indicators;
	private LinearLayout ll_finish;
	/**
	 * Holds URI strings from getUri, matched with contains and remove. It is seeded from
	 * EXTRA_IMAGE_SELECTED and never holds the same URI twice through the checkbox handler.
	 */
	private ArrayList<String> selected = new ArrayList<>();
	private ArrayList<HuImage> mAllImages;
	/**
	 * Selection cap from the "MAX_SIZE" extra, 1 when absent.
	 */
	private int mMaxSize;
	/**
	 * Index of the page currently shown; pagerPosition below is only the page to open on.
	 */
	private int selPosition;
	private boolean mShowCheck;
	private String[] mIds;
	private String[] mTitles;
	/**
	 * Returned unchanged as "isPraised"; when it is non-empty, fragments report taps through
	 * doFinish instead of closing the activity themselves.
	 */
	public String[] mIsPraised;
	private String mAction;
	int mImgPageType = 0;	// 0：正常； 1：示例图片；
	private Context context;
	private Intent intent;

	/***界面*/
	private TextView indicator;
	private TextView tv_title;
	private ImageButton chk_select;
	private TextView tv_text;
	private HackyViewPager mPager;

	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_IDS = "image_ids";
	public static final String EXTRA_IMAGE_TITLES = "image_titles";
	public static final String EXTRA_IMAGE_SELECTED = "image_selected";
	public static final String EXTRA_IMAGE_SHOWCHECK = "image_showcheck";

	public static final String EXTRA_IMAGE_ISPRAISED = "isPraise";
	public static final String EXTRA_IMAGE_INDEX = "image_index";

	/**
	 * Bundle key for the pager's current item across recreation.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";

	private int pagerPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_detail_pager);
		context = this;

		// The launch intent is reused as the result intent, so the caller's own extras come back
		// along with the ones added later.
		intent = getIntent();
		//获取action
		mAction = intent.getAction();
		//获取最大选项数
		mMaxSize = intent.getIntExtra("MAX_SIZE", 1);
		//获取选择框是否显
		mShowCheck = intent.getBooleanExtra(EXTRA_IMAGE_SHOWCHECK, false);
		//获取页面类型
		mImgPageType = intent.getIntExtra("KEY_IMAGE_PAGE_TYPE", 0);
		//获取照片
		mAllImages = intent.getParcelableArrayListExtra(EXTRA_IMAGE_URLS);
		//获取popu的id
		mIds = intent.getStringArrayExtra(EXTRA_IMAGE_IDS);
		//获取popu的title
		mTitles = intent.getStringArrayExtra(EXTRA_IMAGE_TITLES);
		// 是否已经点赞
		mIsPraised = intent.getStringArrayExtra(EXTRA_IMAGE_ISPRAISED);

		tv_title = (TextView) findViewById(R.id.tv_title);
		chk_select = (ImageButton) findViewById(R.id.chk_select);
		tv_text = (TextView) findViewById(R.id.tv_text);
		ll_finish = (LinearLayout) findViewById(R.id.ll_finish);

		//选中的图片
		selPosition = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
		// Starts at the requested index; a saved state can replace it before setCurrentItem.
		pagerPosition = selPosition;

		//handle check box ui
		handleCheckBlock();

		//设置popu的title
		if (mTitles != null && mTitles.length > 0) {
			// Indexes mTitles by the start position, so the titles array must be at least that
			// long.
			tv_title.setText(StringUtils.toString(mTitles[pagerPosition]));
		}

		if (mIds != null && mIds.length > 0) {
			setInfo();
		}

		ll_indicators = (LinearLayout) findViewById(R.id.ll_indicators);

		mPager = (HackyViewPager) findViewById(R.id.pager);
		// mutate gives this view its own drawable state, so changing the alpha does not affect
		// other views that share the background; 255 is fully opaque.
		mPager.getBackground().mutate().setAlpha(255);//数值越大，背景越不透明
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mAllImages);
		mPager.setPageTransformer(true, new DepthPageTransformer());
		mPager.setAdapter(mAdapter);
		indicator = (TextView) findViewById(R.id.indicator);

		// Shows position 1 of the page count; onPageSelected rewrites it as pages change.
		CharSequence text = getString(R.string.viewpager_indicator, 1,
				mPager.getAdapter().getCount());
		indicator.setText(text);

		// 更新下标
		if ("indicator".equals(mAction)) {
			indicator.setVisibility(View.GONE);
			ll_indicators.setVisibility(View.VISIBLE);
			ll_indicators.removeAllViews();

			for (int i = 0; i < mPager.getAdapter().getCount(); i++) {
				View view = getLayoutInflater().inflate(R.layout.layout_indicator, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 6), DisplayUtil.dip2px(this, 6));
				if (i > 0) {
					params.leftMargin = DisplayUtil.dip2px(this, 6);
				}
				view.setLayoutParams(params);
				if (i == selPosition) {
					view.setSelected(true);
				} else {
					view.setSelected(false);
				}
				ll_indicators.addView(view);
			}
		} else {
			indicator.setVisibility(View.VISIBLE);
			ll_indicators.setVisibility(View.GONE);
		}

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1,
						mPager.getAdapter().getCount());
				indicator.setText(text);

				selPosition = arg0;
				HuImage image = mAllImages.get (selPosition);
				// The checkbox reflects whether the current image's URI is already in selected.
				if (selected.contains(image.getUri())) {
					chk_select.setSelected(true);
				} else {
					chk_select.setSelected(false);
				}

				setInfo();

				// Clears every dot and then selects only the one at the new position.
				if (ll_indicators.getChildCount() > 0) {
					for (int i = 0; i < ll_indicators.getChildCount(); i++) {
						ll_indicators.getChildAt(i).setSelected(false);
						if (i == selPosition) {
							ll_indicators.getChildAt(selPosition).setSelected(true);
						}
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// A saved position overrides EXTRA_IMAGE_INDEX; it is applied after the listener is set so
		// that page-change handling covers it.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		mPager.setCurrentItem(pagerPosition);
	}

	/**
	 * Shows or hides the checkbox and finish button for check mode and seeds selected from the
	 * intent. It also wires the toggle logic, which enforces the mMaxSize cap.
	 */
	private void handleCheckBlock() {
		if (mShowCheck) {
			ArrayList<String> selectedImages = intent.getStringArrayListExtra(EXTRA_IMAGE_SELECTED);//获取已经被点击checkBox的图片image
			if (selectedImages != null) {
				selected.clear();
				selected.addAll(selectedImages);//把保存的图片，赋值到selected集合里,完成存储
				tv_text.setText(selected.size() + "");
			}

			chk_select.setVisibility(View.VISIBLE);
			ll_finish.setVisibility(View.VISIBLE);

			ll_finish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The result carries the current selected list under the same key it was read
					// from.
					intent.putStringArrayListExtra(EXTRA_IMAGE_SELECTED, selected);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			HuImage image = mAllImages.get(selPosition);
			if (selected.contains(image.getUri())) {
				chk_select.setSelected(true);
			} else {
				chk_select.setSelected(false);
			}
		} else {
			chk_select.setVisibility(View.GONE);
			ll_finish.setVisibility(View.GONE);
		}

		// The listener is attached even outside check mode, so this guard makes clicks do nothing
		// there.
		chk_select.setOnClickListener(v -> {
			if (!mShowCheck) {
				return;
			}

			selPosition = mPager.getCurrentItem();
			HuImage image = mAllImages.get(selPosition);
            String imagePath = image.getUri();
			// At the cap, any click removes the current image and unchecks it, and the toast
			// appears only when it was unchecked. For example, with a max of 3 and 3 selected,
			// clicking a checked image drops the count to 2, while clicking an unchecked one shows
			// the toast and the count stays 3.
			if (selected.size() == mMaxSize) {
				if (!chk_select.isSelected()) {
					ToastUtils.toast("最多只能选" + mMaxSize + "张图片");
				}
				selected.remove(imagePath);
				chk_select.setSelected(false);
				tv_text.setText(selected.size() + "");
				return;
			}

			// Below the cap the click toggles; the contains check keeps a URI from being added
			// twice.
			if (chk_select.isSelected()) {
				chk_select.setSelected(false);
				selected.remove(imagePath);
			} else {
				if (!selected.contains(imagePath)) {
					selected.add(imagePath);
				}
				chk_select.setSelected(true);
			}
			tv_text.setText(selected.size() + "");
		});
	}

	/**
	 * Titles are indexed by the current page, so mTitles needs an entry for every page.
	 */
	private void setInfo() {
		if (mTitles != null && mTitles.length > 0) {
			tv_title.setText(StringUtils.toString(mTitles[selPosition]));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the visible page so onCreate can reopen on it.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	@Override
	public void doFinish(boolean finished) {
		if (finished) {
			intent.putExtra("isPraised", mIsPraised);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns RESULT_OK with the praise array; the event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intent.putExtra("isPraised", mIsPraised);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds one ImageDetailFragment per position on demand; FragmentStatePagerAdapter may destroy
	 * pages off screen and recreate them here.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<HuImage> fileList;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<HuImage> fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			// A null list gives zero pages.
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			HuImage image = fileList.get(position);
			if(image == null){
				ToastUtils.toast("数据异常，请重试");
			}

			// In sample mode every page shows the same sample drawable, whatever the list item
			// holds.
			if(mImgPageType == 1){
				Bundle bundle = new Bundle();
				bundle.putInt("KEY_IMAGE_PAGE_TYPE", 1);
				return ImageDetailFragment.newInstance(bundle);
			}

			String url = image.getUri();
			if(url == null){
				url = ImageUtil.getUriFromFilePath(AppContext.getInstance(), image.getFilePath()).toString();
				if(StringUtils.isEmpty(url)){
					ToastUtils.toast("数据异常，请重试");
				}
			}
			// touch is always true. A non-empty mIsPraised makes a tap call doFinish with a
			// result; otherwise the tap just finishes the activity.
			return (mIsPraised != null && mIsPraised.length > 0) ? ImageDetailFragment.newInstance(url, true,true) : ImageDetailFragment.newInstance(url, true,false);
		}

	}

}
