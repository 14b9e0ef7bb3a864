/*
 * A slide-to-open control: a rounded grey track holds a lock icon that the user drags right, and a
 * gradient fill follows the finger. Releasing past half the width snaps the lock to the right end
 * and calls the listener; releasing earlier, or a cancelled gesture, resets it. The three children
 * are created in init and placed in onLayout by their string tags. Touch handlers only change
 * mLockLeft, mDragRight and the flags, then call invalidate and requestLayout so onDraw and
 * onLayout redraw from that state. After an unlock, the host calls setNetworkSuccess to choose
 * whether the success text shows, and startCountdown to reset after three seconds.
 */
package com.peldavik.social_admin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavik.common.custom.AnimTextView;
import com.peldavik.social_admin.R;

/**
 * 解锁布局控件
 */
public class UnlockLayout extends ViewGroup {
    private static final String TAG = UnlockLayout.class.getCanonicalName();

    // 背景画笔
    private Paint mBgPaint;
    // 拖动画笔
    private Paint mDragPaint;
    // 背景矩形
    private RectF mRectBg;
    // 拖动矩形
    private RectF mRectDrag;
    // 着色器
    private LinearGradient mGradient;
    // 锁距左边距离
    private int mLockLeft;
    // 锁距右边距离
    private int mLockRight;
    // 拖动位置
    private int mDragRight;
    // 是否解锁成功
    private boolean mIsSuccess;
    // 用户是否在拖动滑块
    private boolean mIsDrag;
    // 锁距上下左右边距
    private int mLockMargin;
    // 文字
    private TextView tvSuccess;
    // 解锁监听
    private OnUnlockListener mListener;

    private final String SUCCESS_TIPS = "门已开，3S后自动关闭";
    private final String ERROR_TIPS = "开门失败";

    /**
     * Delay in milliseconds before startCountdown resets the control.
     */
    private final long mStopTime = 3000;
    private CountDownTimer mTimer;

    /**
     * Read by onLayout only while mIsSuccess is true; when false, the desc view shows blanks
     * instead of SUCCESS_TIPS.
     */
    private boolean isNetworkSuccess = false;

    public UnlockLayout(Context context) {
        this(context, null);
    }

    public UnlockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default, so without this the track and the gradient fill would
        // never be painted.
        setWillNotDraw(false);

        mRectBg = new RectF();
        mRectDrag = new RectF();
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 灰色
        mBgPaint.setColor(Color.parseColor("#D1CFCF"));

