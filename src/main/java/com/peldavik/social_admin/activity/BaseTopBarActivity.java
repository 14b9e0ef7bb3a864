/*
 * Base screen that puts a top bar over a content frame. Subclasses supply the content layout
 * through getLayoutResId and handle the right-hand action through onRightClick. The shell layout
 * comes from getLayoutResIdFirst, and setContentViewAfter then runs initTopBar. initTopBar finds
 * the bar views, wires the clicks and inflates the subclass layout into the frame. All the bar
 * setters use those views, so they only work after initTopBar has run.
 */
package com.peldavik.social_admin.activity;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavik.common.base.BaseActivity;
import com.peldavik.social_admin.R;

@SuppressWarnings("all")
public abstract class BaseTopBarActivity extends BaseActivity {

    /**
     * These stay null until initTopBar looks them up in the shell layout.
     */
    private ConstraintLayout clTopBar;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvRight;

    @UiThread
    protected void hideTopBar(boolean b) {
        if (b) {
            clTopBar.setVisibility(View.GONE);
        } else {
            clTopBar.setVisibility(View.VISIBLE);
        }

    }

    private void initTopBar() {
        clTopBar = findViewById(R.id.cl_top_bar);
        ivBack = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        FrameLayout flContent = findViewById(R.id.fl_content);

        // The back image goes through onLeftClick so subclasses can override it, and its default
        // closes the screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick(v);
            }
        });
        // The right image and the right text both go to onRightClick, so a subclass has one
        // handler whichever of the two it shows.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
        // With a parent given, inflate attaches the subclass layout to fl_content and returns
        // fl_content itself. ButterKnife therefore binds the subclass's views and clicks from that
        // frame.
        View contentView = getLayoutInflater().inflate(getLayoutResId(), flContent);
        // The binder is handed to the base class through setUnBinder.
        setUnBinder(ButterKnife.bind(this, contentView));
    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_base_top_bar;
    }

    @Override
    protected void setContentViewAfter() {
        initTopBar();
    }

    @UiThread
    protected void setTopBarBackground(@ColorInt int color) {
        clTopBar.setBackgroundColor(color);
    }

    @UiThread
    protected void hideLeftImg() {
        ivBack.setVisibility(View.GONE);
    }

    @UiThread
    protected void hideRightText() {
        tvRight.setVisibility(View.GONE);
    }

    @UiThread
    private void setLeftImg(@DrawableRes int id) {
        ivBack.setImageResource(id);
    }

    @UiThread
    protected void setTopBarTitle(String title) {
        // An empty or null title is ignored, so the previous title stays.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
    }

    @UiThread
    protected void setTopBarTitle(@StringRes int titleId) {
        tvTitle.setText(titleId);
    }

    protected void setRightText(String text) {
        // Empty text is ignored and does not hide the view; hideRightText is the way to remove it.
        if (!TextUtils.isEmpty(text)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
        }
    }

    protected void setRightTextColor(@ColorInt int color) {
        tvRight.setTextColor(color);
    }

    @UiThread
    protected void setRightImg(@DrawableRes int id) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(id);
    }

    protected void onLeftClick(View v) {
        finish();
    }

    protected abstract void onRightClick(View v);

}
