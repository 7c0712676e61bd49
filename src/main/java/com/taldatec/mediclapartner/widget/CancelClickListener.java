/*
 * Click listener for the photo dialog's cancel button; it dismisses the Dialog held by the given
 * PhotoPickerDialog.
 */
package com.taldatec.mediclapartner.widget;

import android.view.View;
import android.view.View.OnClickListener;

class CancelClickListener implements OnClickListener {
    final PhotoPickerDialog dialog;

    CancelClickListener(PhotoPickerDialog photoPickerDialog) {
        this.dialog = photoPickerDialog;
    }

    @Override
    public void onClick(View v) {
        // 取消
        dialog.getDialog().dismiss();
    }
}
