/*
 * Binds each Address into an item_address row and registers the edit and delete buttons as child
 * clicks, which go through the base adapter's child-click callback.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.Address;

import java.util.ArrayList;

public class AddressAdapter extends BaseRefreshQuickAdapter<Address, BaseViewHolder> {

    public AddressAdapter(){
        super(R.layout.item_address,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.address_name,item.getReceiver())
                .setText(R.id.address_phone,item.getPhone())
                .setText(R.id.address_detail,item.getMergerName().replaceAll("/","")+item.getAddress());

        helper.addOnClickListener(R.id.address_edit);
        helper.addOnClickListener(R.id.address_delete);
    }


}
