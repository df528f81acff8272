/*
 * Adds nothing to SplashActivity, so it runs the same launch flow.
 */
package com.dorletec.intelligent.loginmodule.login;

public class TextActivity extends SplashActivity {
}
