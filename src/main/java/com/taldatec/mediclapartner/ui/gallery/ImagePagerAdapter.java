package com.taldatec.mediclapartner.ui.gallery;

import android.support.v4.view.ak;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.image.ImageLoader;

class ImagePagerAdapter extends ak {
	final ImageGalleryFragment galleryFragment;

    ImagePagerAdapter(ImageGalleryFragment f) {
		galleryFragment = f;
    }

    @Override
    public int b() {
	    return galleryFragment.images.size();
    }

    @Override
    public boolean a(View view, Object object) {
        return view == object;
    }

    @Override
    public Object a(ViewGroup container, int position) {
	    SimpleDraweeView itemView = (SimpleDraweeView) LayoutInflater.from(galleryFragment.getActivity()).inflate(R.layout.comm_imagegarlly_item, null);
	    String imageUri = galleryFragment.images.get(position).toString();
	    ImageLoader.getInstance().loadImage(itemView , imageUri);
        container.addView(itemView);
	    itemView.setOnClickListener(new ImageItemClickListener(this));
        return itemView;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
