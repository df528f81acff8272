package com.zenvatra.corelib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The NEC infrared protocol as an on/off pattern in microseconds, for ConsumerIrManager.transmit
 * at 38 kHz.
 */
public class NecPattern {

    private static final int UNIT = 560;

    /**
     * Leader, 8-bit device code, 8-bit extended device code (the complement in plain NEC), 8-bit
     * command and its complement (each LSB first), then the stop bit.
     */
    public static int[] buildPattern(int deviceNum, int deviceNumExt, int customNum) {
        List<Integer> list = new ArrayList<>();
        list.add(9000);
        list.add(4500);
        addByte(list, deviceNum);
        addByte(list, deviceNumExt);
        addByte(list, customNum);
        addByte(list, ~customNum);
        list.add(UNIT);
        list.add(40000);
        int[] pattern = new int[list.size()];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = list.get(i);
        }
        return pattern;
    }

    private static void addByte(List<Integer> list, int value) {
        for (int i = 0; i < 8; i++) {
            list.add(UNIT);
            list.add(((value >> i) & 1) == 1 ? UNIT * 3 : UNIT);
        }
    }
}
