/*
 * Supplies one page per uri in the gallery fragment's images list. Each page is a freshly inflated
 * drawee view loaded through ImageLoader. It is added to the pager's container and removed again
 * in destroyItem.
 */
package com.taldatec.mediclapartner.ui.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.image.ImageLoader;

class ImagePagerAdapter extends PagerAdapter {
	final ImageGalleryFragment galleryFragment;

    ImagePagerAdapter(ImageGalleryFragment galleryFragment) {
		this.galleryFragment = galleryFragment;
    }

    @Override
    public int getCount() {
	    return galleryFragment.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identities is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
	    // Inflated with a null parent because the view is added to the container by hand just
	    // below.
	    SimpleDraweeView itemView = (SimpleDraweeView) LayoutInflater.from(galleryFragment.getActivity()).inflate(R.layout.comm_imagegarlly_item, null);
	    String imageUri = galleryFragment.images.get(position).toString();
	    ImageLoader.getInstance().loadImage(itemView , imageUri);
        container.addView(itemView);
	    // Each page gets its own ImageItemClickListener, so tapping any image closes the gallery.
	    itemView.setOnClickListener(new ImageItemClickListener(this));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
