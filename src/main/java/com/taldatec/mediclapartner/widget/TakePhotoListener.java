package com.taldatec.mediclapartner.widget;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.File;

class TakePhotoListener implements OnClickListener {
    final PhotoPickerDialog dialog;

    TakePhotoListener(PhotoPickerDialog photoPickerDialog) {
        this.dialog = photoPickerDialog;
    }

    /**
     * Starts the camera writing its picture to the dialog's photoPath. The result comes back to
     * the dialog's onActivityResult as REQUEST_TAKE_PHOTO.
     */
    @Override
    public void onClick(View v) {
        File file = new File(dialog.photoPath);
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        dialog.startActivityForResult(intent,
                PhotoPickerDialog.REQUEST_TAKE_PHOTO);
    }
}
