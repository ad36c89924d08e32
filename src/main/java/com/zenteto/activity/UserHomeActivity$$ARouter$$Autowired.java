package com.zenteto.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter.inject runs this injector, which copies the route's extras ("aRoutTargetUserId",
 * "mARoutIsMineHome") into the activity's public fields.
 */
public class UserHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserHomeActivity substitute = (UserHomeActivity)target;
    substitute.mARoutTargetUserId = substitute.getIntent().getStringExtra("aRoutTargetUserId");
    // A missing "mARoutIsMineHome" keeps the field's current value, false on first injection.
    substitute.mARoutIsMineHome = substitute.getIntent().getBooleanExtra("mARoutIsMineHome", substitute.mARoutIsMineHome);
  }
}
