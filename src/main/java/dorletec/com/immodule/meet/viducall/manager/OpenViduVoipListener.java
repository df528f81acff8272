package dorletec.com.immodule.meet.viducall.manager;

/**
 * OpenViduVoip监听方法
 */
public interface OpenViduVoipListener {

    //点击接听
    void receiveConnect();

    //发起方失败
    void receiveError();

    //挂断
    void receiveHangup(String hangup, String uuid);

    //取消
    void receiveRefused(boolean isSelf);

    //忙线
    void receiveBusy();

    //开始连接
    void onPreJoin();

    //连接成功
    void onJoined();

    //连接失败
    void onConnectError(String error);


}
