/*
 * Starts the photo-choosing activity for the PhotoPickerDialog, asking for at most its
 * maxPhotoCount photos.
 */
package com.taldatec.mediclapartner.widget;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PickPhotoListener implements OnClickListener {
    final PhotoPickerDialog dialog;

    PickPhotoListener(PhotoPickerDialog photoPickerDialog) {
        this.dialog = photoPickerDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.taldatec.mediclapartner.action.CHOSE_PHOTOS");
        intent
                .putExtra(
                        "com.ns.mutiphotochoser.extra.PHOTO_LIMIT",
                        dialog.maxPhotoCount);
        // Started through the fragment, so the result returns to
        // PhotoPickerDialog.onActivityResult under REQUEST_CHOOSE_PHOTOS.
        dialog.startActivityForResult(intent,
                PhotoPickerDialog.REQUEST_CHOOSE_PHOTOS);
    }
}
