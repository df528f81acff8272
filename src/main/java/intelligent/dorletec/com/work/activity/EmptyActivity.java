/*
 * Shows a placeholder layout under a title taken from the "title" intent extra; without that
 * extra, the default title stays.
 */
package intelligent.dorletec.com.work.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;

public class EmptyActivity extends CommonBaseActivity {
    /**
     * Puts the title in the "title" extra, which initViews reads when the screen opens.
     */
    public static void startActivity(Activity activity, String title){
        Intent intent = new Intent(activity, EmptyActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initViews() {
        if(getIntent().hasExtra("title")){
            setTitle(getIntent().getStringExtra("title"));
        }
    }

}
