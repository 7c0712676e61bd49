package com.taldatec.mediclapartner.widget.imageupload;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.ImageUpload;
import com.taldatec.mobolibrary.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Server images of a grid, one per resourceId (kept as each slot's uri).
 */
public class ResourceImageAdapter extends BaseAdapter {
    private Context context;
    private List<ImageUpload> uploads = new ArrayList<>();

    public ResourceImageAdapter(Context context) {
        this.context = context;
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

    public ImageUpload getUpload(int position) {
        return uploads.get(position);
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.assess_image_item, parent, false);
        }
        SimpleDraweeView imageView = (SimpleDraweeView) convertView.findViewById(R.id.assess_image_item_img);
        ImageLoader.getInstance().loadImage(imageView,
                "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + uploads.get(position).getUri());
        return convertView;
    }
}
