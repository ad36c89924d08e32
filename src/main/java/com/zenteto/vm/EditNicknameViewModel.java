/*
 * Minimal view model: the constructor forwards the Application, and init is empty.
 */
package com.zenteto.vm;

import android.app.Application;

import com.zenteto.commonlib.base.VMBaseViewModel;

public class EditNicknameViewModel extends VMBaseViewModel {

  public EditNicknameViewModel(Application application) {
    super(application);
  }

  public void init() {

  }
}
