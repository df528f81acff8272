/*
 * Builds a text-entry dialog with cancel and confirm buttons and passes the typed text to a
 * listener. The Dialog subclass only forwards its constructors. The nested Builder does the work:
 * it inflates the invite layout into a CustomDialog with the Dialog style and wires both buttons.
 * The confirm handler reads the listener field when it is clicked, so setContentListener may be
 * called before or after create.
 */
package dorletec.com.immodule.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.coreuimodule.base.dialog.CustomDialog;

public class InvertGroupDialog extends Dialog
{

    public InvertGroupDialog(Context context)
    {
        super(context);
    }

    public InvertGroupDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static class Builder
    {
        /**
         * The Activity is used both to get the layout inflater and as the dialog's context.
         */
        private Activity context;
        /**
         * This field is read when confirm is clicked, not when create runs; if it is null, confirm
         * only closes the dialog.
         */
        private ContentListener contentListener;

        public Builder(Activity context)
        {
            this.context = context;
        }

        /**
         * This returns a CustomDialog rather than an InvertGroupDialog, so callers get the core UI
         * dialog type.
         */
        public CustomDialog create()
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_invent_group, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            final EditText et_text = (EditText) layout.findViewById(R.id.et_content);
            // set the cancel button
            TextView cancelText = (TextView) layout.findViewById(R.id.negativeButton);
            // The null checks let layouts that lack either button still build without failing.
            if (cancelText != null)
            {
                cancelText.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });
            }
            // set the confirm button
            TextView confirm = (TextView) layout.findViewById(R.id.positiveButton);
            if (confirm != null)
            {
                confirm.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // The dialog is dismissed before the listener runs, so the listener sees
                        // it already closed.
                        dialog.dismiss();
                        if (null != contentListener)
                        {
                            // The text is passed as typed, untrimmed, and may be an empty string.
                            String content = et_text.getText().toString();
                            contentListener.click(content);
                        }
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }

        public void setContentListener(ContentListener contentListener)
        {
            this.contentListener = contentListener;
        }

        public interface ContentListener
        {
            /**
             * Receives the confirm-time contents of the input field.
             */
            void click(String content);
        }

    }
}
