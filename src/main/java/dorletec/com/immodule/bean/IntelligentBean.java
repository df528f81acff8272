package dorletec.com.immodule.bean;

import java.io.Serializable;

public class IntelligentBean implements Serializable {
}
