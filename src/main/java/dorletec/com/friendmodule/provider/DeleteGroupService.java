/*
 * Routed provider that sends a delete-group request for a room id and reports the outcome, with
 * the room id and a message, to an optional callback, both for a server reply and for a request
 * error.
 */
package dorletec.com.friendmodule.provider;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;

import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.router.provider.IDeleteGroupService;

@Route(path = "/FriendModule/DeleteGroupService")
public class DeleteGroupService implements IDeleteGroupService{
  @Override
  public void init(Context context) {

  }

  @Override
  public void onDeleteGroup(String roomId, IDeleteGroupCallBack iDeleteGroupCallBack) {
    FriendHttpUtils.getDeleteGroup(roomId)
        .subscribe(new MySubscribe<BaseModule<Object>>() {
          @Override
          public void onNext(BaseModule<Object> objectBaseModule) {
            if (iDeleteGroupCallBack != null) {
              // Success means the reply state is exactly 1, and any other state is passed on as a
              // failure with the server message. A null callback just drops the result.
              iDeleteGroupCallBack.onDeleteGroup(objectBaseModule.getState() == 1, roomId, objectBaseModule.getMessage());
            }
          }

          @Override
          public void onError(Throwable t) {
            super.onError(t);
            if (iDeleteGroupCallBack != null) {
              // Runs after the base subscriber has handled the error, and reports a failure
              // carrying the exception's message.
              iDeleteGroupCallBack.onDeleteGroup(false, roomId,t.getMessage());
            }
          }
        });
  }
}
