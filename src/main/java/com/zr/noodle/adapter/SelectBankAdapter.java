/*
 * Lists banks to choose from by name and logo, reusing the bank item layout.
 */
package com.zr.noodle.adapter;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.Bank;
import com.zr.noodle.utils.ImageUtils;

import java.util.ArrayList;

public class SelectBankAdapter extends BaseRefreshQuickAdapter<Bank, BaseViewHolder> {
    public SelectBankAdapter() {
        super(R.layout.item_bank, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, Bank item) {
        holder.setText(R.id.bank_name, item.getBankName());
        // The layout's number field is never filled by this list, so it is hidden on every bind.
        holder.setVisible(R.id.bank_num, false);
        ImageUtils.loadImage(holder.getView(R.id.bank_img), item.getBankLogo());
    }
}
