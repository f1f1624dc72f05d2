/*
 * Lets the user type a weight for each product in a list. Each row's EditText writes the parsed
 * value straight back into its Product through a TextWatcher, so the Product objects in the list
 * hold the entered weights.
 */
package com.zr.noodle.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.BaseViewHolder;
import com.zr.noodle.R;
import com.zr.noodle.bean.Product;

import java.util.ArrayList;

public class EditProductAdapter extends BaseRefreshQuickAdapter<Product, BaseViewHolder> {

    public EditProductAdapter() {
        super(R.layout.item_edit_product, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.product_name, item.getProductName());
        EditText inputEditText = helper.getView(R.id.product_input);
        // A recycled row still holds the watcher and the text of the product it showed before.
        if (inputEditText.getTag() instanceof TextWatcher) {
            inputEditText.removeTextChangedListener((TextWatcher) inputEditText.getTag());
        }
        // This runs while no watcher is attached, so filling the field writes nothing back into
        // any product. A weight of 0 shows as an empty field.
        inputEditText.setText(item.getAllWeight() == 0 ? "" : String.valueOf(item.getAllWeight()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. Empty input stores 0, and so does partial text such as
                // ".", which is not yet a number.
                try {
                    // For example, typing "2.5" stores 2.5.
                    item.setAllWeight(TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {
                    item.setAllWeight(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        inputEditText.addTextChangedListener(watcher);
        // Keeping the watcher in the tag lets the next bind of this view find and remove it.
        inputEditText.setTag(watcher);
    }
}
