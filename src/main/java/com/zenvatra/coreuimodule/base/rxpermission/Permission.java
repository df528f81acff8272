/*
 * Immutable value describing one permission result: its name, whether it was granted, and whether
 * a rationale should be shown. Equality and hashing cover all three fields, so two results that
 * differ only in the rationale flag are unequal.
 */
package com.zenvatra.coreuimodule.base.rxpermission;

public class Permission {

    public final String name;

    public final boolean granted;

    public final boolean shouldShowRequestPermissionRationale;

    /**
     * The two-argument form leaves the rationale flag false.
     */
    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;
        // name is dereferenced here and in hashCode, so it must not be null.
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        int result =  name.hashCode();
        // Folds the flags in with the usual 31 multiplier; for a name hash h, granted true and
        // rationale false, the result is (31h + 1) * 31 = 961h + 31.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
