package intelligent.dorletec.com.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import intelligent.dorletec.com.utils.bean.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device phone book (the caller holds the contacts permission).
 */
public class ContractUtils {

    /** Every phone entry of the device contacts, one PhoneInfo per number. */
    public static List<PhoneInfo> getPhoneNumberFromMobile(Context context) {
        List<PhoneInfo> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            list.add(new PhoneInfo(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }
}
