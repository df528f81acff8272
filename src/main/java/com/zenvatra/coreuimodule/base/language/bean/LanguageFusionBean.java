package com.zenvatra.coreuimodule.base.language.bean;

import java.io.Serializable;

/**
 * One language the user can choose; the chosen one is stored under key_app_language_setting.
 */
public class LanguageFusionBean implements Serializable {
    private String id;
    private String name;
    private String language_code;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
