/*
 * Subclasses SplashActivity without changes, so it behaves exactly as SplashActivity does.
 */
package com.dorletec.intelligent.loginmodule.login;

public class AbductionActivity extends SplashActivity {

}
