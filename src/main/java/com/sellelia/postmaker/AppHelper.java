package com.sellelia.postmaker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.sellelia.postmaker.model.ParentInterface;
import com.sellelia.postmaker.view.PostMaker;

/**
 * Dialogs shared by the screens: a plain alert, and the dialog that edits the post text.
 */
public class AppHelper {

    public static void alert(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Edits the post text. When created it registers with PostMaker the callback that fills its
     * text box; on confirm it hands the edited text to the callback set through setPostResult.
     */
    public static class PostDialog extends Dialog {

        private static ParentInterface postResult;
        private EditText postText;

        public PostDialog(Context context) {
            super(context);
        }

        public static void setPostResult(ParentInterface parentInterface) {
            postResult = parentInterface;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.post_dialog);
            postText = findViewById(R.id.post_dialog_text);
            PostMaker.updatePostResult(new ParentInterface() {
                @Override
                public void getResult(String text) {
                    postText.setText(text);
                }
            });
            findViewById(R.id.post_dialog_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postResult.getResult(postText.getText().toString());
                    dismiss();
                }
            });
        }
    }
}
