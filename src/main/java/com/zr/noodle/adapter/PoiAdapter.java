/*
 * Lists map search results by name and address, in one of two modes fixed at construction. One
 * mode shows an icon that marks the first row. The other hides the icon and shows each place's
 * distance from a point given through setCurrentLatLng.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zr.noodle.R;
import com.zr.noodle.utils.Utils;

import java.util.ArrayList;

public class PoiAdapter extends BaseRefreshQuickAdapter<PoiInfo, BaseViewHolder> {
    private int mPosition = -1;
    private boolean mShowLocation = false;

    private LatLng mLatLng;

    public PoiAdapter(boolean showLoctionImage) {
        super(R.layout.item_select_address, new ArrayList<>());
        mShowLocation = showLoctionImage;
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiInfo item) {
        holder.setText(R.id.add_name, item.name).setText(R.id.add_des, item.address);
        if (mShowLocation) {
            // Row 0 gets ic_base_site and every other row gets ic_base_site_n. Both branches set
            // the icon so a recycled row never keeps the first row's icon.
            if (holder.getAdapterPosition() == 0) {
                holder.setImageResource(R.id.add_icon, R.drawable.ic_base_site);
            } else {
                holder.setImageResource(R.id.add_icon, R.drawable.ic_base_site_n);
            }
        } else {
            holder.setVisible(R.id.add_icon, false);
            // Until a point is set, the distance text is left as the layout or an earlier bind
            // left it. Once a point is set, DistanceUtil's distance between the two points is
            // formatted by Utils.formatDistance.
            if (mLatLng != null) {
                holder.setText(R.id.add_distance, Utils.formatDistance(DistanceUtil.getDistance(mLatLng, item.getLocation())));
            }
        }
    }

    /**
     * The new point only affects rows bound after this call; rows already on screen are not
     * refreshed here.
     */
    public void setCurrentLatLng(LatLng latLng) {
        mLatLng = latLng;
    }
}
