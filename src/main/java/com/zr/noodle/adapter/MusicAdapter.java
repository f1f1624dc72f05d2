/*
 * Shows music titles with at most one selected row, tracked by adapter position in mPosition,
 * where -1 means nothing is selected. setCurrentSelect refreshes only the old and new rows, and
 * convert marks a row selected when its position matches.
 */
package com.zr.noodle.adapter;

import android.widget.TextView;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.Music;

import java.util.ArrayList;

public class MusicAdapter extends BaseRefreshQuickAdapter<Music, BaseViewHolder> {
    /**
     * A position, not an id, so it no longer points to the same song if the list changes.
     */
    private int mPosition = -1;

    public MusicAdapter() {
        super(R.layout.item_music, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        helper.setText(R.id.music_title, item.getMusicName());
        TextView view = helper.getView(R.id.music_title);
        // The state is set both ways because recycled rows can carry over the previous selection.
        if (mPosition == helper.getAdapterPosition()) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    public Music getCurrentSelect() {
        if (mPosition == -1) {
            return null;
        }
        return mData.get(mPosition);
    }

    public void setCurrentSelect(int postion) {
        int older = mPosition;
        this.mPosition = postion;
        // With nothing previously selected there is no old row to refresh. For example, going from
        // -1 to 2 refreshes only row 2.
        if (older != -1) {
            notifyItemChanged(older);
        }
        notifyItemChanged(mPosition);
    }
}
