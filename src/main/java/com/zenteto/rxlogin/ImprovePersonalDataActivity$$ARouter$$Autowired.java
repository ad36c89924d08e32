/*
 * Copies the launch intent's extras into the public fields of ImprovePersonalDataActivity when
 * ARouter injects it. The two JSON strings and phone are read as strings and become null if
 * absent, while signUpType is read as an int that keeps the field's current value when the extra
 * is missing.
 */
package com.zenteto.rxlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImprovePersonalDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImprovePersonalDataActivity substitute = (ImprovePersonalDataActivity)target;
    substitute.registCodeBeanJson = substitute.getIntent().getStringExtra("registCodeBeanJson");
    substitute.thirdLoginInforBeanJson = substitute.getIntent().getStringExtra("thirdLoginInforBeanJson");
    substitute.mSignUpType = substitute.getIntent().getIntExtra("signUpType", substitute.mSignUpType);
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
