package com.dorletec.intelligent.loginmodule.login.bean;

import java.io.Serializable;

/**
 * One row of a single-choice setting list.
 */
public class SettingBean implements Serializable {
    private String name;

    public SettingBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
