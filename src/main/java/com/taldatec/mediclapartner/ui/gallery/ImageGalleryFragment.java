/*
 * Shows a list of image uris as a full-screen, swipeable dialog with a position counter.
 * newInstance packs the list and the start index into arguments, and onCreate unpacks them into
 * fields. initContent then builds the ViewPager with an ImagePagerAdapter that reads the images
 * field directly. onPageSelected keeps the counter in step, and both the back control and a tap on
 * any image dismiss the dialog.
 */
package com.taldatec.mediclapartner.ui.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseDialogFragment;

import java.util.ArrayList;

/**
 * 作用：图片浏览
 */
public class ImageGalleryFragment extends BaseDialogFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Package-visible because ImagePagerAdapter reads it for its count and items. It stays null
	 * without arguments.
	 */
	ArrayList<String> images;
	private int index;

	private ViewPager viewPager;
	private TextView indexText;
	private LinearLayout backButton;

	public static ImageGalleryFragment newInstance(ArrayList<String> images, int index) {
		Bundle args = new Bundle();
		args.putSerializable("argument", images);
		args.putInt("index", index);

		ImageGalleryFragment fragment = new ImageGalleryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			images = (ArrayList<String>) bundle.getSerializable("argument");
			this.index = bundle.getInt("index");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.comm_imagegarlly_frg;
	}

	@Override
	protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		backButton = (LinearLayout) rootView.findViewById(R.id.comm_imagegarlly_act_back);
		indexText = (TextView) rootView.findViewById(R.id.comm_imagegarlly_act_index);

		backButton.setOnClickListener(this);
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		// Converts the 15dp page gap to pixels with the screen density, for example 30px at
		// density 2.
		viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(new ImagePagerAdapter(this));
		// Passing false jumps straight to the start page without a scroll animation.
		viewPager.setCurrentItem(index, false);

		// The counter is 1-based: start index 0 of three images shows 1/3.
		indexText.setText((index + 1) + "/" + images.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_imagegarlly_act_back:
			dismiss();
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		// Java evaluates position + 1 before the string join, so position 2 shows 3/n rather than
		// 21/n.
		indexText.setText(position + 1 + "/" + images.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
}
