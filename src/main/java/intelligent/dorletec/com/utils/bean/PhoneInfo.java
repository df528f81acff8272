package intelligent.dorletec.com.utils.bean;

import java.io.Serializable;

/**
 * One phone-book entry of the device: name and number as stored.
 */
public class PhoneInfo implements Serializable {
    private String name;
    private String number;

    public PhoneInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
