/*
 * Caches one address string per current user and area id in the LitePal database. saveAddress
 * inserts a row the first time and updates the matching rows after that. getAddress reads the
 * string back and returns "" when nothing is stored.
 */
package com.zenvatra.coreuimodule.base.utils.area;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.Address;
import com.zenvatra.corelib.utils.NetworkUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class AreaDbManger {
    /**
     * 存储当前省市区信息，每次onGetAreaNameResult的时候就存储一次
     */
    public static void saveAddress(String address, String nowArea) {
        // Nothing is written while the network check fails or when address is null.
        if(!NetworkUtils.isAvailable(CoreLib.getContext())) return;
        if (address == null) return;
        Address address1 = new Address();
        address1.setOwnId(CoreLib.getCurrentUserId());
        address1.setAddress(address);
        address1.setNowArea(nowArea);
        // getAddress serves as the existence test: an empty result inserts a new row, and
        // otherwise every row matching both keys is overwritten.
        if (TextUtils.isEmpty(getAddress(nowArea))) {
            address1.save();
        } else {
            address1.updateAll("ownId = ? and nowArea = ?", CoreLib.getCurrentUserId(), nowArea);
        }
    }

    public static String getAddress(String nowArea) {
        List<Address> addresses = DataSupport.where("ownId = ? and nowArea = ?", CoreLib.getCurrentUserId(), nowArea).find(Address.class);
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0).getAddress();
        }
        return "";
    }
}
