// Stand-in for EasyFloat (com.lzf.easyfloat.enums.ShowPattern): where a float shows: in its activity only, or above the app.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, ALL_TIME
}
