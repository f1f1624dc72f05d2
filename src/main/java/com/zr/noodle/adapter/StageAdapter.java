/*
 * Lists scenes by name and image, with edit, delete and image taps reported as child clicks. Rows
 * can be reordered through onMove.
 */
package com.zr.noodle.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.Stage;
import com.zr.noodle.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;

public class StageAdapter extends BaseRefreshQuickAdapter<Stage, BaseViewHolder> {

    public StageAdapter() {
        super(R.layout.item_stage, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, Stage item) {
        holder.setText(R.id.stage_name, item.getSceneName());
        // An empty image address shows the add-image placeholder instead of loading an image.
        if (TextUtils.isEmpty(item.getSceneImg())) {
            ((ImageView)holder.getView(R.id.stage_img)).setImageResource(R.drawable.ic_addimg_small);
        } else {
            ImageUtils.loadImage(holder.getView(R.id.stage_img), item.getSceneImg());
        }
        holder.addOnClickListener(R.id.stage_edit);
        holder.addOnClickListener(R.id.stage_del);
        holder.addOnClickListener(R.id.stage_img);
    }

    /**
     * Swaps the two entries in the backing list and notifies a move, which matches only for
     * adjacent positions. For distant ones the results differ: swapping 0 and 2 in [A,B,C] gives
     * [C,B,A], while a move would give [B,C,A], so multi-step drags need one call per adjacent
     * step.
     */
    public void onMove(int fromPosition, int toPosition) {
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
