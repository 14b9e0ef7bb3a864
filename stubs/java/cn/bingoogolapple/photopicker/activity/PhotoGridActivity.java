// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker): not a library class, the plain photo grid
// that this stand-in's three activities share.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 标题栏（标题、确定）加照片网格。可选时点照片切换选中，确定把选中的照片放进结果 Intent 返回
 */
abstract class PhotoGridActivity extends Activity implements AdapterView.OnItemClickListener {
    static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    protected final ArrayList<String> mPhotos = new ArrayList<>();
    protected final ArrayList<String> mSelectedPhotos = new ArrayList<>();
    protected int mMaxChooseCount = 1;
    /** 是否可以选择照片 */
    protected boolean mChoosable;
    /** 一张都没选时能否确定 */
    protected boolean mAllowEmpty;

    private TextView mSubmitTv;
    private BaseAdapter mAdapter;
    private int mCellSize;

    /**
     * 子类填好照片和选项后调用
     */
    protected void setUpViews(String title, int numColumns, int position, boolean pauseOnScroll) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mCellSize = getResources().getDisplayMetrics().widthPixels / numColumns;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topBar = new LinearLayout(this);
        topBar.setBackgroundColor(Color.DKGRAY);
        TextView titleTv = new TextView(this);
        titleTv.setText(title);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setPadding(padding, padding, padding, padding);
        topBar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mSubmitTv = new TextView(this);
        mSubmitTv.setTextColor(Color.WHITE);
        mSubmitTv.setPadding(padding, padding, padding, padding);
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<>(mSelectedPhotos));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mSubmitTv.setVisibility(mChoosable ? View.VISIBLE : View.GONE);
        topBar.addView(mSubmitTv);
        root.addView(topBar);

        GridView gridView = new GridView(this);
        gridView.setNumColumns(numColumns);
        mAdapter = new PhotoAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        if (pauseOnScroll) {
            gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_FLING) {
                        Glide.with(PhotoGridActivity.this).pauseRequests();
                    } else {
                        Glide.with(PhotoGridActivity.this).resumeRequests();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (position > 0 && position < mPhotos.size()) {
            gridView.setSelection(position);
        }
        updateSubmit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!mChoosable) {
            return;
        }
        String photo = mPhotos.get(position);
        if (!mSelectedPhotos.remove(photo)) {
            if (mMaxChooseCount == 1) {
                mSelectedPhotos.clear();
            } else if (mSelectedPhotos.size() >= mMaxChooseCount) {
                Toast.makeText(this, "您最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            mSelectedPhotos.add(photo);
        }
        mAdapter.notifyDataSetChanged();
        updateSubmit();
    }

    private void updateSubmit() {
        mSubmitTv.setText("确定(" + mSelectedPhotos.size() + "/" + mMaxChooseCount + ")");
        mSubmitTv.setEnabled(mAllowEmpty || !mSelectedPhotos.isEmpty());
    }

    /**
     * 一格：照片，选中时右上角显示对勾
     */
    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public String getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
                ImageView imageView = new ImageView(PhotoGridActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView checkTv = new TextView(PhotoGridActivity.this);
                checkTv.setText("✓");
                checkTv.setTextColor(Color.WHITE);
                checkTv.setBackgroundColor(Color.parseColor("#FF1AAD19"));
                cell.addView(checkTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            String photo = mPhotos.get(position);
            Glide.with(PhotoGridActivity.this).load(photo).into((ImageView) cell.getChildAt(0));
            boolean selected = mChoosable && mSelectedPhotos.contains(photo);
            cell.setSelected(selected);
            cell.getChildAt(1).setVisibility(selected ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
