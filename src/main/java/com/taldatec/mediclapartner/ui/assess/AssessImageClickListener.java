/*
 * Handles taps on AssessDetailFragment's image grid. An entry with no uri opens a
 * PhotoPickerDialog limited to the remaining photo slots. Any other entry opens
 * ImageGalleryFragment over all entries that have a uri.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.taldatec.mediclapartner.ui.gallery.ImageGalleryFragment;
import com.taldatec.mediclapartner.widget.PhotoPickerDialog;
import com.taldatec.mobolibrary.util.UriUtils;

import java.util.ArrayList;

class AssessImageClickListener implements AdapterView.OnItemClickListener {
	final AssessDetailFragment owner;

	AssessImageClickListener(AssessDetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (TextUtils.isEmpty(owner.imageAdapter.getUpload(position).getUri())) {
			PhotoPickerDialog dialog = new PhotoPickerDialog();
			// Caps the total at four images, not counting the tapped empty entry. With two photos
			// plus that entry, getCount() is 3, so 4 - (3 - 1) = 2 more photos may be picked.
			dialog.maxPhotoCount = 4 - (owner.imageAdapter.getCount() - 1);
			dialog.show(owner.getFragmentManager(), null);
		} else {
			ArrayList<String> images = new ArrayList<>();
			// Null uris are skipped, and each other uri is converted to its display form. The
			// tapped position is passed unchanged as the gallery's start page.
			for (int i = 0; i < owner.imageAdapter.getCount(); i++) {
				if (owner.imageAdapter.getUpload(i).getUri() != null) {
					images.add(UriUtils.toDisplayUri(owner.imageAdapter.getUpload(i).getUri()));
				}
			}
			ImageGalleryFragment fragment = ImageGalleryFragment.newInstance(images, position);
			fragment.show(owner.getFragmentManager(), "ImageGarllyPagerFrg");
		}
	}
}
