/*
 * Decides whether a flowing-record work entry is hidden from the current user. needHide only
 * considers entries of type 21 whose nodeUsers equals the current user id. It parses the JSON into
 * a WorkBean, then weighs its state, work type and remark. isIncludeMe looks for the current user
 * in the JSON's node_users field, and any failure leaves the entry visible.
 */
package com.zenvatra.corelib.utils;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FlowingRecordBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 工作的隐藏判断
 */

public class WorkHideUtil {

    /**
     * Returns false for any other type, a different user, a null bean, or any exception, such as a
     * non-numeric type string.
     */
    public static boolean needHide(String type,String nodeUsers,String json){
        try {
            //1.流转类型为21的工作详情
            if (Integer.parseInt(type) == 21
                    && TextUtils.equals(nodeUsers, CoreLib.getCurrentUserId())) {
                // Example: with state 1, work type "1" and the user listed, both hide rules are
                // skipped and the result is false because the type is non-empty; with state 1, an
                // empty type and an empty remark, the result is true.
                FlowingRecordBean.WorkBean workBean = GsonUtils.parseJsonWithGson(json, FlowingRecordBean.WorkBean.class);
                //未提交且包含当前用户的不隐藏
                if (workBean != null && (workBean.getState() != 0 || !isIncludeMe(json))) {
                    //类型为2的需要隐藏
                    if(TextUtils.equals("2", workBean.getWorkType())){
                        return true;
                    }
                    //类型为1且不包含当前用户的需要隐藏
                    if(TextUtils.equals("1", workBean.getWorkType()) && !isIncludeMe(json)){
                        return true;
                    }
                    //有其它类型的不隐藏
                    if(!TextUtils.isEmpty(workBean.getWorkType())){
                        return false;
                    }
                    //有文字内容的不隐藏
                    if(!TextUtils.isEmpty(workBean.getRemark())){
                        return false;
                    }
                    // Reached only when both the work type and the remark are empty.
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return false;
    }

    /***
     * 判断node_users 是否包含当前用户
     */
    private static boolean isIncludeMe(String workJson){
        // Stays false for malformed JSON or a missing node_users key.
        boolean isinclude = false;
        List<String> userList = new ArrayList<>();
        workJson = StringUtils.getNoEmptyText(workJson);
        try {
            JSONObject jsonObject = new JSONObject(workJson);
            if (jsonObject.has("node_users")) {
                // A string node_users is split at commas and, like array entries, must match
                // exactly.
                if (jsonObject.get("node_users") instanceof String) {
                    String nodeUsers = jsonObject.getString("node_users");
                    if(!TextUtils.isEmpty(nodeUsers) && Arrays.asList(nodeUsers.split(",")).contains(CoreLib.getCurrentUserId())){
                        isinclude = true;
                    }
                } else {
                    // A non-string node_users must be a JSON array; its ids are collected here and
                    // compared after the try block.
                    JSONArray nodeUsers = jsonObject.getJSONArray("node_users");
                    for (int i = 0; i < nodeUsers.length(); i++) {
                        String id = nodeUsers.getString(i);
                        userList.add(id);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Ids collected before a JSONException are still checked, because userList is filled one
        // entry at a time.
        if(userList.size()>0){
            Iterator<String> iterator = userList.iterator();
            while (iterator.hasNext()) {
                if(TextUtils.equals(iterator.next(), CoreLib.getCurrentUserId())){
                    return true;
                }
            }
        }
        return isinclude;
    }
}
