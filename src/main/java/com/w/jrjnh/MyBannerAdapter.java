/*
 * Base for banner adapters whose pages are single images: it inflates item_banner for each page
 * holder, while subclasses supply onBindView to fill the image for each item of the list given to
 * the constructor.
 */
package com.w.jrjnh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public abstract class MyBannerAdapter<T> extends BannerAdapter<T, MyBannerAdapter.BannerTbHolder> {

    public MyBannerAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public BannerTbHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new BannerTbHolder(view);
    }


    public static class BannerTbHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BannerTbHolder(@NonNull View view) {
            super(view);
            // The image is found once per holder, so binding a page needs no lookup.
            this.image = view.findViewById(R.id.image);
        }
    }

}
