/*
 * Screen for creating a VR entry, or editing one when an "ID" extra is passed. It collects a name,
 * cover image, description, music and an ordered list of scenes. In edit mode initData fetches the
 * entry and data2View fills the form. Images chosen through ImagePicker are uploaded at once, and
 * the returned name is stored on the cover or on the scene recorded by pickerImg. commit validates
 * the form and posts it, with getStage renumbering scenes by their on-screen order. Every request
 * is tagged with the activity so onDestroy can cancel it.
 */
package com.zr.noodle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agility.adapter.BaseRefreshQuickAdapter;
import com.agility.adapter.listener.OnItemChildClickListener;
import com.agility.widget.AgilityStateButton;
import com.agility.widget.SimpleTextWatcher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zr.noodle.R;
import com.zr.noodle.adapter.StageAdapter;
import com.zr.noodle.bean.Stage;
import com.zr.noodle.bean.UploadFile;
import com.zr.noodle.bean.Vr;
import com.zr.noodle.fragment.EditStageDialog;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.utils.GlideImageLoader;
import com.zr.noodle.utils.ImageUtils;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.view.ClearEditText;
import com.zr.noodle.view.EmptyView;

import java.io.File;
import java.util.ArrayList;

public class NewVrActivity extends CompatBaseActivity implements EditStageDialog.OnEidtCallback {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.vr_name)
    ClearEditText vrName;
    @BindView(R.id.vr_front)
    ImageView vrFront;
    @BindView(R.id.vr_des)
    EditText vrDes;
    @BindView(R.id.vr_count)
    TextView vrCount;
    @BindView(R.id.vr_music)
    TextView vrMusic;
    @BindView(R.id.vr_stage)
    RecyclerView vrStage;
    @BindView(R.id.vr_new_stage)
    ImageView vrNewStage;
    @BindView(R.id.vr_save)
    AgilityStateButton vrSave;
    @BindView(R.id.vr_commit)
    AgilityStateButton vrCommit;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private StageAdapter mStageAdapter;
    /**
     * mVrId is null or empty for a new entry. mFrontImg and mMusicId hold server-side values sent
     * by commit, not local paths.
     */
    private String mVrId, mFrontImg, mMusicId;
    private Vr mVr;

    /**
     * Set by pickerImg and read when the upload answers, to decide whether the result goes to the
     * cover or to the scene at mCurrentSelectPosition.
     */
    private boolean mCurrentSelectFrontImg;
    private int mCurrentSelectPosition;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_vr);
        // A missing extra leaves mVrId null, which the other methods treat as creating a new
        // entry.
        mVrId = getIntent().getStringExtra("ID");
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(getTitle());
        mStageAdapter = new StageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        vrStage.setLayoutManager(layoutManager);
        vrStage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        vrStage.setAdapter(mStageAdapter);
        vrStage.setNestedScrollingEnabled(false);

        // Only edit mode waits for a fetch, so only then does the form start behind the loading
        // state; initData's callbacks replace it.
        if (!TextUtils.isEmpty(mVrId)) {
            emptyView.showLoading();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        vrDes.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length against 100, e.g. 37 characters gives "37/100". The
                // counter only reports the length and does not limit it.
                vrCount.setText(String.format("%s/100", editable.length()));
            }
        });

        vrStage.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseRefreshQuickAdapter adapter, View view, int position) {
                // position is the adapter index at tap time; it is passed to the picker or dialog
                // so their results land on the same scene.
                if (view.getId() == R.id.stage_img) {
                    pickerImg(false, position);
                } else if (view.getId() == R.id.stage_edit) {
                    Stage stage = (Stage) mStageAdapter.getItem(position);
                    showStageEdit(stage.getSceneName(), true, position);
                } else if (view.getId() == R.id.stage_del) {
                    new AlertDialog.Builder(NewVrActivity.this)
                            .setTitle("提示")
                            .setMessage("是否删除该场景？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Removes the scene only after the user confirms; cancelling
                                    // leaves the list unchanged.
                                    mStageAdapter.remove(position);
                                }
                            }).setNegativeButton("取消", null)
                            .create()
                            .show();
                }
            }
        });


        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Allows vertical drag only. The swipe flags are 0, so onSwiped is never
                // triggered.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                if (mStageAdapter != null) {
                    // Moving changes only the list order. orderNo values are rewritten from that
                    // order later in getStage.
                    mStageAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }


        });
        mItemTouchHelper.attachToRecyclerView(vrStage);
    }

    @Override
    protected void initData() {
        super.initData();
        // A new entry has nothing to load, so the form stays empty.
        if (TextUtils.isEmpty(mVrId)) {
            return;
        }
        OkGo.<HttpResponse<Vr>>post("https://api.example/xsx/apiApp/v1.0/vr/free/findVRById")
                .tag(this)
                .params("vrId", mVrId)
                .execute(new JsonCallback<HttpResponse<Vr>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Vr>> response) {
                        // Any code other than 1 still reveals the form, leaving it empty rather
                        // than showing an error.
                        if (response.body().code == 1) {
                            mVr = response.body().data;
                            data2View();
                            emptyView.showContent();
                        } else {
                            emptyView.showContent();
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<Vr>> response) {
                        super.onError(response);
                        emptyView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry simply runs the same fetch again, using the unchanged
                                // mVrId.
                                initData();
                            }
                        });
                    }
                });
    }

    private void data2View() {
        vrName.setText(mVr.getVrName());
        vrDes.setText(mVr.getVrDes());
        // Places the cursor at the end of the loaded description; setText alone leaves it at the
        // start.
        vrDes.setSelection(vrDes.getText().length());
        vrDes.requestFocus();
        // Cover and music are copied only when present, so a missing value keeps the field null
        // and commit will ask for it.
        if (!TextUtils.isEmpty(mVr.getVrImg())) {
            mFrontImg = mVr.getVrImg();
            ImageUtils.loadImage(vrFront, mFrontImg);
        }
        if (!TextUtils.isEmpty(mVr.getMusicId())) {
            mMusicId = mVr.getMusicId();
            vrMusic.setText(mVr.getMusicName());
        }
        // The fetched scene list replaces whatever the adapter held.
        mStageAdapter.replaceAll(mVr.getSceneList());
    }

    @OnClick({R.id.vr_commit, R.id.vr_front, R.id.vr_new_stage, R.id.vr_save,
            R.id.vr_music_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vr_commit:
                commit(false);
                break;
            case R.id.vr_front:
                pickerImg(true, 0);
                break;
            case R.id.vr_new_stage: {
                Stage stage = new Stage();
                // orderNo is the count before adding and the name uses that count plus one. With
                // two scenes, the new one gets orderNo 2 and the name "场景3".
                stage.setOrderNo(mStageAdapter.getData().size());
                stage.setSceneName(String.format("场景%s", mStageAdapter.getData().size() + 1));
                // An empty sceneId marks a scene the server has not stored yet.
                stage.setSceneId("");
                if (!TextUtils.isEmpty(mVrId)) {
                    stage.setVrId(mVrId);
                }
                mStageAdapter.addData(stage);
                break;
            }
            case R.id.vr_save:
                commit(true);
                break;

        }
    }

    private void pickerImg(boolean isFrontImg, int position) {
        // The picker is a shared instance, so every option this screen relies on is set again on
        // each call. The scene branch turns cropping off, but the other cover-only settings stay
        // as the last cover pick left them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        if (isFrontImg) {
            imagePicker.setCrop(true);
            imagePicker.setSaveRectangle(true);
            imagePicker.setSelectLimit(1);
            imagePicker.setStyle(CropImageView.Style.RECTANGLE);
            // The cover is cropped through a 500x500 rectangle, and the crop is written out at
            // 800x800.
            imagePicker.setFocusWidth(500);
            imagePicker.setFocusHeight(500);
            imagePicker.setOutPutX(800);
            imagePicker.setOutPutY(800);
            mCurrentSelectFrontImg = true;
        } else {
            imagePicker.setCrop(false);
            mCurrentSelectFrontImg = false;
            mCurrentSelectPosition = position;
        }
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 100 is matched in onActivityResult, together with the picker's own result
        // code.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Single mode is on, so only the first picked item is uploaded.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            uploadImg(images.get(0).path);
        }
        // Request code 103 carries a chosen music item, giving its id for commit and its name for
        // display.
        if (resultCode == RESULT_OK && requestCode == 103) {
            mMusicId = data.getStringExtra("ID");
            vrMusic.setText(data.getStringExtra("NAME"));
        }
    }

    private void uploadImg(String path) {
        // Each outcome of the upload hides the loading state again.
        showLoading(true);
        OkGo.<HttpResponse<UploadFile>>post("https://api.example/xsx/apiApp/v1.0/common/addImgs")
                .tag(this)
                .params("files", new File(path))
                .execute(new JsonCallback<HttpResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<UploadFile>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            if (mCurrentSelectFrontImg) {
                                // The server's full name, not the local path, is kept so commit
                                // can send it.
                                mFrontImg = response.body().data.getFullName();
                                ImageUtils.loadImage(vrFront, mFrontImg);
                            } else {
                                mStageAdapter.getItem(mCurrentSelectPosition).setSceneImg(response.body().data.getFullName());
                                // Refreshes only the changed row so the new scene image shows.
                                mStageAdapter.notifyItemChanged(mCurrentSelectPosition);
                            }
                        } else {
                            ToastUtils.INSTANCE.showLongToast(NewVrActivity.this, response.body().msg);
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
    public void onEdit(String name, boolean isEdit, int position) {
        if (isEdit) {
            mStageAdapter.getItem(position).setSceneName(name);
            mStageAdapter.notifyItemChanged(position);
        } else {
            Stage stage = new Stage();
            // orderNo 0 is provisional, because getStage renumbers every scene before sending.
            stage.setOrderNo(0);
            if (!TextUtils.isEmpty(mVrId)) {
                stage.setVrId(mVrId);
            }
            stage.setSceneName(name);
            stage.setSceneId("");
            mStageAdapter.addData(stage);
        }
    }

    private void showStageEdit(String name, boolean isEdit, int position) {
        EditStageDialog editStageDialog = EditStageDialog.newInstance(name, isEdit, position);
        editStageDialog.setEditCallback(this);
        editStageDialog.show(getSupportFragmentManager(), "EDIT");
    }

    private void commit(boolean isDraft) {
        // A title is required even for drafts. A draft skips all the other checks, so its other
        // fields may be null.
        String title = vrName.getText().toString();
        String des = vrDes.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.INSTANCE.showLongToast(this, R.string.hint_input_vr_title);
            return;
        }
        // Checks run in a fixed order and stop at the first failure with one toast: cover,
        // description, music, at least one scene, then an image on every scene.
        if (!isDraft) {
            if (TextUtils.isEmpty(mFrontImg)) {
                ToastUtils.INSTANCE.showLongToast(this, getString(R.string.tips_upload_front));
                return;
            }
            if (TextUtils.isEmpty(des)) {
                ToastUtils.INSTANCE.showLongToast(this, R.string.hint_input_vr_des);
                return;
            }
            if (TextUtils.isEmpty(mMusicId)) {
                ToastUtils.INSTANCE.showLongToast(this, getString(R.string.tips_select_music));
                return;
            }
            if (mStageAdapter.getData().size() == 0) {
                ToastUtils.INSTANCE.showLongToast(this, getString(R.string.tips_add_stage));
                return;
            }
            for (int i = 0; i < mStageAdapter.getData().size(); i++) {
                if (TextUtils.isEmpty(mStageAdapter.getData().get(i).getSceneImg())) {
                    // Names the first scene without an image, e.g. "场景2请上传场景图片".
                    ToastUtils.INSTANCE.showLongToast(this, String.format("%s请上传场景图片", mStageAdapter.getData().get(i).getSceneName()));
                    return;
                }
            }
        }
        showLoading(true);
        HttpParams params = new HttpParams();
        // The draft flag is sent as 1 or 0.
        params.put("isDraft", isDraft ? 1 : 0);
        params.put("vrName", title);
        params.put("vrImg", mFrontImg);
        params.put("vrDes", des);
        params.put("musicId", mMusicId);
        // Scenes are sent as one JSON string in a single parameter.
        params.put("vrScenes", getStage());
        if (!TextUtils.isEmpty(mVrId)) {
            params.put("vrId", mVrId);
        }
        // The endpoint follows the mode: without mVrId the add path is used, and with it the
        // update-draft path is used.
        String url = "https://api.example/xsx/apiApp/v1.0" + (TextUtils.isEmpty(mVrId) ? "/vr/addVR" : "/vr/updateDraftVR");
        OkGo.<HttpResponse<String>>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        showLoading(false);
                        if (response.body().code == 1) {
                            ToastUtils.INSTANCE.showLongToast(NewVrActivity.this, response.body().msg);
                            // RESULT_OK tells the caller the entry was saved before this screen
                            // closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.INSTANCE.showLongToast(NewVrActivity.this, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<HttpResponse<String>> response) {
                        super.onError(response);
                        showLoading(false);
                    }
                });
    }

    private String getStage() {
        // Rewrites orderNo as 1..n in the current list order, so drags and provisional values are
        // settled. With three scenes this gives 1, 2, 3. The change is made on the adapter's own
        // Stage objects.
        for (int i = 0; i < mStageAdapter.getData().size(); i++) {
            mStageAdapter.getData().get(i).setOrderNo(i + 1);
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        // Serializes the whole Stage list, each stage's vrId and sceneId included, with pretty
        // printing.
        return gson.toJson(mStageAdapter.getData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback reaches views of a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
