// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout): only the members this app calls.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 九宫格选图：每张图一格（右上角 × 删除），未满 9 张时最后一格是 +（添加）。点击交给 Delegate 处理
 */
public class BGASortableNinePhotoLayout extends GridLayout {
    /**
     * The limit of 9 and the 3 columns are fixed in this stub, unlike the library, which lets both
     * be set, for example with setMaxItemCount.
     */
    private static final int MAX_ITEM_COUNT = 9;
    private static final int COLUMN_COUNT = 3;

    private final ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;
    private final int mItemSize;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMN_COUNT);
        mItemSize = (int) (96 * getResources().getDisplayMetrics().density);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 当前的图片路径（就是这个控件持有的集合）
     */
    public ArrayList<String> getData() {
        return mData;
    }

    public void setData(ArrayList<String> photos) {
        mData.clear();
        if (photos != null) {
            mData.addAll(photos);
        }
        refresh();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            mData.addAll(photos);
        }
        refresh();
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    public int getItemCount() {
        return mData.size();
    }

    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            final String model = mData.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(model).into(imageView);
            cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView deleteTv = new TextView(getContext());
            deleteTv.setText("×");
            deleteTv.setTextColor(Color.WHITE);
            deleteTv.setBackgroundColor(Color.parseColor("#99000000"));
            deleteTv.setPadding(12, 0, 12, 0);
            cell.addView(deleteTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, model, mData);
                    }
                }
            });
            deleteTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, model, mData);
                    }
                }
            });
            addView(cell, itemParams());
        }
        if (mData.size() < MAX_ITEM_COUNT) {
            TextView addTv = new TextView(getContext());
            addTv.setText("+");
            addTv.setTextSize(32);
            addTv.setGravity(Gravity.CENTER);
            addTv.setTextColor(Color.GRAY);
            addTv.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            addTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, mData.size(), mData);
                    }
                }
            });
            addView(addTv, itemParams());
        }
    }

    private LayoutParams itemParams() {
        LayoutParams params = new LayoutParams();
        params.width = mItemSize;
        params.height = mItemSize;
        params.setMargins(4, 4, 4, 4);
        return params;
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        /**
         * 本替身不支持拖动排序，不会回调
         */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
