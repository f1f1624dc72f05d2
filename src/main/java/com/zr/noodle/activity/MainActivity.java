/*
 * Runs the main tabbed screen. It picks one of three fragment-and-tab sets by the current member
 * type and leaves the fragment swaps to MainUiControl. On create it builds the sets and shows tab
 * 0, or the tab saved in the bundle. It then starts an update check, registers for EventBus events
 * and may show a privacy consent dialog. mCurrntTab is the shared state: switchFragment compares
 * against it so picking the shown tab again does nothing, and it is saved under "CURRENTTAB".
 * Events can send the user to login, restart or close the activity, or jump to the orders tab.
 */
package com.zr.noodle.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.agility.widget.tab.CommonTabLayout;
import com.agility.widget.tab.listener.CustomTabEntity;
import com.agility.widget.tab.listener.OnTabSelectListener;
import com.amap.api.maps.MapsInitializer;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.zr.noodle.R;
import com.zr.noodle.bean.TabEntity;
import com.zr.noodle.event.FinishSelfEvent;
import com.zr.noodle.event.LoginEvent;
import com.zr.noodle.event.ReLaunchEvent;
import com.zr.noodle.fragment.DeliveryOrderHistoryFragment;
import com.zr.noodle.fragment.DeliverymanHomeFragement;
import com.zr.noodle.fragment.DeliverymanMineFragement;
import com.zr.noodle.fragment.FactoryHomeFragment;
import com.zr.noodle.fragment.FactoryOrderFragment;
import com.zr.noodle.fragment.HomeFragment;
import com.zr.noodle.fragment.MineFragment;
import com.zr.noodle.fragment.OrderFragment;
import com.zr.noodle.http.HttpResponse;
import com.zr.noodle.http.JsonCallback;
import com.zr.noodle.http.OkGoUpdateHttpUtil;
import com.zr.noodle.log.TLogManager;
import com.zr.noodle.utils.AppDataUtils;
import com.zr.noodle.utils.JsonUtils;
import com.zr.noodle.utils.MainUiControl;
import com.zr.noodle.utils.ToastUtils;
import com.zr.noodle.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CompatBaseActivity {

    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    @BindView(R.id.main_tab)
    CommonTabLayout mainTab;

    /**
     * -1 means no tab is shown yet, so the first switchFragment(0) always passes the inequality
     * check.
     */
    private int mCurrntTab = -1;
    private FragmentManager fragmentManager;
    private MainUiControl mMainUiControl;
    /**
     * Keys 0 to 3 are filled in initUIControl, and the map is then handed to MainUiControl
     * together with the current member type.
     */
    private HashMap<Integer,MainUiControl.Entity> mFragmentMap;
    /**
     * Kept as a field, unlike the other lists, so onReLaunch(String) can reach the order fragment
     * at index 1.
     */
    List<Fragment> merchantFragments=new ArrayList<>();

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        Log.d("CDMF", "fzOnCreate: ");
        ImmersionBar.with(this).navigationBarColor(R.color.colorPrimary).init();
        setContentView(R.layout.activity_main);
        initUIControl();
        // A fresh start always opens tab 0. A recreated activity instead reopens the tab stored by
        // onSaveInstanceState.
        if (savedInstanceState==null){
            switchFragment(0);
        }else{
            // Reset to -1 so switchFragment below never skips the restored tab.
            mCurrntTab=-1;
            int currentTab=savedInstanceState.getInt("CURRENTTAB");
            // MainUiControl receives the saved bundle before the switch, so the switch acts on
            // restored fragments.
            mMainUiControl.recoverFragment(savedInstanceState);
            switchFragment(currentTab);
            // Tab data is only set here when the strip is still empty.
            if (mainTab.getTabCount()==0){
                mainTab.setTabData(mMainUiControl.getTabs());
            }
            mainTab.setCurrentTab(currentTab);
        }
        checkUpdate();
        EventBus.getDefault().register(this);
        privacyCompliance();
    }

    /**
     * Builds one Entity per member type. Each holds three fragments, three tabs with selected and
     * unselected icons, and a colour pair where index 0 is the unselected text colour and index 1
     * the selected one, as initView reads it.
     */
    private void initUIControl() {
        fragmentManager = getSupportFragmentManager();
        mFragmentMap = new HashMap<>();
        //merchant
        merchantFragments.add(new HomeFragment());
        merchantFragments.add(new OrderFragment());
        merchantFragments.add(new MineFragment());
        List<CustomTabEntity> merchantTabs=new ArrayList<>();
        merchantTabs.add(new TabEntity("首页",R.drawable.ic_redtab_index_p,R.drawable.ic_tab_index_n));
        merchantTabs.add(new TabEntity("订单",R.drawable.ic_redtab_order_p,R.drawable.ic_tab_order_n));
        merchantTabs.add(new TabEntity("我的",R.drawable.ic_redtab_my_p,R.drawable.ic_tab_my_n));
        // Keys 2 and 3 get separate Entity objects that share the same fragment and tab lists, so
        // both member types see the same fragment instances.
        mFragmentMap.put(2,new MainUiControl.Entity(merchantFragments,merchantTabs,
                new int[]{getResources().getColor(R.color.txt_66),getResources().getColor(R.color.main)}));
        mFragmentMap.put(3,new MainUiControl.Entity(merchantFragments,merchantTabs,
                new int[]{getResources().getColor(R.color.txt_66),getResources().getColor(R.color.main)}));

        //deliveryman
        List<Fragment> deliverymanFragments=new ArrayList<>();
        deliverymanFragments.add(new DeliverymanHomeFragement());
        // The order history page comes from getInstance, while the other pages are built with new.
        deliverymanFragments.add(DeliveryOrderHistoryFragment.getInstance());
        deliverymanFragments.add(new DeliverymanMineFragement());
        List<CustomTabEntity> deliverymanTabs =new ArrayList<>();
        deliverymanTabs.add(new TabEntity("首页",R.drawable.ic_bluetab_index_p,R.drawable.ic_tab_index_n));
        deliverymanTabs.add(new TabEntity("订单",R.drawable.ic_bluetab_order_p,R.drawable.ic_tab_order_n));
        deliverymanTabs.add(new TabEntity("我的",R.drawable.ic_bluetab_my_p,R.drawable.ic_tab_my_n));
        mFragmentMap.put(1,new MainUiControl.Entity(deliverymanFragments, deliverymanTabs,
                new int[]{getResources().getColor(R.color.txt_66),getResources().getColor(R.color.main_blue)}));
        //factory
        List<Fragment> factoryFragments=new ArrayList<>();
        factoryFragments.add(new FactoryHomeFragment());
        factoryFragments.add(new FactoryOrderFragment());
        // The factory set reuses the DeliverymanMineFragement class for its third tab, as its own
        // instance.
        factoryFragments.add(new DeliverymanMineFragement());
        List<CustomTabEntity> factoryTabs =new ArrayList<>();
        factoryTabs.add(new TabEntity("首页",R.drawable.ic_yellowtab_index_p,R.drawable.ic_tab_index_n));
        factoryTabs.add(new TabEntity("订单",R.drawable.ic_yellowtab_order_p,R.drawable.ic_tab_order_n));
        factoryTabs.add(new TabEntity("我的",R.drawable.ic_yellowtab_my_p,R.drawable.ic_tab_my_n));
        mFragmentMap.put(0,new MainUiControl.Entity(factoryFragments, factoryTabs,
                new int[]{getResources().getColor(R.color.txt_66),getResources().getColor(R.color.main_brown)}));
        // Built only after all four map entries exist, using the member type read at this moment.
        mMainUiControl = new MainUiControl(mFragmentMap, AppDataUtils.getInstance().getCurrentMemberType(), fragmentManager);
    }

    private void privacyCompliance(){
        // Returns at once when consent is already stored. Only the agree button stores it, so the
        // dialog comes back on every creation until the user agrees.
        if (AppDataUtils.getInstance().getPrivacy())return;
        // The map SDK is told the privacy notice is being shown before the dialog appears.
        MapsInitializer.updatePrivacyShow(this,true,true);
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder("\"亲，感谢您对示例品牌一直以来的信任！我们依据最新的监管要求更新了示例品牌《隐私权政策》，特向您说明如下\n" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的商品、店铺及优惠资讯等）等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取、共享或向提供您的信息；】\n" +
                "5.为了更好发送推送信息,极光SDK获取已知安装APP的情况、已知安装APP的情况、Android ID 与MAC地址\n" +
                "6.为了更好使用地图信息,app将更好使用地图,百度sdk将获取Android ID 和外部存储信息\n");
        // Colours the characters at offsets 35 to 41 blue; the end offset 42 is exclusive.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLUE),35,42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(spannableStringBuilder)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppDataUtils.getInstance().setPrivacy(true);
                        MapsInitializer.updatePrivacyAgree(MainActivity.this,true);
                    }
                }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Disagreeing only informs the map SDK and stores nothing.
                MapsInitializer.updatePrivacyAgree(MainActivity.this,false);
            }
        }).show();
    }

    /**
     * Posts to the update endpoint through OkGoUpdateHttpUtil. parseJson turns the reply's "data"
     * object into an UpdateAppBean.
     */
    private void checkUpdate() {
        new UpdateAppManager.Builder().setActivity(this)
                .setUpdateUrl("https://api.example/xsx/apiApp/v1.0/common/free/androidUpdate")
                .setPost(true)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .build().checkNewApp(new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String json) {
                UpdateAppBean updateAppBean=new UpdateAppBean();
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // getInt runs before setUpdate, so a missing "data" or "versionCode" leaves
                    // the bean unset. As an example, versionCode 17 gives "Yes" and 16 gives "No".
                    // forced equal to 1 marks the update as a constraint, and missing optional
                    // fields become empty strings or 0.
                    JSONObject dataJson=jsonObject.getJSONObject("data");
                    // 16 is the installed version code
                    updateAppBean.setUpdate(16<dataJson.getInt("versionCode")?"Yes":"No")
                            .setNewVersion(dataJson.optString("versionName"))
                            .setApkFileUrl(dataJson.optString("updateUrl"))
                            .setUpdateLog(dataJson.optString("updateContent"))
                            .setConstraint(dataJson.optInt("forced")==1);
                } catch (JSONException e) {
                    // On a parse error the bean is still returned, holding whatever setters ran
                    // before the exception.
                    e.printStackTrace();
                }
                return updateAppBean;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mainTab.setTabData(mMainUiControl.getTabs());
        mainTab.setTextUnselectColor(mMainUiControl.getTabColors()[0]);
        mainTab.setTextSelectColor(mMainUiControl.getTabColors()[1]);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Syncs the tab strip with the tab that fzOnCreate selected.
        mainTab.setCurrentTab(mCurrntTab);
        mainTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginEvent loginEvent){
        // Only the logged-out case is handled. The activity unregisters before starting login and
        // finishing, so no further events reach it.
        if (!loginEvent.isLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            EventBus.getDefault().unregister(this);
            startActivity(intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLaunch(ReLaunchEvent reLaunchEvent){
        Log.d("CDMF", "onReLaunch: ");
        finish();
        // Finishes this instance and then starts a new MainActivity, which rebuilds the tab sets,
        // for example after the member type changes.
        startActivity(MainActivity.class,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishSelfEvent finishSelfEvent){
        finish();
    }

    /**
     * @param message 首页跳到订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLaunch(String message){
        // Only the exact string "home fragment" is handled; any other String event is ignored. It
        // moves to tab 1, then asks the merchant order fragment to show its page 0, whatever the
        // current member type is.
        if (Objects.equals(message, "home fragment")) {
            setCurrentTab(1);
            Fragment fragment=merchantFragments.get(1);
            if (!(fragment instanceof OrderFragment))return;
            ((OrderFragment)fragment).setCurrentFragment(0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is tagged with this activity so cancelTag in onDestroy drops it. The server
        // phone is stored only when the response code is 1.
        OkGo.<HttpResponse<String>>post("https://api.example/xsx/apiApp/v1.0/common/findServPhone")
                .tag(this)
                .execute(new JsonCallback<HttpResponse<String>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<String>> response) {
                        TLogManager.INSTANCE.i("MainActivity.initData"+JsonUtils.toJson(response.body()));
                        if (response.body().code==1){
                            AppDataUtils.getInstance().setCurrentServerPhone(response.body().data);
                        }
                    }
                });
    }

    /**
     * 切换fragment
     */
    private void switchFragment(int position){
        // Selecting the tab that is already shown does nothing.
        if (mCurrntTab!=position){
            mMainUiControl.switchFragment(position);
            mCurrntTab=position;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "TAB" extra gives -1, which setCurrentTab ignores.
        int tab = intent.getIntExtra("TAB", -1);
        setCurrentTab(tab);
    }

    public void setCurrentTab(int pos) {
        // -1 is the "no tab" value and is skipped; any other value moves both the strip and the
        // fragment.
        if (pos != -1) {
            mainTab.setCurrentTab(pos);
            switchFragment(pos);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in fzOnCreate and onRestoreInstanceState.
        outState.putInt("CURRENTTAB",mCurrntTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrntTab=savedInstanceState.getInt("CURRENTTAB");
        switchFragment(mCurrntTab);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:{
                // When Utils.isNomalClick() is true, the key is consumed and a toast asks for a
                // second press. Otherwise default back handling runs.
                if (Utils.isNomalClick()){
                    ToastUtils.INSTANCE.showShortToast(this, "再按一次退出");
                    return true;
                }else {
                    return super.onKeyDown(keyCode, event);
                }
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // When isNomalClick() is false, the home screen is opened instead of finishing, so this
        // activity stays in its task. Otherwise only the toast is shown.
        if (!Utils.isNomalClick()){
            Intent intent=new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        }else {
            ToastUtils.INSTANCE.showShortToast(this, "再按一次退出");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, cancels requests tagged with this activity and releases
        // MainUiControl.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        mMainUiControl.onDestroy();
    }
}
