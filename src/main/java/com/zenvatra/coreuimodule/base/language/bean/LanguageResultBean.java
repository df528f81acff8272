/*
 * Holds one page's language entry: a page key and a JSON object of items, which
 * LanguagePagePresenter turns into a string map.
 */
package com.zenvatra.coreuimodule.base.language.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class LanguageResultBean implements Serializable {

    /**
     * Gson's default naming reads the JSON key with exactly this capitalization, so renaming
     * either field stops it from being filled.
     */
    private String Page;

    private JsonObject ItemList;

    public String getPage() {
        return Page;
    }

    public void setPage(String Page) {
        this.Page = Page;
    }

    public JsonObject getItemList() {
        return ItemList;
    }

    public void setItemList(JsonObject ItemList) {
        this.ItemList = ItemList;
    }
}
