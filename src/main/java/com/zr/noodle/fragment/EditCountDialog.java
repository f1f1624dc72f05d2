/*
 * A dialog for choosing how many of a ProductSub to take. For weighted products it also shows the
 * total weight. newInstance passes the product in the arguments, and onCreate reads it back before
 * initView uses it. Commit with a positive amount calls onEdit on the optional callback and then
 * dismisses. Every dismissal, including commit and cancel, then calls onDismiss. The callback is
 * set through setEditCallback and is not part of the arguments.
 */
package com.zr.noodle.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.MathUtils;
import com.agility.utils.SizeUtils;
import com.zr.noodle.R;
import com.zr.noodle.bean.ProductSub;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.AmountView;

public class EditCountDialog extends DialogFragment {

    @BindView(R.id.count_title)
    TextView countTitle;
    @BindView(R.id.count_edit)
    AmountView countEdit;
    @BindView(R.id.count_total)
    TextView countTotal;
    @BindView(R.id.count_cancel)
    TextView countCancel;
    @BindView(R.id.count_commit)
    TextView countCommit;

    Unbinder unbinder;

    private ProductSub mProduct;
    /**
     * Optional. When it is null, commit still dismisses the dialog, but nothing receives the
     * count.
     */
    private OnEditCallback mCallback;

    /**
     * The product travels as a Parcelable, so onCreate gets a copy made from the arguments.
     */
    public static EditCountDialog newInstance(ProductSub product) {
        Bundle args = new Bundle();
        args.putParcelable("PRODUCT", product);
        EditCountDialog fragment = new EditCountDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is set. For example, a 1080 px screen at density 3 loses 300 px, giving
        // 780 px.
        params.width = SizeUtils.getScreenWidth() - SizeUtils.dp2px(100f);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProduct = getArguments().getParcelable("PRODUCT");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_count, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initView() {
        // Shows the name, two spaces, then specVals. When specVals is empty, specJson is shown
        // instead.
        countTitle.setText(mProduct.getProductName() + "  " + (TextUtils.isEmpty(mProduct.getSpecVals()) ? mProduct.getSpecJson() : mProduct.getSpecVals()));
        countEdit.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The text is MathUtils.mul(weight, amount) formatted with %s, so a result of 1.5
                // shows as "1.5斤".
                double mul = MathUtils.mul(mProduct.getWeight(), amount);
                countTotal.setText(String.format("%s斤", mul));
            }
        });
        // A count of 0 keeps the AmountView's own starting amount. A nonzero count reaches the
        // listener above, which sets the total.
        if (mProduct.getSelectCount() != 0) {
            countEdit.setCurrentAmount(mProduct.getSelectCount());
        }
        // The total shows only for weighted products. Its text is set on each amount change, the
        // starting one included, so a count of 0 keeps the layout text until the first change.
        if (mProduct.getWeight() != 0d) {
            countTotal.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.count_cancel, R.id.count_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_cancel:
                dismiss();
                break;
            case R.id.count_commit:
                // A zero or negative amount shows a toast and returns, so the dialog stays open
                // and onEdit is not called.
                if (countEdit.getAmount() <= 0) {
                    ToastUtils.INSTANCE.showLongToast(view.getContext(), "数量不能小于0");
                    return;
                }
                if (mCallback != null) {
                    mCallback.onEdit(mProduct, countEdit.getAmount());
                }
                // Dismissing here also runs onDismiss, so a commit gives onEdit followed by
                // onDismiss.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every dismissal, whether by cancel, commit or a tap outside.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    public void setEditCallback(OnEditCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * onEdit receives the same product that was passed in and a count of at least 1.
     */
    public interface OnEditCallback {

        void onDismiss();

        void onEdit(ProductSub product, int count);
    }
}
