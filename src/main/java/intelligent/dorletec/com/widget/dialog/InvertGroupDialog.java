/*
 * Builds a text-entry dialog from a fixed layout. The Builder inflates the layout and wires two
 * buttons: cancel only dismisses, and confirm dismisses and then passes the typed text to a
 * ContentListener. The listener field is read when confirm is clicked, not when create runs, so
 * setContentListener may be called before or after create. The two constructors only pass the
 * context and theme on to Dialog.
 */
package intelligent.dorletec.com.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvatra.coreuimodule.base.dialog.CustomDialog;

import intelligent.dorletec.com.R;

public class InvertGroupDialog extends Dialog {

    public InvertGroupDialog(Context context) {
        super(context);
    }

    public InvertGroupDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Activity context;
        private View contentView;
        private ContentListener contentListener;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Each call inflates a new layout and returns a new CustomDialog themed with
         * R.style.Dialog, so every returned dialog has its own button handlers.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.dialog_invent_group, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Final so the confirm handler can still read the text after create has returned.
            final EditText etContent = (EditText) layout.findViewById(R.id.et_content);

            TextView nb = (TextView) layout.findViewById(R.id.negativeButton);
            // If the layout has no view with this id, the dialog gets no cancel handler and create
            // does not fail.
            if (nb != null) {
                nb.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            TextView pb = (TextView) layout.findViewById(R.id.positiveButton);
            if (pb != null) {
                pb.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Dismissing first still lets the text be read, because the handler keeps
                        // its own reference to the EditText. With no listener set, the click only
                        // closes the dialog.
                        dialog.dismiss();
                        if (contentListener != null) {
                            String s = etContent.getText().toString();
                            contentListener.click(s);
                        }
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }

        public void setContentListener(ContentListener contentListener) {
            this.contentListener = contentListener;
        }

        public interface ContentListener {
            void click(String content);
        }
    }
}
