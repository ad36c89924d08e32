/*
 * Copies the "phone", "resetPasswordToken" and "code" string extras from the intent into the
 * matching public fields of a SettingPasswordActivity when ARouter injects it.
 */
package com.zenteto.rxlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingPasswordActivity substitute = (SettingPasswordActivity)target;
    // Each field is overwritten, so a missing extra sets it to null.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.resetPasswordToken = substitute.getIntent().getStringExtra("resetPasswordToken");
    substitute.code = substitute.getIntent().getStringExtra("code");
  }
}
