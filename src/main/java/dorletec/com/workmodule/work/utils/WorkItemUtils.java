/*
 * Picks a fallback drawable for a work item from its type string; scene and flow share one icon.
 */
package dorletec.com.workmodule.work.utils;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.db.ItemBean;

public class WorkItemUtils {


    /**
     * Unknown types fall back to ic_jiagou here, unlike the String overload. A null type throws
     * NullPointerException, as any switch on a String does.
     */
    public static int getItemDefaultIcon(ItemBean item) {
        int defaultIcon;
        switch (item.getType()){
            case "scene":
                defaultIcon = R.drawable.icon_work_scene_default;
                break;

            case "flow":
                defaultIcon = R.drawable.icon_work_scene_default;
                break;
            case "circle":
                defaultIcon = R.drawable.icon_circle;
                break;
            case "app":
                defaultIcon = R.drawable.app;
                break;

            default:
                defaultIcon = R.drawable.ic_jiagou;
                break;
        }

        return defaultIcon;
    }

    /**
     * Same mapping as the ItemBean overload, except that unknown types fall back to icon_circle,
     * so the two overloads can return different icons for the same type.
     */
    public static int getItemDefaultIcon(String itemType) {
        int defaultIcon;
        switch (itemType){
            case "scene":
                defaultIcon = R.drawable.icon_work_scene_default;
                break;

            case "flow":
                defaultIcon = R.drawable.icon_work_scene_default;
                break;
            case "circle":
                defaultIcon = R.drawable.icon_circle;
                break;
            case "app":
                defaultIcon = R.drawable.app;
                break;

            default:
                defaultIcon =R.drawable.icon_circle;
                break;
        }

        return defaultIcon;
    }
}
