/*
 * Chat background selection screen; when created it only inflates activity_chat_bg_choose.
 */
package intelligent.dorletec.com.chat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import intelligent.dorletec.com.R;

/**
 * 描述：聊天背景选择
 */

public class ChatBgChooseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bg_choose);
    }
}
