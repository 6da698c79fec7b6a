package com.rz.cjr.main.activity;

import android.content.Context;
import android.content.Intent;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.rz.cjr.R;
import com.rz.cjr.main.fragment.MessageFragment;

/**
 * 消息: hosts MessageFragment, which pages the messages, marks them read and has its own title bar
 * (its back button closes this screen).
 */
public class MessageActivity extends BaseMvpActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.message_activity;
    }

    /**
     * The fragment has the presenter; this screen sends no request.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        setStatus();
        if (getSupportFragmentManager().findFragmentById(R.id.message_fl) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_fl, new MessageFragment())
                    .commit();
        }
    }

    @Override
    protected void loadData() {

    }
}
