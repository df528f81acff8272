// Stand-in for BGAQRCode core (cn.bingoogolapple.qrcode.core.QRCodeView): only its result callback interface is used.
package cn.bingoogolapple.qrcode.core;

public class QRCodeView {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
