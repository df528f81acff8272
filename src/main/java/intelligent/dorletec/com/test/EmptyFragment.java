/*
 * A fragment that shows the mipush layout and does no view setup of its own. Its private test
 * method builds an anonymous ContentProvider whose methods all return false, null or 0. It then
 * asks that provider for the type of a content URI.
 */
package intelligent.dorletec.com.test;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zenvatra.coreuimodule.base.fragment.BaseFragment;

import intelligent.dorletec.com.R;

public class EmptyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mipush;
    }

    @Override
    protected void initView() {

    }


    private void test(){
        // Each override returns a fixed value and ignores its arguments.
        ContentProvider contentProvider=new ContentProvider() {
            @Override
            public boolean onCreate() {
                return false;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        };

        Uri uri=Uri.parse("content://com.dorletec.com/User/1");
        // getType above always returns null, so str is always null here.
        String str =contentProvider.getType(uri);
    }
}
