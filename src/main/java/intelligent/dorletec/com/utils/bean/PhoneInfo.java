package intelligent.dorletec.com.utils.bean;

import java.io.Serializable;

public class PhoneInfo implements Serializable {
    private String number;

    public String getNumber() {
        return number;
    }
}
