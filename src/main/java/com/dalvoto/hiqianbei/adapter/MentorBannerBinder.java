package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;

import java.util.List;

/**
 * Binds one mentor header: the first photo, the city and the pre-order count. All three are fixed
 * at construction.
 */
public class MentorBannerBinder extends DataBinder {

    Context context;
    private Mentor mentor;
    private int preOrderCount;

    public MentorBannerBinder(UltimateDifferentViewTypeAdapter dataAdapter, Context context, Mentor mentor, int preOrderCount) {
        super(dataAdapter);
        this.context = context;
        this.mentor = mentor;
        this.preOrderCount = preOrderCount;
    }

    @Override
    public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;
        bindBannerView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public BannerViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mentor_activity_banner, parent, false);
        BannerViewHolder viewHolder = new BannerViewHolder(view);

        return viewHolder;
    }

    /**
     * itemPosition is unused. When mentor is null nothing is set, so a reused holder keeps its
     * previous content.
     */
    public void bindBannerView(BannerViewHolder holder, int itemPosition) {
        if (mentor != null) {
            // getPhotos returns a raw List. Any first element that is not an AVFile makes the cast
            // below throw ClassCastException.
            List photos = mentor.getPhotos();
            if (photos != null && photos.size() > 0) {
                // Only the first photo is shown, as a 480x480 thumbnail.
                final AVFile photo = (AVFile) photos.get(0);
                if (null != photo) {
                    String imageUrl = photo.getThumbnailUrl(false, 480, 480);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        holder.bannerImage.setImageURI(Uri.parse(imageUrl));
                    }
                }
                // The listener is attached even when the first photo is null.
                // MentorPhotoClickListener handles that case itself.
                holder.bannerImage.setOnClickListener(new MentorPhotoClickListener(this, photo));
            } else {
                holder.bannerImage.setOnClickListener(new MentorEmptyImageClickListener(this));
            }

            holder.locationText.setText(mentor.getCity());
            // The count is formatted with the default locale, for example 3 gives "3人想预约".
            holder.preOrderText.setText(String.format("%d人想预约", preOrderCount));
        }
    }

    static class BannerViewHolder extends UltimateRecyclerviewViewHolder {
        public SimpleDraweeView bannerImage;
        public TextView locationText;
        public TextView preOrderText;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
            locationText = (TextView) itemView.findViewById(R.id.textLocation);
            preOrderText = (TextView) itemView.findViewById(R.id.textPreOrder);
        }
    }
}
