/*
 * Holds one int, SignSum, which reads 0 until setSignSum sets it.
 */
package dorletec.com.immodule.chatsign.bean;

public class SignCountBean {

    private int SignSum;

    public int getSignSum() {
        return SignSum;
    }

    public void setSignSum(int SignSum) {
        this.SignSum = SignSum;
    }
}
