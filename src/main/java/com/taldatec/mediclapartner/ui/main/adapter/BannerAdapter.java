/*
 * Pager adapter for the home banner. Each page is an image view built on demand for one
 * Advertisement, with its picture loaded from a resource URL that ends in the advertisement's
 * picture id. The advertisement is stored as the view's tag, and a click reads it back and opens
 * AdvertisementActivity with it under the "argument" key. With the two-argument constructor the
 * adapter keeps the caller's list object, so a later setAdvertisements clears and refills that
 * same list.
 */
package com.taldatec.mediclapartner.ui.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.taldatec.mediclapartner.db.model.Advertisement;
import com.taldatec.mediclapartner.ui.main.AdvertisementActivity;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DynamicPagerAdapter {

    private List<Advertisement> advertisements = new ArrayList<>();
    private Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    public BannerAdapter(Context context, List<Advertisement> advertisements) {
        this.advertisements = advertisements;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Position runs from 0 to getCount() minus one. A new image view is built on every call;
        // none is reused.
        Advertisement advertisement = advertisements.get(position);
        SimpleDraweeView image = new SimpleDraweeView(context);
        // FIT_XY stretches the picture to fill the page without keeping its aspect ratio.
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        ImageLoader.getInstance().loadImage(image,
                "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId="
                        + advertisement.getAdvertisementPicture());
        // 保存广告信息
        image.setTag(advertisement);
        image.setOnClickListener(new AdvertisementClickListener());
        return image;
    }

    @Override
    public int getCount() {
        return advertisements.size();
    }

    public void setAdvertisements(List<Advertisement> advertisements) {
        // A null list is ignored and the current pages stay. An empty list removes every page.
        if (advertisements != null) {
            this.advertisements.clear();
            this.advertisements.addAll(advertisements);
            notifyDataSetChanged();
        }
    }

    class AdvertisementClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                Bundle arguments = new Bundle();
                // The tag set in getView carries the advertisement. If the context is not a
                // BaseActivity the cast throws, the catch prints the error, and the click opens
                // nothing.
                arguments.putSerializable("argument", (Advertisement) v.getTag());
                ((BaseActivity) context).navigateTo(AdvertisementActivity.class, arguments);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
