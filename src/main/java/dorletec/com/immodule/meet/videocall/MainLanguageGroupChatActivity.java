/*
 * AppCompat screen that only inflates activity_main_language_group_chat in onCreate; it keeps no
 * state and handles no input.
 */
package dorletec.com.immodule.meet.videocall;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dorletec.com.immodule.R;

public class MainLanguageGroupChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_language_group_chat);
    }
}
