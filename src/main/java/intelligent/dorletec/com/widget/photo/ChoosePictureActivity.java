/*
 * Shows the device's images in a four-column grid and lets the user tick and untick them, up to a
 * limit read from the intent. The list of paths is read once from the media store when the view is
 * built. Each tap toggles a path in the chosen list and refreshes that cell, whose check box
 * reflects whether the path is chosen. The done button returns the chosen paths in the order they
 * were ticked; leaving any other way sets no result here.
 */
package intelligent.dorletec.com.widget.photo;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "max" (default 9) pictures of the device, newest first; "完成" returns their paths
 * under "data" with RESULT_OK.
 */
public class ChoosePictureActivity extends CommonBaseActivity {

    /**
     * File paths from the media store. The list is filled before the adapter is created and not
     * changed afterwards.
     */
    private final List<String> pictures = new ArrayList<>();
    /**
     * Paths ticked so far, kept in the order chosen. It is an ArrayList because
     * putStringArrayListExtra requires one.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    private int max;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_picture;
    }

    @Override
    protected void initView() {
        // Defaults to 9 when the caller gives no limit. A value of 0 or less lets nothing be
        // chosen.
        max = getIntent().getIntExtra("max", 9);
        loadPictures();
        RecyclerView recyclerView = findViewById(R.id.rv_pictures);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        final CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_choose_picture, pictures) {
            @Override
            protected void convert(ViewHolder holder, String path, int position) {
                ImageView picture = holder.getView(R.id.iv_picture);
                CheckBox check = holder.getView(R.id.cb_picture);
                ImageLoaderManager.getInstance().showSimpleImage(picture, path);
                // The check state comes from chosen rather than from the recycled view, so reused
                // cells show the right state.
                check.setChecked(chosen.contains(path));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String path = pictures.get(position);
                // Unticking is always allowed, even at the limit. Adding past max shows a toast
                // and leaves the cell unchanged.
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() >= max) {
                    UiUtil.showToast("最多选择" + max + "张");
                    return;
                } else {
                    chosen.add(path);
                }
                // Rebinds only this cell so its check box follows the new state.
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_choose_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", chosen));
                finish();
            }
        });
    }

    private void loadPictures() {
        // Only the file path column is queried, with the newest additions first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The query can return null, which leaves the grid empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Column 0 is the only projected column, the file path.
            pictures.add(cursor.getString(0));
        }
        cursor.close();
    }
}
