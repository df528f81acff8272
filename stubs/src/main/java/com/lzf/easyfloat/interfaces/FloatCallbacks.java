// Stand-in for EasyFloat (com.lzf.easyfloat.interfaces.FloatCallbacks): the Kotlin-DSL form of the float callbacks.
package com.lzf.easyfloat.interfaces;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class FloatCallbacks {
    /**
     * EasyFloat's builder also offers show, hide, dismiss, touchEvent, drag.
     */
    public static class Builder {
        public Function3<Boolean, String, View, Unit> createdResult;
        public Function1<View, Unit> dragEnd;

        public void createResult(Function3<Boolean, String, View, Unit> action) {
            createdResult = action;
        }

        public void dragEnd(Function1<View, Unit> action) {
            dragEnd = action;
        }
    }
}