        // Each child must carry one of the tags "tips", "desc" or "lock", because onLayout
        // switches on the tag string and a child with a null tag would throw there.
        AnimTextView tvTips = new AnimTextView(getContext());
        tvTips.setTag("tips");
        tvTips.setText("滑动来开门 >");
        tvTips.setTextColor(Color.parseColor("#000000"));
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x28));
        addView(tvTips);

        tvSuccess = new TextView(getContext());
        tvSuccess.setTag("desc");
        tvSuccess.setText(SUCCESS_TIPS);
        tvSuccess.setTextColor(Color.parseColor("#FF8400"));
        tvSuccess.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x28));
        addView(tvSuccess);

        ImageView ivLock = new ImageView(getContext());
        ivLock.setTag("lock");
        ivLock.setImageResource(R.mipmap.ic_unlock_normal);
        addView(ivLock);

        // The lock is inset 5 px from the top, the bottom and its left position.
        mLockMargin = 5;
        mLockLeft = 0;
        mLockRight = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured so onLayout can centre them by size. The view's own size comes
        // only from exact specs (see measureWidth).
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The lock spans its left position plus the track height, minus the margin. For example,
        // with height 100 and mLockLeft 0, the lock occupies x 5..95 and y 5..95.
        mLockRight = mLockLeft + getMeasuredHeight() - mLockMargin;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            switch ((String) view.getTag()) {
                case "lock":
                    view.layout(mLockLeft + mLockMargin, mLockMargin, mLockRight, getMeasuredHeight() - mLockMargin);
                    break;
                case "desc":
                    Log.e(TAG, "成功文字定位" + (getMeasuredWidth() - width) / 2 + "...." + (getMeasuredHeight() - height) / 2 + "......." +
                            ((getMeasuredWidth() - width) / 2 + width) + "..." + ((getMeasuredWidth() - width) / 2 + height) + "width=" + width + "...height=" + height +
                            "lockwidth=" + getMeasuredWidth() + "....lockheight=" + getMeasuredHeight());
                    // Centres the text. For example, a width of 600 and a text width of 200 put it
                    // at x 200..400.
                    view.layout((getMeasuredWidth() - width) / 2, (getMeasuredHeight() - height) / 2, (getMeasuredWidth() - width) / 2 + width, (getMeasuredHeight() - height) / 2 + height);
                    // The text is re-chosen on every layout: SUCCESS_TIPS only when unlocked and
                    // the network reported success, otherwise two spaces.
                    if (mIsSuccess) {
                        ((TextView) view).setText(isNetworkSuccess ? SUCCESS_TIPS : "  ");
                    } else {
                        ((TextView) view).setText("  ");
                    }
                    break;
                case "tips":
                    view.setVisibility(mIsDrag ? GONE : VISIBLE); // 根据IsDrag布尔值更改提示语句可见性
                    // Placed 40 px to the right of a square the size of the track height, centred
                    // vertically, and hidden while a drag is under way.
                    view.layout(getMeasuredHeight() + 40, (getMeasuredHeight() - height) / 2, getMeasuredHeight() + 40 + width, (getMeasuredHeight() - height) / 2 + height);
                    break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives both the track and the fill semicircular ends.
        int radius = getMeasuredHeight() / 2;
        // 绘制背景
        mRectBg.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(mRectBg, radius, radius, mBgPaint);

        // 绘制滑动
        mGradient = new LinearGradient(0, 0, mDragRight, 0, new int[]{Color.parseColor("#FBAD8A"), Color.parseColor("#FEECC8")}, null, Shader.TileMode.CLAMP);
        mDragPaint.setShader(mGradient);
        mRectDrag.set(0, 0, mDragRight, getMeasuredHeight());
        canvas.drawRoundRect(mRectDrag, radius, radius, mDragPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // Only x is tested. The lock jumps under the finger only if x is beyond one lock
                // width: with height 100 and margin 5 the half-width is 47 (integer division), so
                // x must exceed 94. DOWN always returns true so that MOVE and UP keep arriving.
                if (isTouchLock(x, y)) {
                    mIsDrag = true;
                    if (x - (getMeasuredHeight() - mLockMargin) / 2 > (getMeasuredHeight() - mLockMargin) / 2) {
                        mLockLeft = (int) (x - (getMeasuredHeight() - mLockMargin) / 2);
                        invalidate();
                        requestLayout();
                        return true;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsDrag) {
                    // Centres the lock on the finger and extends the fill past it. For example, x
                    // 300 with height 100 gives mLockLeft 253, lock right 348 and mDragRight 355.
                    mLockLeft = (int) (event.getX() - (getMeasuredHeight() - mLockMargin) / 2);
                    mDragRight = (int) (event.getX() + getMeasuredHeight() / 2 + mLockMargin);
                    invalidate();
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsDrag) {
                    float lastX = event.getX();
                    // Half the track width is the threshold: on a 600 px track, a release at x 299
                    // resets and a release at x 300 unlocks.
                    if (lastX < getMeasuredWidth() / 2) {
                        reset();
                    } else {
                        unlock();
                    }
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only resets if a drag was in progress.
                if (mIsDrag) {
                    reset();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending countdown so reset does not run on a view that has left the window.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Returns the spec size only for EXACTLY. AT_MOST and UNSPECIFIED give 0, so the view needs an
     * exact width to be visible.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int result = 0;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Same rule as measureWidth: a height that is not exact measures as 0.
     */
    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int result = 0;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Puts the lock back at the start, empties the fill and clears both flags. requestLayout makes
     * onLayout show the tips again and blank the desc text.
     */
    public void reset() {
        mIsDrag = false;
        mIsSuccess = false;
        mLockLeft = 0;
        mDragRight = 0;
        tvSuccess.setText("");
        invalidate();
        requestLayout();
    }

    /**
     * Snaps the lock to the right end and fills the whole track before notifying the listener. On
     * a 600 by 100 track, mLockLeft becomes 500 and the lock spans 505..595.
     */
    private void unlock() {
        mIsSuccess = true;
        mLockLeft = getMeasuredWidth() - getMeasuredHeight();
        mDragRight = getMeasuredWidth();
        invalidate();
        requestLayout();
        if (mListener != null) {
            mListener.onUnlock();
        }
    }

    private boolean isTouchLock(float xPos, float yPos) {
        // True when x is at most the track height plus the margin (at most 105 for height 100). y
        // is ignored.
        return !(xPos > getMeasuredHeight() + mLockMargin);
    }

    public void startCountdown() {
        // Ticks every 1000 ms, but only onFinish acts: it calls reset 3000 ms after start. The
        // timer is kept in mTimer so onDetachedFromWindow can cancel it.
        mTimer = new CountDownTimer(mStopTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        mTimer.start();
    }

    public void setNetworkSuccess(boolean networkSuccess) {
        isNetworkSuccess = networkSuccess;
        // requestLayout makes onLayout re-evaluate which text the desc view shows.
        requestLayout();
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        mListener = listener;
    }

    /**
     * Called from unlock on the touch (UI) thread once the drag has been released past the halfway
     * point.
     */
    public interface OnUnlockListener {
        void onUnlock();
    }
}
