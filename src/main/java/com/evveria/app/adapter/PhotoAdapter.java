/*
 * Shows Photo entries as a RecyclerView grid of equal-height cells, each showing the first image
 * of one Photo. The cell height comes from the screen width, the column count and a spacing
 * dimension; it is computed in the constructor and again by setCloumns. That height is applied
 * when a holder is created and again each time it is bound. Tapping a cell reaches the adapter's
 * own onItemClick, which opens a pager dialog over all of that photo's images.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Img;
import com.evveria.app.api.model.Photo;
import com.evveria.app.dialog.DialogPagerFragment;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    private final List<PhotoDataHolder> mDatas = new ArrayList<PhotoDataHolder>();
    private Context mContext;
    private int mHeight;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Three columns until setCloumns changes it.
     */
    private int mCloumns = 3;
    public PhotoAdapter(Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        mContext = context;
        mOnItemClickListener = this;
        // Width left after the gaps on both sides and between cells, split evenly. With a 1080 px
        // wide screen, a 12 px space and 3 columns: (1080 - 4 * 12) / 3 = 344 px, with integer
        // division dropping any remainder.
        mHeight = (DisplayUtils.getDisplayMetrics(context).widthPixels - (mCloumns + 1) * mContext.getResources().getDimensionPixelSize(R.dimen.space)) / mCloumns;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mDatas directly. All image URLs of the tapped photo are collected in
        // order, and the pager opens at the first one. mContext must be a FragmentActivity,
        // because the dialog is shown through its support fragment manager.
        Photo photo = mDatas.get(position).getPhoto();
        List<Img> photos = photo.getContent();
        String[] images = new String[photos.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = photos.get(i).getImg();
        }
        DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, 0);
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        dialog.show(fm, "images");
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                View v = View.inflate(mContext, R.layout.layout_photo_item, null);
                // Cells are as tall as the computed size, which is worked out from the current
                // column count.
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, mHeight));
                viewHolder = new PhotoViewHolder(v);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PhotoDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0: {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                // The height is set again on every bind, so holders created before a setCloumns
                // call take the new size.
                photoViewHolder.itemView.getLayoutParams().height = mHeight;
                photoViewHolder.bind(mContext, datHolder, position);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }


    /**
     * Appends one photo cell and refreshes the whole grid.
     */
    public void addPhoto(Photo photo) {
        PhotoDataHolder data = new PhotoDataHolder(0);
        data.setPhoto(photo);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * This changes mCloumns and recomputes the cell height for the new column count.
     */
    public void setCloumns(int cloumns) {
        mCloumns = cloumns;
        // Uses the same formula as the constructor; a column count of 0 makes the integer division
        // throw ArithmeticException.
        mHeight = (DisplayUtils.getDisplayMetrics(mContext).widthPixels - (mCloumns + 1) * mContext.getResources().getDimensionPixelSize(R.dimen.space)) / mCloumns;
        notifyDataSetChanged();
    }

    public class PhotoDataHolder extends BaseDataHolder {
        public Photo photo;

        public PhotoDataHolder(int type) {
            super(type);
        }

        public Photo getPhoto() {
            return photo;
        }

        public void setPhoto(Photo photo) {
            this.photo = photo;
        }
    }

    public class PhotoViewHolder extends BaseViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView mImage;
        PhotoViewHolder(View view) {
            super(view,mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, PhotoDataHolder dataHolder, int position) {
            Photo photo = dataHolder.getPhoto();
            // Only the first image of the photo's content is shown, so the content list needs at
            // least one entry; an empty URL skips loading.
            String imgUrl = photo.getContent().get(0).getImg();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageUtils.setImageByUrl(mImage, imgUrl);
            }
        }
    }
}
