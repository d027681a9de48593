/*
 * Collects a phone number and feedback text, checks them when the commit button is pressed, and
 * then simulates a submission. onClick checks the fields in order and stops at the first failure
 * with a Snackbar. Only when every check passes does commitInfo show progress, wait on a timer,
 * show a toast and finish. The entered values are not read again after the checks.
 */
package com.drarevex.padfl.ui.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityFeedbackBinding;
import com.drarevex.padfl.util.AppValidationMgr;
import com.google.android.material.snackbar.Snackbar;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackModel> implements View.OnClickListener {

    // Shows progress for two seconds, then reports success and closes
    private void commitInfo()
    {
        showProgress();
        // Runs 2000 ms in total with 1000 ms ticks; the ticks do nothing, so only onFinish has any
        // effect.
        new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Hides the progress shown at the start of commitInfo before finish() closes the
                // screen.
                hideProgress();
                Toast.makeText(FeedbackActivity.this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }.start();
    }

    @Override
    protected void initView() {
        viewBinding.btCommit.setOnClickListener(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The title is set here rather than in initView.
        setTitle("投诉意见");

    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btCommit)
        {
            // Input is trimmed first, so a phone field holding only spaces counts as empty: "  "
            // fails here, before the format check runs.
            if(TextUtils.isEmpty(viewBinding.etPhone.getEditableText().toString().trim()))
            {
                viewBinding.etPhone.setError("");
                Snackbar.make(viewBinding.etPhone, "请输入手机号码", Snackbar.LENGTH_SHORT).show();
                return;
            }

            // The format check runs only on non-empty input, using the same trimmed text.
            if(!AppValidationMgr.isPhone(viewBinding.etPhone.getEditableText().toString().trim()))
            {
                viewBinding.etPhone.setError("");
                Snackbar.make(viewBinding.etPhone, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                return;
            }

            // The remark is checked last; it gets no setError mark, only a Snackbar anchored to
            // the field.
            if(TextUtils.isEmpty(viewBinding.etRemark.getEditableText().toString().trim()))
            {
                Snackbar.make(viewBinding.etRemark, "请输入反馈内容", Snackbar.LENGTH_SHORT).show();
                return;
            }

            commitInfo();
        }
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
