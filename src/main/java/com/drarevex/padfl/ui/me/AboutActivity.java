/*
 * Shows an about screen: a title, the app's own icon and name read at runtime through PublicUtil,
 * a fixed version label, and a support QQ line built from manifest metadata. The toolbar home
 * button acts as back, and ad setup runs on each resume.
 */
package com.drarevex.padfl.ui.me;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityAboutBinding;
import com.drarevex.web.util.PublicUtil;

public class AboutActivity extends BaseActivity<ActivityAboutBinding, FeedbackModel> {

    private void initTitle()
    {

        setTitle("关于我们");
    }

    @Override
    protected void initView() {
        initTitle();
        ImageView imageView = findViewById(R.id.ivIcon);
        // The icon is the resource id declared for this package's application, so it follows
        // whatever icon the manifest sets.
        imageView.setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        viewBinding.tvAppName.setText(PublicUtil.getAppName(this));
        viewBinding.tvAppVersion.setText("v6.0");
        // The number comes from the manifest metadata key KEFU_QQ and is appended to the fixed
        // label.
        viewBinding.tvQQ.setText("客服QQ：" + PublicUtil.metadata(this, "KEFU_QQ"));
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after the base class, passing the layout's ad container and this
        // activity.
        adControl.C(viewBinding.adLinearLayout, this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
