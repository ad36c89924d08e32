/*
 * Runs a four-tab friends screen: a ViewPager of FriendsIntimateFragment pages, one per type, kept
 * in step with a ZoomLabel strip. Selecting from either side sets mSelectPosition, zooms the label
 * and schedules a title update. The title is the tab label, plus a count when SPUtils holds a
 * positive "total"+type value; while the value is missing or zero, the read is retried. init must
 * precede initZoomLabels, which reads mLabels, and mZoomLabel must be set before any page is
 * selected.
 */
package com.zenteto.vm;

import android.app.Application;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.zenteto.adapter.FriendsViewPagerAdapter;
import com.zenteto.commonlib.base.VMBaseViewModel;
import com.zenteto.commonlib.cache.SPUtils;
import com.zenteto.fragment.FriendsIntimateFragment;
import com.zenteto.widget.ZoomLabel;

import java.util.ArrayList;
import java.util.List;

public class FriendsViewModel extends VMBaseViewModel {
    /**
     * Carries the screen title; it is written only with postValue and is exposed through
     * getTitleLiveData.
     */
    private MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private ZoomLabel mZoomLabel;
    /**
     * Index i gives the fragment type of page i, and it shares that index with mLabels. The type
     * also forms the SPUtils key suffix.
     */
    private List<Integer> mTyptList;
    private List<String> mLabels;

    /**
     * The page last selected; delayed title tasks compare themselves with it and drop themselves
     * once another page is current.
     */
    private int mSelectPosition;
    private ViewPager mVpager;
    private FriendsViewPagerAdapter mViewPagerAdapter;

    public FriendsViewModel(Application application) {
        super(application);
    }


    /**
     * Fragments are added in mTyptList order, so page i shows type mTyptList.get(i).
     */
    public void init(FragmentManager fm, ViewPager mVpager) {
        mTyptList = new ArrayList<>();
        mTyptList.add(FriendsIntimateFragment.TYPE_INTIMATE);
        mTyptList.add(FriendsIntimateFragment.TYPE_FRIEND);
        mTyptList.add(FriendsIntimateFragment.TYPE_FOLLOW);
        mTyptList.add(FriendsIntimateFragment.TYPE_FANS);

        mLabels = new ArrayList<>();
        mLabels.add("亲密");
        mLabels.add("好友");
        mLabels.add("关注");
        mLabels.add("粉丝");
        this.mVpager = mVpager;
        // The pager adapter is built here; getAdapter hands it to the caller.
        mViewPagerAdapter = new FriendsViewPagerAdapter(fm);
        for (int i = 0; i < mTyptList.size(); i++) {
            mViewPagerAdapter.addFragment(FriendsIntimateFragment.newInstance(mTyptList.get(i)));
        }
        mViewPagerAdapter.notifyDataSetChanged();
        this.mVpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mSelectPosition = position;
                mZoomLabel.zoom(mSelectPosition);
                // A newly selected tab gets its own retries while its count loads.
                times = 0;
                postTitleTextString(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // ViewPager does not report the first page through onPageSelected, so page 0's title is
        // scheduled here; mSelectPosition starts at 0, so the check passes.
        postTitleTextString(0);
    }

    /**
     * Label 0 is marked at start. A label click also moves the pager, and when the page changes,
     * onPageSelected runs too and schedules a second title task.
     */
    public void initZoomLabels(ZoomLabel mZoomLabels) {
        mZoomLabel = mZoomLabels;
        mZoomLabel.setLabels(mLabels, 0);
        mZoomLabel.setZoomLabelListener((position) -> {
            mSelectPosition = position;
            mZoomLabel.zoom(mSelectPosition);
            mVpager.setCurrentItem(position);
            postTitleTextString(position);
        });
    }

    /**
     * One counter shared by every pending title task, not one counter per page.
     */
    private int times = 0;

    // 延迟读取该页的总数并更新标题，未取到时最多重试几次
    private void postTitleTextString(int position) {
        // Handler() binds to the calling thread's looper, so the check runs on that thread 100 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSelectPosition == position) {
                    // The stored value is cast to int, with 0 as the default. For page 2 the key
                    // is "total" plus TYPE_FOLLOW.
                    int total = (int) SPUtils.get("total" + mTyptList.get(position), 0);
                    if (total > 0) {
                        // For example, a total of 12 gives the label followed by "(12)".
                        titleLiveData.postValue(mLabels.get(position) + "(" + total + "" + ")");
                        times = 0;
                    } else {
                        titleLiveData.postValue(mLabels.get(position));
                        // Post-increment with <= 3 allows retries while times is 0 to 3: up to
                        // five reads, 100 ms apart. times is reset when a count is found and when
                        // another page is selected.
                        if (times++ <= 3) {
                            postTitleTextString(position);
                        }
                    }
                }
            }
        }, 100);
    }

    public FriendsViewPagerAdapter getAdapter() {
        return mViewPagerAdapter;
    }

    public MutableLiveData<String> getTitleLiveData() {
        return titleLiveData;
    }
}
