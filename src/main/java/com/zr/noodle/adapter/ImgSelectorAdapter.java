/*
 * Manages a grid of picked image paths, with a trailing "add" tile while fewer than mMaxCount
 * images are held. getItemCount reports one extra slot in that case, and onBindViewHolder binds
 * that slot with a null item. convert recognises the slot by its position and draws the add icon
 * without a delete button. The pick methods launch the image picker from the Context, which must
 * be an Activity, with request code 100. addData appends a path and refreshes the whole grid, so
 * the add tile disappears once the limit is reached. getImgs joins the paths with commas.
 */
package com.zr.noodle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.agility.utils.SizeUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zr.noodle.R;
import com.zr.noodle.utils.GlideImageLoader;
import com.zr.noodle.utils.ImageUtils;

import java.util.ArrayList;

public class ImgSelectorAdapter extends BaseRefreshQuickAdapter<String, BaseViewHolder> {
    private int mMaxWidth;
    private int mMaxCount;
    private Context mContext;
    private int imgWidth;

    public ImgSelectorAdapter(Context conx, int maxCount, int maxWidth) {
        super(R.layout.item_select_img, new ArrayList<>());
        mContext = conx;
        mMaxCount = maxCount;
        mMaxWidth = maxWidth;
        // Fits three square tiles per row with four 10dp gaps. For example, maxWidth 1080 with
        // 10dp = 30px gives (1080 - 120) / 3 = 320.
        imgWidth = (int) ((maxWidth - SizeUtils.dp2px(10) * 4) / 3f);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imgs = helper.getView(R.id.imgs);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgs.getLayoutParams();
        params.width = imgWidth;
        params.height = imgWidth;
        imgs.setLayoutParams(params);

        // Position equal to the data size can only be the extra add tile that getItemCount
        // appended.
        if (helper.getAdapterPosition() == mData.size()) {
            imgs.setImageResource(R.drawable.ic_ask_addimg);
            helper.setVisible(R.id.delete, false);
        } else {
            helper.setVisible(R.id.delete, true);
            ImageUtils.loadImage(imgs, item);
        }
        helper.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so the right entry is removed
                // after earlier removals have shifted rows.
                remove(helper.getAdapterPosition());
            }
        });
    }

    /**
     * Configures the shared ImagePicker singleton for a single uncropped pick and passes the
     * "TAKE" extra to the picker activity.
     */
    public void addShowTakePicture() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Because ImagePicker is a singleton, these settings persist for later picker launches
        // elsewhere.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(1);
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        ((Activity) mContext).startActivityForResult(intent, 100);
    }

    /**
     * Opens the gallery picker for a single image, with no camera tile, no crop and single-select
     * mode.
     */
    public void addShowImg() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        ((Activity) mContext).startActivityForResult(intent, 100);
    }

    public String getImgs() {
        return TextUtils.join(",", mData);
    }

    @Override
    public int getItemCount() {
        // While below the limit, one more slot than the data is reported, for the add tile.
        if (mData.size() < mMaxCount) {
            return mData.size() + 1;
        }
        return super.getItemCount();
    }

    @Override
    public void addData(String data) {
        // The full refresh is needed because the item count and the add tile both change, not just
        // one row.
        mData.add(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The extra slot after the images is the "add" button and has no data
        if (mData.size() != mMaxCount && position == mData.size()) {
            // The add tile has no backing path, so convert receives null.
            convert(holder, null);
        } else {
            convert(holder, mData.get(holder.getAdapterPosition() - getHeaderLayoutCount()));
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Every slot, the add tile included, uses the one item layout.
        return 0;
    }
}
