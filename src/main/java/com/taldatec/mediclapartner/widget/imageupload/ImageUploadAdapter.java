/*
 * Keeps uploads as the single list behind the grid. Both add methods first drop the trailing empty
 * slot, then append photos up to MAX_COUNT. After that, updateAddSlot appends a fresh empty slot
 * if room is left and refreshes the grid. getView draws the add icon for a slot without a uri and
 * otherwise loads imageUrl(uri), which subclasses override to change the image source.
 */
package com.taldatec.mediclapartner.widget.imageupload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.ImageUpload;
import com.taldatec.mobolibrary.image.ImageLoader;
import com.taldatec.mobolibrary.util.UriUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo slots of a grid: the chosen photos, then, while fewer than four are chosen and adding is
 * allowed, one empty slot (no uri) that offers "add".
 */
public class ImageUploadAdapter extends BaseAdapter {
    private static final int MAX_COUNT = 4;

    private Context context;
    private boolean addable;
    /**
     * Protected so subclasses can refill it; when the empty slot is present it is always last,
     * which removeAddSlot depends on.
     */
    protected final List<ImageUpload> uploads = new ArrayList<>();

    public ImageUploadAdapter(Context context, boolean addable) {
        this.context = context;
        this.addable = addable;
        // An addable adapter starts with one empty slot, so getCount is 1 before any photo is
        // chosen.
        updateAddSlot();
    }

    public List<ImageUpload> getUploads() {
        return uploads;
    }

    public ImageUpload getUpload(int position) {
        return uploads.get(position);
    }

    public void addImageUris(List<String> uris) {
        removeAddSlot();
        for (String uri : uris) {
            if (uploads.size() < MAX_COUNT) {
                // Indices follow the current size, so they run 0 to 3; surplus uris are dropped,
                // so adding 3 to 2 chosen photos keeps only the first 2.
                uploads.add(new ImageUpload(uploads.size(), uri));
            }
        }
        updateAddSlot();
    }

    public void addCameraImage(String path) {
        removeAddSlot();
        if (uploads.size() < MAX_COUNT) {
            // With four photos already present, the path is ignored.
            uploads.add(new ImageUpload(uploads.size(), path, true));
        }
        updateAddSlot();
    }

    private void removeAddSlot() {
        // Only a trailing slot with a null uri is removed; a full grid has no such slot, so
        // nothing changes.
        if (!uploads.isEmpty() && uploads.get(uploads.size() - 1).getUri() == null) {
            uploads.remove(uploads.size() - 1);
        }
    }

    private void updateAddSlot() {
        // At four photos no slot is added, so the add icon disappears.
        if (addable && uploads.size() < MAX_COUNT) {
            uploads.add(new ImageUpload());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return uploads.size();
    }

    @Override
    public Object getItem(int position) {
        return uploads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its image is reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.assess_image_item, parent, false);
        }
        SimpleDraweeView imageView = (SimpleDraweeView) convertView.findViewById(R.id.assess_image_item_img);
        String uri = uploads.get(position).getUri();
        if (uri == null) {
            imageView.setActualImageResource(R.drawable.assess_icon_add_image);
        } else {
            ImageLoader.getInstance().loadImage(imageView, imageUrl(uri));
        }
        return convertView;
    }

    /**
     * Where the slot's image is shown from: a local photo.
     */
    protected String imageUrl(String uri) {
        return UriUtils.toDisplayUri(uri);
    }
}
