/*
 * Provides a feedback form: the user types text, attaches images one at a time, and submits. Below
 * the form it shows the most recent earlier feedback. An image picked from the album or camera
 * comes back through onActivityResult and is uploaded at once, and the name the server returns is
 * appended to mImageAdapter. commit then posts the text together with mImageAdapter.getImgs(), and
 * on success clears the form and calls initData again to refresh the latest reply. Every request
 * is tagged with the activity, so onDestroy can cancel all of the ones still pending.
 */
package com.zr.noodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemClickListener;
import com.agility.utils.SizeUtils;
import com.agility.widget.AgilityPopupWindow;
import com.agility.widget.SimpleTextWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zr.noodle.R;
import com.zr.noodle.adapter.FeedbackAdapter;
import com.zr.noodle.adapter.ImgSelectorAdapter;
import com.zr.noodle.bean.FeedBack;
import com.zr.noodle.bean.UploadFile;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.GridLayoutManagerWrapper;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends CompatBaseActivity {

    @BindView(R.id.status_sub)
    View statusSub;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_commit)
    Button submit;
    @BindView(R.id.feedback_imgs)
    RecyclerView feedbackImgs;
    @BindView(R.id.feedback_count)
    TextView feedbackCount;
    @BindView(R.id.feedback_display)
    RecyclerView feedbackDisplay;
    @BindView(R.id.feedback_reply)
    LinearLayout feedbackReply;

    /**
     * Adapter for the fetched feedback records shown in the feedbackReply section.
     */
    private FeedbackAdapter mAdapter;
    /**
     * Holds the names of uploaded images. Its data size decides which grid cell counts as the
     * add-image cell.
     */
    private ImgSelectorAdapter mImageAdapter;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        // The layout must contain every @BindView id above, because the required lookups fail on a
        // missing one.
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarView(statusSub)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        titleName.setText(getTitle());
        // The adapter gets 3 columns and the screen width minus 80dp. For example, a 1080px screen
        // at density 3 gives 1080 - 240 = 840px.
        mImageAdapter = new ImgSelectorAdapter(FeedbackActivity.this, 3, SizeUtils.getScreenWidth() - SizeUtils.dp2px(80));
        GridLayoutManagerWrapper mImageLayoutManager = new GridLayoutManagerWrapper(FeedbackActivity.this, 3);
        mImageLayoutManager.setAutoMeasureEnabled(true);
        // Three columns with 10dp gaps. The true flag also puts spacing on the grid's outer edges.
        GridSpacingItemDecoration mImageItemDecoration = new GridSpacingItemDecoration(3, SizeUtils.dp2px(10), true);
        feedbackImgs.addItemDecoration(mImageItemDecoration);
        feedbackImgs.setLayoutManager(mImageLayoutManager);
        feedbackImgs.setAdapter(mImageAdapter);
        // Nested scrolling is turned off for this grid and for the list below, so neither scrolls
        // on its own inside its parent.
        feedbackImgs.setNestedScrollingEnabled(false);
        mAdapter = new FeedbackAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        feedbackDisplay.setLayoutManager(linearLayoutManager);
        feedbackDisplay.setAdapter(mAdapter);
        feedbackDisplay.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        feedbackContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Submit is enabled only while there is text, so an empty form cannot be sent from
                // the button.
                if (feedbackContent.getText().length() > 0) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }
                // This runs on every edit at or above 200 characters, so each further change shows
                // the toast again.
                if (s.length() >= 200) {
                    ToastUtils.INSTANCE.showLongToast(FeedbackActivity.this, R.string.str_max_length);
                }
                // Shows the current length against 200. For example, 37 characters displays
                // "37/200".
                feedbackCount.setText(String.format("%s/200", s.length()));
            }
        });
        feedbackImgs.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                //先判断，是不是点击了"添加图片"
                if (mImageAdapter.getData().size() != 9) {
                    if (mImageAdapter.getData().size() == position) {
                        // Both branches build the same two-item menu. This one maps index 0 to the
                        // album and index 1 to the camera, while the else branch treats any index
                        // other than 0 as the camera.
                        if (position == 0) {
                            String[] date = new String[]{"从相册选择","拍照"};
                            AgilityPopupWindow menuWindow = new AgilityPopupWindow(FeedbackActivity.this, date, new AgilityPopupWindow.OnMenuClickListener() {
                                @Override
                                public void onOtherButtonClick(AgilityPopupWindow popupWindow, int buttonIndex) {
                                    if (buttonIndex == 0) {
                                        mImageAdapter.addShowImg();
                                    }else if (buttonIndex == 1) {
                                        mImageAdapter.addShowTakePicture();
                                    }
                                }

                                @Override
                                public void onDismiss(AgilityPopupWindow popupWindow, boolean cancelClick) {

                                }
                            });
                            menuWindow.show();
                        } else {
                            String[] date = new String[]{"从相册选择","拍照"};
                            AgilityPopupWindow menuWindow = new AgilityPopupWindow(FeedbackActivity.this, date, new AgilityPopupWindow.OnMenuClickListener() {
                                @Override
                                public void onOtherButtonClick(AgilityPopupWindow popupWindow, int buttonIndex) {
                                    if (buttonIndex == 0) {
                                        mImageAdapter.addShowImg();
                                    }else {
                                        mImageAdapter.addShowTakePicture();
                                    }
                                }

                                @Override
                                public void onDismiss(AgilityPopupWindow popupWindow, boolean cancelClick) {

                                }
                            });
                            menuWindow.show();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for page 1 with pageSize 1, so at most one record, the latest, is shown.
        PostRequest<HttpResponse<List<FeedBack>>> request = OkGo.post("https://api.shop.example/xsx/apiApp/v1.0/account/findMyFeedBacks");
        // The tag lets onDestroy's cancelTag drop this request.
        request.tag(this);
        request.params("page", 1);
        request.params("pageSize", 1);
        request.execute(new JsonCallback<HttpResponse<List<FeedBack>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<List<FeedBack>>> response) {
                // The reply section is shown only when code is 1 and the list is non-empty. A null
                // list, an empty list or another code hides it.
                if ( response.body().code == 1 ) {
                    if ( null != response.body().data
                            && response.body().data.size() > 0 ) {
                        feedbackReply.setVisibility(View.VISIBLE);
                        mAdapter.replaceAll(response.body().data);
                    }else {
                        feedbackReply.setVisibility(View.GONE);
                    }
                } else {
                    feedbackReply.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError( Response<HttpResponse<List<FeedBack>>> response) {
                super.onError(response);
                // A network failure also hides the section instead of leaving stale content
                // visible.
                feedbackReply.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The history button has no field and is reached only through this click handler.
     */
    @OnClick({R.id.feedback_commit, R.id.feedback_more})
    public void onViewClicked(View view) {
        if ( view.getId() == R.id.feedback_commit ) {
            //提交
            commit();
        } else if ( view.getId() == R.id.feedback_more ) {
            //查看历史
            Intent intent = new Intent();
            intent.setClass(this, FeedbackReplyActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Sends the typed text, plus contentImg when any image has been uploaded. On success it clears
     * the form and reloads the latest feedback.
     */
    private void commit() {
        String content = feedbackContent.getText().toString();
        // This check backs up the submit button's enabled state, which already blocks empty text.
        if ( TextUtils.isEmpty(content) ) {
            ToastUtils.INSTANCE.showShortToast(this, "请填写反馈意见");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("content", content);
        String imgs = mImageAdapter.getImgs();
        // contentImg is left out entirely when there are no uploaded images, rather than sent
        // empty.
        if ( !TextUtils.isEmpty(imgs) ) {
            params.put("contentImg", imgs);
        }
        showLoading(true);
        PostRequest<HttpResponse<String>> request = OkGo.post("https://api.shop.example/xsx/apiApp/v1.0/account/addFeedBack");
        request.tag(this);
        request.params(params);
        request.execute(new JsonCallback<HttpResponse<String>>() {
            @Override
            public void onSuccess(Response<HttpResponse<String>> response) {
                showLoading(false);
                TLogManager.INSTANCE.d("commit JsonCallback#success:" + JsonUtils.toJson(response.body()));
                if ( response.body().code == 1 ) {
                    ToastUtils.INSTANCE.showShortToast(FeedbackActivity.this, "感谢您的反馈！");
                    // Clearing the text fires the watcher, which disables submit and resets the
                    // counter to "0/200".
                    feedbackContent.setText("");
                    mImageAdapter.replaceAll(new ArrayList<>());
                    //刷新反馈信息列表
                    initData();
                } else {
                    ToastUtils.INSTANCE.showShortToast(FeedbackActivity.this, response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<String>> response) {
                super.onError(response);
                TLogManager.INSTANCE.d("commit JsonCallback#onError:" + JsonUtils.toJson(response));
                ToastUtils.INSTANCE.showShortToast(FeedbackActivity.this, response.getException().getMessage());
                // The loading indicator is hidden on both the success path and the error path.
                showLoading(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 1004 or 1005 and a non-null Intent is handled.
        // Any other result is ignored.
        if ((resultCode == 1004 || resultCode == 1005) && data != null
                && requestCode == 100) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if ( null != images && images.size() > 0 ) {
                // Only the first returned item is uploaded, even when several are returned.
                ImageItem item = images.get(0);
                String url = item.path;
                uploadImg(url);
            }
        }
    }

    /**
     * Uploads one local file under the "files" field. With code 1, it appends the returned full
     * name to mImageAdapter, which grows the grid by one image. Any other code shows the server's
     * msg. A network error only hides the loading indicator.
     */
    private void uploadImg(String imgPath) {
        showLoading(true);
        PostRequest<HttpResponse<UploadFile>> request = OkGo.post("https://api.shop.example/xsx/apiApp/v1.0/common/addImgs");
        request.tag(this);
        request.params("files", new File(imgPath));
        request.execute(new JsonCallback<HttpResponse<UploadFile>>() {
            @Override
            public void onSuccess(Response<HttpResponse<UploadFile>> response) {
                showLoading(false);
                if ( response.body().code == 1 ) {
                    mImageAdapter.addData(response.body().data.getFullName());
                } else {
                    ToastUtils.INSTANCE.showLongToast(FeedbackActivity.this, response.body().msg);
                }
            }

            @Override
            public void onError(Response<HttpResponse<UploadFile>> response) {
                super.onError(response);
                showLoading(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback updates views of a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
