/*
 * Returns the address text of a location bean for display.
 */
package dorletec.com.immodule.utils;

import com.zenvatra.corelib.utils.location.TianAdressBean;

public class AddressUtils {

    public static String getShowAddress(TianAdressBean tianAdressBean){

        return tianAdressBean.getAddress();
    }
}
