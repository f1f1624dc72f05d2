/*
 * A dialog that loads one document by its numeric type from the findDoc endpoint and renders it as
 * HTML in a web view under a bracketed title. newInstance stores the id and title in the
 * arguments, and onCreate reads them back. onStart sizes the window from the screen size and makes
 * its background transparent. onViewCreated sets the title and starts the request. The request is
 * tagged with the dialog so onDestroyView can cancel it before unbinding.
 */
package com.zr.noodle.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agility.utils.SPUtils;
import com.agility.utils.SizeUtils;
import com.agility.widget.AgilityWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.bean.Document;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.Utils;

public class DocumentDialog extends DialogFragment {

    @BindView(R.id.doc_content)
    AgilityWebView docContent;
    @BindView(R.id.close)
    ImageView intClose;
    @BindView(R.id.doc_title)
    TextView docTitle;

    private int docId;
    private String title;

    Unbinder unbinder;

    /**
     * Arguments survive the dialog being recreated, so the values are read back in onCreate rather
     * than kept in fields.
     */
    public static DocumentDialog newInstance(int docId, String title) {
        Bundle args = new Bundle();
        args.putInt("DOCID", docId);
        args.putString("TITLE", title);
        DocumentDialog fragment = new DocumentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A tap outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The margins are in dp and converted to pixels. For example, on a 1080×2340 px screen at
        // density 3, 60dp is 180px and 200dp is 600px, giving a 900×1740 window.
        params.width = SizeUtils.getScreenWidth() - SizeUtils.dp2px(60f);
        params.height = SizeUtils.getScreenHeight() - SizeUtils.dp2px(200f);
        window.setAttributes(params);
        // Without this, the default window background would frame the layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument falls back to document type 1 and the title "用户协议".
        docId = getArguments().getInt("DOCID", 1);
        title = getArguments().getString("TITLE", "用户协议");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_dialog_protocol, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        initData();
    }

    private void initView() {
        // A title "X" is shown as 《X》.
        docTitle.setText("《" + title + "》");
    }

    private void initData() {
        // platformDocType carries docId. tag(this) links the request to this dialog for
        // cancelCallback in onDestroyView.
        OkGo.<HttpResponse<Document>>post("https://api.example/xsx/apiApp/v1.0/common/free/findDoc")
                .tag(this)
                .params("platformDocType", docId)
                .execute(new JsonCallback<HttpResponse<Document>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Document>> response) {
                        // Responses are logged only when the "ISAGREE" flag in the "basic"
                        // preferences is true.
                        if (SPUtils.getInstance("basic").getBoolean("ISAGREE", false)) {
                            TLogManager.INSTANCE.d("initData JsonCallback#onSuccess:" + JsonUtils.toJson(response.body()));
                        }
                        // If data is null, the web view stays blank and nothing is reported.
                        if (response.body().data != null) {
                            // The fixed base URL lets relative links in the wrapped HTML resolve
                            // against the API host.
                            docContent.loadDataWithBaseURL("https://api.example/xsx/apiApp/v1.0", Utils.getWebTemplate(getContext(), response.body().data.getContent()),
                                    "text/html", "utf-8", null);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Document>> response) {
                        super.onError(response);
                        if (SPUtils.getInstance("basic").getBoolean("ISAGREE", false)) {
                            TLogManager.INSTANCE.d("initData JsonCallback#onError:" + JsonUtils.toJson(response));
                        }
                    }
                });

    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any findDoc request still tagged with this dialog, then releases the bound
        // views.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
