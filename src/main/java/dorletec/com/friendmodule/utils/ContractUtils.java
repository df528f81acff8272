/*
 * Queries every phone row of the device contacts provider and turns each into a PhoneData with the
 * display name, a normalised number and the not-registered status. Each call replaces the static
 * list with a fresh one and returns it.
 */
package dorletec.com.friendmodule.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zenvatra.corelib.bean.PhoneData;

import java.util.ArrayList;
import java.util.List;

public class ContractUtils {
  protected static List<PhoneData> list;

  public static List<PhoneData> getPhoneNumberFromMobile(Context context) {
    list = new ArrayList<>();
    ContentResolver contentResolver = context.getContentResolver();
    // Each phone row is one number, so a contact with two numbers yields two PhoneData entries.
    Cursor cursor = contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        null, null, null, null);
    while (cursor.moveToNext()) {
      //获取姓名
      String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
      //获取号码
      String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" +", "");
      // Spaces, the +86, +852, +853 and +85 prefixes and dashes are stripped, e.g. "+86 123-4567" becomes
      // "1234567".
      if (phone.contains("+86") || phone.contains("+85")) {
        // "+852" and "+853" are removed before "+85", otherwise a trailing 2 or 3 would remain.
        // For example, "+852 9876-5432" becomes "98765432".
        phone = phone.replace("+86", "");
        phone = phone.replace("+852", "").replace("+853", "").replace("+85", "");
      }
      phone = phone.replaceAll("-", "");
      PhoneData phoneData = new PhoneData(name, phone, FriendContent.No_Register);
      list.add(phoneData);
    }
    cursor.close();
    return list;
  }
}
