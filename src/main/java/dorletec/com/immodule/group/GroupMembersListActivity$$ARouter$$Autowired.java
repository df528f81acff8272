/*
 * Injector that ARouter's inject call uses for GroupMembersListActivity: inject looks up the
 * SerializationService, casts the target to the activity and copies the intent's "groupId" string
 * extra into its groupId field, which becomes null when the extra is absent.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupMembersListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupMembersListActivity substitute = (GroupMembersListActivity)target;
        substitute.groupId = substitute.getIntent().getStringExtra("groupId");
    }
}
