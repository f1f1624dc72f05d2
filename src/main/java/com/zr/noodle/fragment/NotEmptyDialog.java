/*
 * A dialog with a title, a tip line and up to two buttons, whose texts and visible buttons are
 * picked by a type constant. newInstance packs id, message and type into arguments, and onCreate
 * reads them back. onStart makes the window nearly screen wide with a transparent background.
 * onViewCreated fills the texts for the type. A tap on either button passes the type to an
 * optional listener and then dismisses the dialog.
 */
package com.zr.noodle.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.zr.noodle.R;

public class NotEmptyDialog extends DialogFragment {


    @BindView(R.id.dialog_name)
    TextView dialogName;
    @BindView(R.id.dialog_tips)
    TextView dialogTips;
    @BindView(R.id.dialog_left)
    TextView dialogLeft;
    @BindView(R.id.dialog_right)
    TextView dialogRight;
    @BindView(R.id.dialog_line)
    View dialogLine;
    private String mMsg;
    private String mId;
    /**
     * Selects the texts in initView; a type outside 0 to 5 leaves the layout's own texts
     * unchanged.
     */
    private int mType = 0;
    /**
     * Dialog types passed to newInstance and handed back to the listener on each click.
     */
    public static final int DIALOG_LICENCE = 0;

    public static final int DIALOG_HASORDER = 1;


    public static final int DIALOG_EXIT_EDIT = 2;

    public static final int DIALOG_OVERTIME = 3;

    public static final int DIALOG_FINISH_TIME = 4;
    //空订单补单
    public static final int DIALOG_EMPTY_ORDER = 5;

    /**
     * mid and msg are stored under "ID" and "MSG" and type under "TYPE", the keys onCreate reads.
     */
    public static NotEmptyDialog newInstance(String mid, String msg, int type) {

        Bundle args = new Bundle();
        args.putString("ID", mid);
        args.putString("MSG", msg);
        args.putInt("TYPE", type);
        NotEmptyDialog fragment = new NotEmptyDialog();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A tap outside closes the dialog without notifying the listener, because only
        // onViewClicked calls it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width less 100dp; for example, on a 1080px-wide screen at
        // density 3 it is 1080 − 300 = 780px.
        params.width = SizeUtils.getScreenWidth() - SizeUtils.dp2px(100);
        window.setAttributes(params);
        // A colour of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMsg = getArguments().getString("MSG");
        mId = getArguments().getString("ID");
        mType = getArguments().getInt("TYPE");

    }

    /**
     * Optional; each click checks it for null before calling it.
     */
    private OnClickBackListener onClickBackListener;
    Unbinder unbinder;

    public void setCallback(OnClickBackListener onClickBackListener) {
        this.onClickBackListener = onClickBackListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_not_empty, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();

    }

    private void initView() {

        // LICENCE uses fixed texts and ignores mMsg, while HASORDER uses mMsg as the title.
        // EXIT_EDIT and EMPTY_ORDER show mMsg as the tip line. OVERTIME and FINISH_TIME format
        // mMsg into the tip line.
        if (mType == DIALOG_LICENCE) {
            dialogName.setText("《食品经营许可证》未上传");
            dialogTips.setText("尚未办理证件用户请尽快办理");
            dialogLeft.setText("返回上传");
            dialogRight.setText("确定提交");

        } else if (mType == DIALOG_HASORDER) {
            dialogName.setText(mMsg);
            dialogTips.setText("可前往“我的订单”中查看");

        } else if (mType == DIALOG_EXIT_EDIT) {
            dialogLeft.setText("返回桌面");
            dialogRight.setText("确定退出");
            dialogName.setText("温馨提示");
            dialogTips.setText(mMsg);
        } else if (mType == DIALOG_OVERTIME) {
            dialogName.setText("请在以下时段补单");
            dialogTips.setText(String.format("上午订单送达并确认收货--当天%s", mMsg));
            // Hiding the left button together with the divider leaves a single right button.
            dialogLeft.setVisibility(View.GONE);
            dialogLine.setVisibility(View.GONE);
            dialogRight.setText("好的，知道了");
        } else if (mType == DIALOG_FINISH_TIME) {
            dialogName.setText("今日补单次数已用完");
            dialogTips.setText(String.format("商户每日可享有%s次补单次数", mMsg));
            dialogLeft.setVisibility(View.GONE);
            dialogLine.setVisibility(View.GONE);
            dialogRight.setText("好的，知道了");
        } else if (mType == DIALOG_EMPTY_ORDER) {

            dialogName.setText("您还没有采购单");
            dialogTips.setText(mMsg);
            dialogLeft.setVisibility(View.GONE);
            dialogLine.setVisibility(View.GONE);
            dialogRight.setText("好的，知道了");
        }


    }


    /**
     * The listener runs before dismiss, and it gets mType so one listener can serve several dialog
     * types.
     */
    @OnClick({R.id.dialog_left, R.id.dialog_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_left:

                if (onClickBackListener != null) {
                    onClickBackListener.onLeftClick(mType);

                }
                dismiss();
                break;
            case R.id.dialog_right:
                if (onClickBackListener != null) {
                    onClickBackListener.onRightClick(mType);
                }
                dismiss();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any OkGo requests tagged with this dialog.
        OkGo.getInstance().cancelTag(this);
        // Clears the bound views and the two button click listeners when the view goes away.
        unbinder.unbind();
    }

    /**
     * Both callbacks receive the dialog type that was given to newInstance.
     */
    public interface OnClickBackListener {


        void onLeftClick(int type);

        void onRightClick(int type);
    }
}
