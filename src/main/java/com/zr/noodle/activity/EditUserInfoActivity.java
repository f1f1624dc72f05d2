/*
 * Lets the user edit one text value supplied by the caller and returns it as an activity result.
 * fzOnCreate copies the TITLE, HINT, CONTENT, LENGTH and INPUT_TYPE extras into fields. initView
 * applies them to the title and the edit box, so it relies on running after fzOnCreate.
 * onViewClicked either returns the non-blank text under the CONTENT extra with RESULT_OK or closes
 * without a result, in both cases hiding the keyboard before finishing.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.utils.KeyboardUtils;
import com.agility.widget.AgilityStateButton;
import com.zr.noodle.R;
import com.zr.noodle.utils.ToastUtils;

public class EditUserInfoActivity extends CompatBaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.info_detail)
    EditText infoDetail;
    @BindView(R.id.info_submit)
    AgilityStateButton infoSubmit;

    /**
     * Each extra is read once in fzOnCreate; a null or empty string leaves the layout's own title,
     * hint or text in place.
     */
    private String mTitle;
    private String mHint;
    private String mContent;
    private int mLength;
    private int mInputType;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_user_info);
        mTitle = getIntent().getStringExtra("TITLE");
        mHint = getIntent().getStringExtra("HINT");
        mContent = getIntent().getStringExtra("CONTENT");
        // A missing LENGTH gives 0, which initView treats as no limit; a missing INPUT_TYPE gives
        // -1, which keeps the layout's input type.
        mLength = getIntent().getIntExtra("LENGTH", 0);
        mInputType = getIntent().getIntExtra("INPUT_TYPE",-1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Falls back to the activity's own title when no TITLE extra was given.
        if (TextUtils.isEmpty(mTitle)) {
            titleName.setText(getTitle());
        } else {
            titleName.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mHint)) {
            infoDetail.setHint(mHint);
        }
        if (!TextUtils.isEmpty(mContent)) {
            infoDetail.setText(mContent);
            // Moves the cursor after the prefilled text, e.g. to position 5 for a five-character
            // value.
            infoDetail.setSelection(mContent.length());
        }
        if (mLength != 0) {
            // Replaces any layout filters with a single cap, so LENGTH 20 stops input at 20
            // characters.
            infoDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        }

        if (mInputType !=-1) {
            infoDetail.setInputType(mInputType);
        }

        // The keyboard is opened 100 ms later, and the cursor is moved to the end of the text
        // again at that point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(infoDetail);
                if (!TextUtils.isEmpty(mContent)) {
                    infoDetail.setSelection(mContent.length());
                }
            }
        }, 100);
    }

    @OnClick({R.id.info_submit,R.id.title_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.info_submit) {
            // Whitespace-only input counts as empty and is refused with a toast, but the value
            // returned below is the untrimmed text.
            if (TextUtils.isEmpty(infoDetail.getText().toString().trim())) {
                ToastUtils.INSTANCE.showLongToast(EditUserInfoActivity.this, "内容不能为空");
                return;
            }
            Intent mIntent = new Intent();
            mIntent.putExtra("CONTENT", infoDetail.getText().toString());
            setResult(RESULT_OK, mIntent);
            // The keyboard is hidden first and finish is posted 100 ms later, so the hide request
            // runs before the activity closes.
            KeyboardUtils.hideSoftInput(infoDetail);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);

        }

        if (view.getId() == R.id.title_back) {

            // Back never calls setResult, so the caller receives the default cancelled result.
            KeyboardUtils.hideSoftInput(infoDetail);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
