package intelligent.dorletec.com.zing;

import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;

/**
 * The scanner the older screens open (the "scan" entries of the message tab and of add friend):
 * the core library's scanner, under the name they start.
 */
public class ScanActivity extends NewScanActivity {
}
