/*
 * Reuses SplashActivity's behavior unchanged under a separate activity class.
 */
package com.dorletec.intelligent.loginmodule.login;

public class MailboxActivity extends SplashActivity {
}
