package com.taldatec.mediclapartner.widget.imageupload;

import android.content.Context;
import android.text.TextUtils;

import com.taldatec.mediclapartner.db.model.local.ImageUpload;

/**
 * Server images of a grid, one per resourceId (kept as each slot's uri), without an "add" slot.
 */
public class ResourceImageAdapter extends ImageUploadAdapter {

    public ResourceImageAdapter(Context context) {
        super(context, false);
    }

    /**
     * Replaces the images with the comma-separated resourceIds given.
     */
    public void setUrisFromCsv(String csv) {
        uploads.clear();
        for (String resourceId : csv.split(",")) {
            if (!TextUtils.isEmpty(resourceId.trim())) {
                uploads.add(new ImageUpload(uploads.size(), resourceId.trim()));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected String imageUrl(String uri) {
        return "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + uri;
    }
}
