/*
 * Injects the launching intent's "groupId" string extra into the groupId field of a
 * FriendPowerListActivity. The activity triggers this through ARouter.getInstance().inject(this).
 * The target is cast without a check, so it must be that activity.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FriendPowerListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendPowerListActivity substitute = (FriendPowerListActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
  }
}
