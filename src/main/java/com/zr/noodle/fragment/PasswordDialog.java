/*
 * Asks for a payment password in a centred dialog and passes it to the host activity when that
 * activity implements OnPasswordCallback. Submitting an empty field shows a toast and keeps the
 * dialog open. A non-empty value goes to the callback, if there is one, and the dialog closes. The
 * forget link opens FindPswActivity with TYPE 1 and also closes the dialog.
 */
package com.zr.noodle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.SizeUtils;
import com.zr.noodle.R;
import com.zr.noodle.activity.FindPswActivity;
import com.zr.noodle.utils.ToastUtils;

/**
 * 密码弹窗
 */
public class PasswordDialog extends DialogFragment {

    @BindView(R.id.pass)
    EditText pass;

    @BindView(R.id.forget)
    TextView forget;

    @BindView(R.id.cancle)
    TextView cancle;

    @BindView(R.id.commit)
    TextView commit;

    /**
     * Set only in onCreate, and only when the host activity implements the interface. Otherwise it
     * stays null, and commit just closes the dialog.
     */
    private OnPasswordCallback mCallback;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is built, which is why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.default_dialog);
        if (getActivity() instanceof OnPasswordCallback) {
            mCallback = (OnPasswordCallback) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not being shown as a dialog, and then window
        // sizing is skipped.
        if (getDialog() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            Window window = getDialog().getWindow();

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = SizeUtils.getScreenWidth();//设置dialog宽度为屏幕的宽度
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.PopupWindowAnimation;
            // The width is the screen width minus 100dp. For example, a 1080px screen at density 3
            // gives 1080 − 300 = 780px, and the height wraps the content.
            window.setLayout(SizeUtils.getScreenWidth() - SizeUtils.dp2px(100), WindowManager.LayoutParams.WRAP_CONTENT);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_password, container, false);
        // The bindings made here are released in onDestroyView, which also detaches the click
        // listeners.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.cancle, R.id.commit, R.id.forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.commit:
                // The return keeps the dialog open so the user can type a password.
                if (TextUtils.isEmpty(pass.getText().toString())) {
                    ToastUtils.INSTANCE.showLongToast(view.getContext(), "请输入支付密码");
                    return;
                }
                if (mCallback != null) {
                    // The raw text is passed without trimming, so an entry made only of spaces
                    // gets past the empty check above.
                    mCallback.onPassword(pass.getText().toString());
                }
                dismiss();
                break;
            case R.id.forget:
                Intent intent = new Intent(getActivity(), FindPswActivity.class);
                intent.putExtra("TYPE", 1);
                startActivity(intent);
                dismiss();
                break;
        }
    }

    /**
     * The host activity implements this to receive the entered password. It is called at most once
     * per commit, and only when the text is non-empty.
     */
    public interface OnPasswordCallback {
        void onPassword(String psw);
    }
}
