/*
 * Holds one module entry with an id, name, type, icon and an int show flag, through plain getters
 * and setters.
 */
package com.zenvatra.corelib.bean;

public class ModuleRoot {
    /**
     * Fields keep capitalized names while the accessors use camel case, so a mapper that binds by
     * field name sees Id, Name, Type, Icon and Is_show.
     */
    private String Id;
  private String Name;
    private String Type;
    private String Icon;
    private int Is_show;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public int getIs_show() {
        return Is_show;
    }

    public void setIs_show(int is_show) {
        Is_show = is_show;
    }
}
