/*
 * Android view model that keeps a reference to the activity given by setBaseActivity, which
 * VMBaseActivity calls during onCreate. The reference is null until then.
 */
package com.zenteto.commonlib.base;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * 基本ViewModel(绑定Activity)
 */
public abstract class VMBaseViewModel extends AndroidViewModel  {
    public Activity mactivity;


    public VMBaseViewModel(@NonNull Application application) {
        super(application);
    }
    public void setBaseActivity(Activity mactivity){
        this.mactivity=mactivity;
    }
}
