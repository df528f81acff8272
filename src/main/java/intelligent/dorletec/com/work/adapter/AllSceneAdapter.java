/*
 * Renders each SceneBean as an item_all_scene row whose content text is the scene's name. The
 * row's second text view is looked up but not changed, and no click handling is attached here.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.bean.scene.SceneBean;

import java.util.List;

public class AllSceneAdapter extends CommonAdapter<SceneBean> {

    public AllSceneAdapter(Context context, List<SceneBean> datas) {
        super(context, R.layout.item_all_scene, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SceneBean sceneBean, int position) {
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvIsAdd = holder.getView(R.id.tv_is_add);
        tvContent.setText(sceneBean.getName());
    }
}
