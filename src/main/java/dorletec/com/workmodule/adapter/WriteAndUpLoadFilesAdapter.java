/*
 * Binds one form field per UserInfo: a label, an input filled with the stored value, and an upload
 * icon. Each edit is reported to the hosting Context, which must implement SaveEditListener, along
 * with the row position read from the input's tag. Taps on the icon go to the OnItemClick listener
 * if one is set. In convert the old watcher is removed before setText and the new one is added
 * after it, so filling a reused input is not reported as an edit.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.WriteAndUpLoadBean;

import com.dorletec.intelligent.emojimodule.widget.MyEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WriteAndUpLoadFilesAdapter extends CommonAdapter<WriteAndUpLoadBean.UserInfo> {
    private final List<WriteAndUpLoadBean.UserInfo> datas;
    private Context mContext;
    public WriteAndUpLoadFilesAdapter(Context context, List<WriteAndUpLoadBean.UserInfo> data) {
        super(context, R.layout.item_write_uploading, data);
        this.mContext = context;
        this.datas = data;
    }
    @Override
    protected void convert(ViewHolder holder, WriteAndUpLoadBean.UserInfo object, int position) {
        TextView tvLabelName = (TextView) holder.getView(R.id.tv_label_name);
        MyEditText edContent = (MyEditText) holder.getView(R.id.ed_content);
        ImageView iMgUploadFiles = (ImageView) holder.getView(R.id.img_upload_files);
        String standardName = object.getStandardName();
        String standardData = object.getStandardData();
        tvLabelName.setText(standardName);
        edContent.setHint("请填写" + standardName);
        //复用时先移除之前绑定的TextWatcher，避免重复回调
        Object previousWatcher = edContent.getTag(R.id.ed_content);
        if (previousWatcher instanceof TextWatcher) {
            edContent.removeTextChangedListener((TextWatcher) previousWatcher);
        }
        edContent.setText(standardData);
        MyTextWatcher textWatcher = new MyTextWatcher(holder);
        edContent.addTextChangedListener(textWatcher);
        // Two tag slots are used: the keyed tag holds this watcher so the next bind can remove it,
        // and the plain tag holds the row position that the watcher reads when the text changes.
        edContent.setTag(R.id.ed_content, textWatcher);
        edContent.setTag(position);
        iMgUploadFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onUpLoadFilesClick(position);
                }
            }
        });
    }

    class MyTextWatcher implements TextWatcher {

        private ViewHolder mHolder;

        public MyTextWatcher(ViewHolder mHolder) {
            this.mHolder = mHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cast throws ClassCastException if the adapter was built with a Context that does
            // not implement SaveEditListener.
            SaveEditListener mSaveEdit = ((SaveEditListener) mContext);
            // Empty text is reported too, so clearing a field also clears the saved value.
            if (s != null) {
                // The position is read from the tag at the moment the text changes, so it follows
                // whichever row the holder is bound to then.
                mSaveEdit.SaveEdit((Integer) (mHolder.getView(R.id.ed_content).getTag()), s.toString());
            }
        }
    }
    /***
     *
     * 输入内容变化时，将输入框所在位置和内容回传保存
     * **/
    public interface SaveEditListener {
        /**
         * tag is the row position taken from the input's tag, and desc is the input's full current
         * text.
         */
        public void SaveEdit(int tag, String desc);
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    private OnItemClick onItemClick;
    /**
     * Receives the position captured when the row was bound, and taps do nothing while no listener
     * is set.
     */
    public interface OnItemClick{
        void onUpLoadFilesClick(int position);
    }

}
