/*
 * Fills the activity's groupId field from the launching intent's "groupId" string extra when
 * ARouter injection runs on a GroupInfoActivity target, after looking up the serialization service
 * through ARouter.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupInfoActivity substitute = (GroupInfoActivity) target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
  }
}
