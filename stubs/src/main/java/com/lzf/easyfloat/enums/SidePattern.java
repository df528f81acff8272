// Stand-in for EasyFloat (com.lzf.easyfloat.enums.SidePattern): free placement, or snapping to the nearer side when a drag ends.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT, RESULT_SIDE, RESULT_HORIZONTAL
}
