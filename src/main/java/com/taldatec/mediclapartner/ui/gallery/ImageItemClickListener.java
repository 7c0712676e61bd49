/*
 * Dismisses the gallery dialog that owns the adapter when a pager image is tapped.
 */
package com.taldatec.mediclapartner.ui.gallery;

import android.view.View;

class ImageItemClickListener implements android.view.View.OnClickListener {
	final ImagePagerAdapter adapter;

	ImageItemClickListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.galleryFragment.dismiss();
	}
}
