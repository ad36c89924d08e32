/*
 * Copies intent extras into a RxCodeActivity when ARouter injects it: the "phone" string extra
 * goes to phone and the "where" int extra goes to where.
 */
package com.zenteto.rxlogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RxCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RxCodeActivity substitute = (RxCodeActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    // Passing the current field as the default keeps where unchanged when the extra is missing.
    substitute.where = substitute.getIntent().getIntExtra("where", substitute.where);
  }
}
