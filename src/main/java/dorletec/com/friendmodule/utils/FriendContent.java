package dorletec.com.friendmodule.utils;

/**
 * Status codes are held as strings. ContractUtils marks every contact No_Register.
 */
public interface FriendContent {
 String No_Register="2";//未注册
 String Is_Friend="0";//是朋友
 String No_Friend="1";//不是朋友
}
