/*
 * Opens ImageGalleryFragment from a tap on AssessResultFragment's image grid. Each stored resource
 * id becomes a full resource URL, and the gallery starts on the tapped image.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.view.View;
import android.widget.AdapterView;

import com.taldatec.mediclapartner.ui.gallery.ImageGalleryFragment;

import java.util.ArrayList;

class AssessResultImageClickListener implements AdapterView.OnItemClickListener {
	final AssessResultFragment owner;

	AssessResultImageClickListener(AssessResultFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList images = new ArrayList<>();
		// An upload without a uri before the tapped one is not in the gallery, so it moves the index back
		int index = position;
		// For example, if the tapped position is 3 and only entry 1 has a null uri, the gallery
		// gets three URLs and index 2, which is still the tapped image.
		for (int i = 0; i < owner.imageAdapter.getCount(); i++) {
			if (owner.imageAdapter.getUpload(i).getUri() != null) {
				images.add("http://203.0.113.10:8080/medical/services/resource/getResource?resourceId="
						+ owner.imageAdapter.getUpload(i).getUri());
			} else if (i < position) {
				index--;
			}
		}
		ImageGalleryFragment fragment = ImageGalleryFragment.newInstance(images, index);
		fragment.show(owner.getFragmentManager(), "ImageGarllyPagerFrg");
	}
}
