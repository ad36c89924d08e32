/*
 * Base activity that sets up a data-binding layout, a view model, permission handling and Rx
 * subscription cleanup before handing control to subclass hooks. onCreate inflates getLayoutId,
 * gets the getViewModel model scoped to this activity and links it back. It then prepares the
 * shared PermissionHelper, calls init and observe, and registers with AppManager. onDestroy
 * disposes subscriptions and unregisters the activity. Clicks sent to onClick are filtered, then
 * passed to otherViewClick.
 */
package com.zenteto.commonlib.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.zenteto.commonlib.permiss.PermissionHelper;
import com.zenteto.commonlib.utils.ClickUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class VMBaseActivity<V extends ViewDataBinding, VM extends VMBaseViewModel> extends RxAppCompatActivity implements View.OnClickListener {
    public V binding;
    //viewModel是丰富并包装数据“精灵”，采用MVVM架构模式，避免activity或fragment中出现成吨的逻辑代码。
    // 新增VMBaseViewModel的目的就是进一步抽像并简化代码，你可以啥都不写
    public VM viewModel;
    protected RxPermissions rxPermissions;
    protected PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // The model is scoped to this activity, so a recreated activity gets the same model back.
        // The next line points it at the new instance.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(getViewModel());
        viewModel.setBaseActivity(this);
        rxPermissions = new RxPermissions(this);
        permissionHelper = PermissionHelper.getInstance();
        permissionHelper.setRxPermissions(rxPermissions);
        // Runs after binding and viewModel are set, so init and observe may use both.
        init();
        observe();
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        // With isHandleClick false every click passes. Otherwise, a click that
        // ClickUtil.isFastDoubleClick flags for this view id is dropped.
        if (isHandleClick && ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            default:
                otherViewClick(view);
                break;
        }
    }

    private CompositeDisposable mCompositeDisposable;   // 防止内存泄漏

    public void addDisposable(Disposable disposable) {  // 防止内存泄漏
        // Created lazily and set back to null by unsubscribe, so disposables added after
        // unsubscribe go into a fresh container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unsubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
        AppManager.getAppManager().finishActivity(this);
    }

    protected boolean isHandleClick = true; // 是否过滤快速重复点击
    protected abstract void init();                 // 初始化
    protected abstract int getLayoutId();           // 设置布局文件
    protected abstract Class<VM> getViewModel();    // 初始化viewModel
    protected abstract void observe();              // 观察者
    protected abstract void otherViewClick(View view); // 非频繁点击事件

}
