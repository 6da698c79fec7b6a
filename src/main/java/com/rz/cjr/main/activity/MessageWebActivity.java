package com.rz.cjr.main.activity;

import android.content.Context;
import android.content.Intent;

import com.rz.cjr.mine.activity.AboutUseActivity;

/**
 * A message of type "2" (a page rather than a line of text): its title on the title bar and its
 * text, fetched from the server by the message id (AboutUsePresenter.getText), shown as a page.
 */
public class MessageWebActivity extends AboutUseActivity {

    /**
     * Starts the screen (callers ignore any result).
     */
    public static void launch(Context context, String title, String id) {
        Intent intent = new Intent(context, MessageWebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(WEB_URL, id);
        context.startActivity(intent);
    }
}
