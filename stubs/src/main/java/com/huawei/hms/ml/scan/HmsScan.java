// Stand-in for Huawei Scan Kit (com.huawei.hms.ml.scan.HmsScan): one scan result and the code type constants.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 2;

    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }
}
