/*
 * Shows one of two guardian lists in a shared container and switches between them without
 * recreating them. initData adds both MineGuardianFragment instances to R.id.fl_guardian_content
 * in one transaction, hiding the type 2 one, then calls selectTab(1) so the visible fragment and
 * the highlighted tab agree. Each later tab click goes through otherViewClick to selectTab, which
 * only toggles hide and show, so each fragment keeps its view and data. selectTab uses the tab
 * TextViews found in initView, so initView must run before initData.
 */
package com.zenteto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.zenteto.R;
import com.zenteto.base.BaseActivity;
import com.zenteto.base.BasePresenter;
import com.zenteto.fragment.MineGuardianFragment;

/**
 * 我的守护: two tabs over MineGuardianFragment, type 1 "I guard" and type 2 "guarding me". Each
 * tab's list is loaded once and kept while the other is shown.
 */
public class MineGuardianActivity extends BaseActivity {

    private TextView mTv_tab_guard;
    private TextView mTv_tab_guarded;
    /**
     * Created once in initData; selectTab toggles these two references, so they must exist before
     * the first tab switch.
     */
    private MineGuardianFragment mGuardFragment;
    private MineGuardianFragment mGuardedFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_guardian;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        findViewById(R.id.topbar_line).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.topbar_title)).setText(R.string.mine_guardian);
        mTv_tab_guard = findViewById(R.id.tv_tab_guard);
        mTv_tab_guarded = findViewById(R.id.tv_tab_guarded);
    }

    @Override
    protected void initData() {
        mGuardFragment = MineGuardianFragment.newInstance(1);
        mGuardedFragment = MineGuardianFragment.newInstance(2);
        // commitNow applies the adds and the hide at once, so the selectTab call just after it
        // finds both fragments already attached.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_guardian_content, mGuardFragment)
                .add(R.id.fl_guardian_content, mGuardedFragment)
                .hide(mGuardedFragment)
                .commitNow();
        selectTab(1);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.topbar_left).setOnClickListener(this);
        mTv_tab_guard.setOnClickListener(this);
        mTv_tab_guarded.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                finish();
                break;
            case R.id.tv_tab_guard:
                selectTab(1);
                break;
            case R.id.tv_tab_guarded:
                selectTab(2);
                break;
        }
    }

    /**
     * Type 1 shows the guard list and any other value shows the guarded list. For example,
     * selectTab(2) hides mGuardFragment, shows mGuardedFragment, marks only the second tab
     * selected and colors it text_red while the first turns text_gray.
     */
    private void selectTab(int type) {
        Fragment show = type == 1 ? mGuardFragment : mGuardedFragment;
        Fragment hide = type == 1 ? mGuardedFragment : mGuardFragment;
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commitNow();
        mTv_tab_guard.setSelected(type == 1);
        mTv_tab_guarded.setSelected(type == 2);
        mTv_tab_guard.setTextColor(ContextCompat.getColor(this, type == 1 ? R.color.text_red : R.color.text_gray));
        mTv_tab_guarded.setTextColor(ContextCompat.getColor(this, type == 2 ? R.color.text_red : R.color.text_gray));
    }
}
