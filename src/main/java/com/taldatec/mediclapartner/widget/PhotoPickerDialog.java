/*
 * Lets the user fetch photos from a local photo chooser or the camera and passes the resulting
 * paths to EventBus subscribers. initListeners gives the three buttons their listeners. Choosing
 * starts an activity for result, and onActivityResult posts an ItemsEvent or a TextCodeEvent
 * tagged with uploadId, then dismisses. photoPath, the file read after a camera result, survives
 * recreation through the saved state. uploadId should be set before a result arrives.
 */
package com.taldatec.mediclapartner.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.event.ItemsEvent;
import com.taldatec.mediclapartner.event.TextCodeEvent;
import com.taldatec.mediclapartner.util.AppConstants;
import com.taldatec.mobolibrary.util.EncodeUtils;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.util.Logger;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * 选择获取照片的方式
 */
public class PhotoPickerDialog extends DialogFragment {
	public static final int REQUEST_CHOOSE_PHOTOS = 0;
	public static final int REQUEST_TAKE_PHOTO = 3;
	String photoPath = AppConstants.IMAGE_DIR + ToastUtil.createFileName();
	/**
	 * Public and read directly by PickPhotoListener as the photo limit of the choose request.
	 */
	public int maxPhotoCount = 6;

	private View rootView;
	private int uploadId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the saved path is restored and the dialog is dismissed without inflating a
		// layout.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("photoName")) {
				photoPath = savedInstanceState.getString("photoName");
				Logger.info(photoPath);
				getDialog().dismiss();
			}
		} else {
			rootView = inflater.inflate(R.layout.comm_dialog_photo_frg,
					container, false);
			// Must come before the window's content is set, which DialogFragment does only after
			// onCreateView returns.
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			initListeners();
		}
		return rootView;
	}

	private void initListeners() {
		TextView btnLocal = (TextView) rootView
				.findViewById(R.id.public_dialog_photo_tvlocal);
		TextView btnCamera = (TextView) rootView
				.findViewById(R.id.public_dialog_photo_tvcamera);
		TextView btnCancel = (TextView) rootView
				.findViewById(R.id.public_dialog_photo_tvcancel);
		btnLocal.setOnClickListener(new PickPhotoListener(this));
		btnCamera.setOnClickListener(new TakePhotoListener(this));
		btnCancel.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		// Any result code other than RESULT_CANCELED counts as success; an unknown request code
		// then does nothing and leaves the dialog open.
		if (resCode != Activity.RESULT_CANCELED) {
			switch (reqCode) {
			case REQUEST_CHOOSE_PHOTOS:
				uploadPhotos(data
						.getStringArrayListExtra("com.ns.mutiphotochoser.extra.PHOTO_PATHS"));
				break;
			case REQUEST_TAKE_PHOTO:
				String newPath = AppConstants.IMAGE_DIR
						+ ToastUtil.createFileName();
				// The photo is copied to a fresh name and the copy is posted, so deleting the
				// original at photoPath afterwards does not touch the posted file.
				EncodeUtils.copyFile(photoPath, newPath);
				uploadPhoto(newPath);
				deleteFile(photoPath);
				break;
			}
		} else {
			getDialog().dismiss();
		}
		super.onActivityResult(reqCode, resCode, data);
	}

	private void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}

	}

	private void uploadPhoto(String path) {
		// If posting or dismissing throws, the trace is printed and the dialog stays open.
		try {
			EventBus.getDefault().post(new TextCodeEvent(path, uploadId));
			getDialog().dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void uploadPhotos(List<String> paths) {
		try {
			EventBus.getDefault().post(new ItemsEvent(paths, uploadId));
			getDialog().dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoName", photoPath);
	}

	@Override
	public void onResume() {
		super.onResume();
		int width = getDialog().getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		// The dialog takes 90% of the display width and wraps its height; a 1080-pixel display
		// gives 972.
		getDialog().getWindow().setLayout((int) (width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public int getMaxPhotoCount() {
		return maxPhotoCount;
	}

	public void setMaxPhotoCount(int maxPhotoCount) {
		this.maxPhotoCount = maxPhotoCount;
	}

	public int getUploadId() {
		return uploadId;
	}

	public void setUploadId(int uploadId) {
		this.uploadId = uploadId;
	}
}
