/*
 * Builds the update prompt from a layout. The Builder collects the title, notes, force flag and
 * two button texts with their listeners. create then inflates the layout, wraps it in a
 * CustomDialog, fills the texts and wires both buttons through bindButton. Each button calls its
 * listener with the dialog and the standard positive or negative button id, or just dismisses the
 * dialog when no listener was set.
 */
package intelligent.dorletec.com.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.coreuimodule.base.dialog.CustomDialog;

import intelligent.dorletec.com.R;

/**
 * The "new version" dialog: title, release notes and two buttons; a forced update hides the
 * cancel button.
 */
public class UpdateTipDialog {

    /**
     * Setters return the builder for chaining. Nothing is inflated until create, so setters called
     * after create do not affect that dialog.
     */
    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        /**
         * When true, create hides the negative button and leaves only the positive one.
         */
        private boolean forceUpdate;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            View layout = activity.getLayoutInflater().inflate(R.layout.dialog_update_tip, null);
            // The dialog is final so that the button click listeners can capture it.
            final CustomDialog dialog = new CustomDialog(activity).create(layout, false, 0.8f, 0, 0);
            ((TextView) layout.findViewById(R.id.tv_update_title)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_update_message)).setText(message);
            // When positiveText is null, the button keeps the text from the layout.
            bindButton(dialog, (TextView) layout.findViewById(R.id.tv_update_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            TextView negative = layout.findViewById(R.id.tv_update_negative);
            bindButton(dialog, negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The negative button is wired even when hidden; hiding only keeps users from reaching
            // it.
            negative.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Null text keeps the label defined in the layout.
            if (text != null) {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener takes over completely and the dialog is not dismissed for it. A
                    // listener that wants the dialog closed must dismiss it itself, while a forced
                    // update's positive listener can keep it up.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
