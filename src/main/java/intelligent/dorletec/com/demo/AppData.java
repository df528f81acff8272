package intelligent.dorletec.com.demo;

import android.graphics.drawable.Drawable;

/**
 * One installed app shown by DemoAdapter: icon, label, size and package name.
 */
public class AppData {
    private Drawable icon;
    private String label;
    private String size;
    private String packageName;

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }
}
