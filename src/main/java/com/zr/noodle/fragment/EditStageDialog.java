/*
 * Shows a dialog for entering a stage name, either as a new entry or by editing an existing one.
 * newInstance stores the name, edit flag and list position as arguments, and onCreate reads them
 * back. The views are bound in onCreateView and pre-filled in onViewCreated. Commit checks that
 * the name is not empty, reports it through the callback set with setEditCallback, then dismisses.
 * onDestroyView cancels tagged network requests and releases the bound views.
 */
package com.zr.noodle.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.SizeUtils;
import com.agility.widget.AgilityStateButton;
import com.lzy.okgo.OkGo;
import com.zr.noodle.R;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.ClearEditText;

public class EditStageDialog extends DialogFragment {
    @BindView(R.id.stage_name)
    ClearEditText stageName;
    Unbinder unbinder;
    @BindView(R.id.stage_cancel)
    AgilityStateButton vrSave;
    @BindView(R.id.stage_commit)
    AgilityStateButton vrCommit;


    /**
     * Set only through setEditCallback. When it is null, commit still validates and dismisses but
     * reports nothing.
     */
    private OnEidtCallback mCallback;
    private String mName;
    private int mPosition;
    private boolean isEdit;


    /**
     * Packs the name, edit flag and position into the arguments bundle, which is kept when the
     * fragment is recreated. onCreate reads them back under the same keys.
     */
    public static EditStageDialog newInstance(String name, boolean edit, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("NAME", name);
        bundle.putBoolean("ISEDIT", edit);
        bundle.putInt("POSITION", position);
        EditStageDialog addDialog = new EditStageDialog();

        addDialog.setArguments(bundle);

        return addDialog;
    }

    /**
     * Receives the entered name together with the unchanged edit flag and position that were
     * passed to newInstance.
     */
    public interface OnEidtCallback {
        public void onEdit(String name, boolean edit, int position);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width less dp2px(100), leaving room around the dialog. The
        // height keeps the window's existing value.
        params.width = SizeUtils.getScreenWidth() - SizeUtils.dp2px(100);
        window.setAttributes(params);
        // A transparent window background means only the inflated layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to an empty name, position 0 and add mode. getArguments() must be
        // non-null, which newInstance ensures.
        mName = getArguments().getString("NAME", "");
        mPosition = getArguments().getInt("POSITION", 0);
        isEdit = getArguments().getBoolean("ISEDIT", false);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_stage, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // In add mode the field stays empty. In edit mode the old name is shown with the cursor
        // placed after its last character.
        if (isEdit) {
            stageName.setText(mName);
            stageName.setSelection(stageName.getText().length());
        }
    }


    @OnClick({R.id.stage_cancel, R.id.stage_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stage_cancel:
                dismiss();
                break;
            case R.id.stage_commit:
                // TextUtils.isEmpty rejects only a zero-length string, so a name made of spaces
                // passes. On failure the toast shows and the dialog stays open.
                if (TextUtils.isEmpty(stageName.getText().toString())) {
                    ToastUtils.INSTANCE.showLongToast(view.getContext(), R.string.hint_input_stage);
                    return;
                }
                if (mCallback != null) {
                    // The text is passed as typed, without trimming.
                    mCallback.onEdit(stageName.getText().toString(), isEdit, mPosition);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setEditCallback(OnEidtCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkGo requests tagged with this fragment, then releases the bound views. unbind
        // throws if it runs a second time.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
