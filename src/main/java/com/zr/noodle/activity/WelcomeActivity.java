/*
 * Shows a swipeable intro of three full-screen images with a row of dot indicators. On the last
 * page it reveals a button that opens the main screen or the login screen, depending on login
 * state. fzOnCreate clears the "ISFIRST" flag in the "basic" preferences, builds one banner view
 * and one dot view per drawable, and attaches the adapter and page listener. The adapter and the
 * listener both read imageViews, and the listener tracks lastPosition so exactly one dot is drawn
 * as selected.
 */
package com.zr.noodle.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.agility.utils.SPUtils;
import com.agility.utils.SizeUtils;
import com.agility.widget.AgilityViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.zr.noodle.R;
import com.zr.noodle.utils.AppDataUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends CompatBaseActivity {

    /**
     * WelcomeActivity_ViewBinding fills these from the activity_loading layout and sets them back
     * to null in unbind.
     */
    @BindView(R.id.loading_pager)
    AgilityViewPager loadingPager;
    @BindView(R.id.loading_next)
    TextView loadingNext;
    @BindView(R.id.loading_indicator_img)
    LinearLayout loadingIndicatorImg;
    /**
     * Holds the banner pages in pager order; its size is the page count the adapter reports, and
     * its last index is the page that shows loadingNext.
     */
    private List<View> imageViews;
    /**
     * Runs parallel to imageViews: the dot at index n belongs to page n.
     */
    private List<ImageView> indicatorImageViews;
    /**
     * Holds the index of the dot currently drawn as selected; it starts at 0 to match the first
     * dot the loop marks selected.
     */
    private int lastPosition = 0;
    private int mIndicatorUnselectedResId = R.drawable.shape_dot_black;
    private int mIndicatorSelectedResId = R.drawable.shape_dot_white;

    @Override
    protected void fzOnCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_loading);
        // The flag is written before any page is shown, so it is cleared even if the user leaves
        // without pressing the button.
        SPUtils spUtils = SPUtils.getInstance("basic");
        spUtils.put("ISFIRST", false);

        // The order of these ids fixes page order, and every count below comes from the list
        // sizes, so adding an id adds both a page and a dot.
        List<Integer> mList_resIds = new ArrayList<>();
        mList_resIds.add(R.drawable.loading1);
        mList_resIds.add(R.drawable.loading2);
        mList_resIds.add(R.drawable.loading3);
        imageViews = new ArrayList<>();
        indicatorImageViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        indicatorImageViews = new ArrayList<>();
        for (int i = 0; i < mList_resIds.size(); i++) {
            ImageView iv_banner = new ImageView(this);
            iv_banner.setImageResource(mList_resIds.get(i));
            iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(iv_banner);
            ImageView iv_indicator = new ImageView(this);
            // Only the first dot starts selected, matching lastPosition 0 and the pager's initial
            // page.
            if (i == 0) {
                iv_indicator.setImageResource(mIndicatorSelectedResId);
            } else {
                iv_indicator.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImageViews.add(iv_indicator);
            iv_indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot gets a 5dp left margin, including the first one.
            linearParams.leftMargin = SizeUtils.dp2px(5);
            loadingIndicatorImg.addView(iv_indicator, linearParams);
        }
        loadingPager.setAdapter(new BannerPagerAdapter());
        loadingPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Fires repeatedly during a drag, with i as the leftmost visible page. It deselects
            // the old dot and selects dot i. For example, dragging from page 0 to page 1 keeps i
            // at 0 until page 1 settles, and then lastPosition moves from 0 to 1.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                indicatorImageViews.get(lastPosition).setImageResource(mIndicatorUnselectedResId);
                indicatorImageViews.get(i).setImageResource(mIndicatorSelectedResId);
                lastPosition = i;
                // Button visibility is also toggled here, so it follows the page under the finger
                // and does not wait for selection.
                if (i == imageViews.size() - 1) {
                    loadingNext.setVisibility(View.VISIBLE);
                } else {
                    loadingNext.setVisibility(View.GONE);
                }
            }

            // Shows the button only when the selected page is the last one; with three pages that
            // is index 2.
            @Override
            public void onPageSelected(int i) {
                if (i == imageViews.size() - 1) {
                    loadingNext.setVisibility(View.VISIBLE);
                } else {
                    loadingNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The button is only visible on the last page; it opens MainActivity when AppDataUtils reports
     * a login and LoginActivity otherwise.
     */
    @Override
    protected void initEvent() {
        loadingNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppDataUtils.getInstance().isLogin()) {
                    startActivity(MainActivity.class, true);
                } else {
                    startActivity(LoginActivity.class, true);
                }
            }
        });
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Pages are created once in fzOnCreate and reused. instantiateItem adds the stored view and
     * returns that view as its key, and isViewFromObject matches keys by identity. destroyItem
     * must remove the view, because adding a view that still has a parent throws
     * IllegalStateException when the page comes back.
     */
    class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {//建立
            container.addView(imageViews.get(position));
            View v = imageViews.get(position);

            if (position == getCount() - 1 && v != null) {

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//销毁
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
