/*
 * Fills InputPasswordActivity.phone from the launch intent's "phone" string extra when ARouter
 * injects the activity; it becomes null if that extra is absent.
 */
package com.zenteto.rxlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InputPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InputPasswordActivity substitute = (InputPasswordActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
