/*
 * Customer-contact screen that shows a contact address built from the value PublicUtil.metadata
 * returns for KEFU_QQ, followed by "@qq.com". It also reattaches the ad container to adControl on
 * every resume.
 */
package com.drarevex.padfl.activity;

import android.os.Bundle;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityQqBinding;
import com.drarevex.padfl.ui.me.FeedbackModel;
import com.drarevex.web.util.PublicUtil;

public class QQActivity extends BaseActivity<ActivityQqBinding, FeedbackModel> {
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_qq;
    }

    private void initTitle() {
        setTitle("联系客服");
    }

    @Override
    protected void initView() {
        initTitle();
        viewBinding.qq.setText("联系邮箱：" + PublicUtil.metadata(context, "KEFU_QQ") + "@qq.com");
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than initView, so the ad hookup repeats each time the screen
        // returns to the foreground.
        adControl.C(viewBinding.adLinearLayout, this);
    }
}
