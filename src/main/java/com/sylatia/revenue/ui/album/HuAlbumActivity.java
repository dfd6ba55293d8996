/*
 * Lets the user pick one or more images from the device's photo folders, or take a new photo, and
 * hands the result both to a static callback and back as an activity result. initView reads the
 * launch options and sizes the grid, addEvent wires the clicks, and initData builds both adapters
 * and starts a folder scan on a worker thread whose results are applied on the main thread. The
 * grid list and folder list are the same objects the adapters hold, so each change to them is
 * followed by notifyDataSetChanged. Selection lives in the adapter's path list and is copied into
 * mSelectedList through onSelectedChanged; camera, preview and edit results come back through
 * onActivityResult, which ends the screen through callBackResult.
 */
package com.sylatia.revenue.ui.album;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.HuDirectoryAdapter;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.entity.HuPhotoDirectory;
import com.sylatia.revenue.interfaces.UILPauseOnScrollListener;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.PhotoTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HuAlbumActivity extends AppBaseActivity implements HuAlbumAdapter.OnSelectedChangedListener {

    private static final String TAG = "HuAlbumActivity";
    /**
     * Static, so every instance shares it and it outlives the activity; callBackResult reports to
     * whichever callback was set last, and to none if it is null.
     */
    private static ImageUtil.ImageResultCallBack imageResultCallBack;

    /**
     * Parent directory of the chosen folder's cover photo. It is reset to null when folder
     * position 0 is picked or the cover has no uri.
     */
    protected static String mPhotoTargetFolder;

    private GridView mGirdView;
    private TextView tv_empty_view;
    private ListView lv_folder_list;
    private LinearLayout ll_folder_panel;
    private Button id_choose_dir;
    private TextView id_total_count;

    private HuAlbumAdapter albumAdapter;
    private HuDirectoryAdapter directoryAdapter;

    private String mAction;
    /**
     * 1 means single selection and anything above 1 means multiple selection, up to this count; it
     * comes from the MAX_SIZE extra.
     */
    private int maxSize = 1;
    /**
     * Backing list of the grid, shared with albumAdapter. When needCamera is set, index 0 is the
     * camera placeholder, so image indexes are one less than grid positions.
     */
    private List<HuImage> mAllImages;
    private List<HuPhotoDirectory> mAllPhotoFolderList;
    private ArrayList<HuImage> mSelectedList = new ArrayList<HuImage>(); //点击选中的集合
    private ProgressDialog mProgressDialog;
    /**
     * Created when the activity is constructed, so it runs on the main thread; the scan posts its
     * results through it.
     */
    private Handler mHandler = new Handler();
    private static String TEMP_IMAGE_PATH;
    private boolean needCamera = true;
    private boolean preview = true;
    private boolean compress = true;
    private boolean backDirect = false;
    private ArrayList<String> tempFile = new ArrayList<String>();

    private HandlerThread scannedThread;
    private Handler scannedHandler;
    private Intent intent;
    private Context context;
    private TextView tv_selectedCount;
    private Button btn_ok;

    public static final int REQ_TAKE_CROP = 103;
    /**
     * Must be called before the activity is started for the result to reach the caller.
     */
    public static void setImageResultCallBack( ImageUtil.ImageResultCallBack callBack )
    {
        imageResultCallBack = callBack;
    }

    /**
     * Passed with columnCount to UIHelper.getGridItemWidth to size each square cell.
     */
    private static final int MARGIN_LEFT = 8;
    private static final int MARGIN_RIGHT = 8;
    private static final int HORIZON_SPACE = 5;

    private int columnCount;
    private int itemWidth;

    /**
     * Reads the launch extras, using these defaults when one is missing: camera, preview and
     * compress on, 3 columns, single selection. With MAX_SIZE 1 one preselected path is read;
     * above 1 a path list is read and converted into mSelectedList; with 0 or less neither is
     * read.
     */
    protected void initVariables() {
        intent = getIntent();
        mAction = intent.getAction();

        needCamera = intent.getBooleanExtra("NEEDEDCAMERA", true);
        preview = intent.getBooleanExtra("CANPREVIEW", true);
        compress = intent.getBooleanExtra("NEEDCOMPRESS", true);
        backDirect = intent.getBooleanExtra("BACKDIRECT", false);
        columnCount = intent.getIntExtra("COLUMN_COUNT", 3);
        maxSize = intent.getIntExtra("MAX_SIZE", 1);
        if (maxSize == 1) {
            selectedImagePath = intent.getStringExtra("SELECTED_IMAGE_PATH");
        } else if (maxSize > 1) {
            ArrayList<String> path = intent.getStringArrayListExtra("SELECTED_IMAGE_PATHS");

            if (path != null && path.size() > 0) {
                mSelectedList.addAll(new HuImage().getImagesList(path));
            }
            // Left null if the extra is absent. initData reads it only when mSelectedList is
            // non-empty, which happens only when this list was non-empty.
            mSelectedUrl = path;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_hu_album);

        initHeader(com.sylatia.haoxilib.R.string.tv_ablum);

        context = this;
        // Must run before the grid is set up, because columnCount and itemWidth come from the
        // extras.
        initVariables();

        // Computed once. The adapter uses it both for the cell layout size and for the Glide
        // decode size.
        itemWidth = UIHelper.getGridItemWidth(context, columnCount, MARGIN_LEFT, MARGIN_RIGHT, HORIZON_SPACE);
        tv_empty_view = (TextView) findViewById(R.id.tv_empty_view);
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mGirdView.setEmptyView(tv_empty_view);
        mGirdView.setNumColumns(columnCount);

        ll_folder_panel = (LinearLayout) findViewById(R.id.ll_folder_panel);
        lv_folder_list = (ListView) findViewById(R.id.lv_folder_list);
        id_choose_dir = (Button) findViewById(R.id.id_choose_dir);
        id_total_count = (TextView) findViewById(R.id.id_total_count);

        tv_selectedCount = (TextView) findViewById(R.id.tv_selectedCount);//底部右侧数量
        tv_selectedCount.setVisibility(View.GONE);
        tv_selectedCount.setText("");
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void addEvent() {
        btn_ok.setOnClickListener(view -> {
            if (mSelectedList != null && mSelectedList.size() > 0) { //已有选中的
                callBackResult(mSelectedList);
            } else {
                Toast.makeText(this,"请选择图片",Toast.LENGTH_SHORT).show();
            }
        });

        // With the camera cell, grid position 3 previews index 2 of the list that previewImage
        // builds without the placeholder. Position 0 needs storage and camera permission; when
        // they are missing they are requested, and doCameraPermission takes the picture
        // afterwards.
        mGirdView.setOnItemClickListener((parent, view, position, id) -> {
            //因为拍照是第一位，所以这里需要减一
            //如果需要拍照与不需要拍照，对应的position是不一样的
            if (needCamera) {
                if (position == 0) {
                    if (PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        doTakePicture();//权限够了之后执行
                    } else {
                        PermissionUtil.requestCameraPermission(getCurrentActivity());//权限不够的话申请
                    }
                    //点击拍摄
                } else {
                    //点击图片预览
                    previewImage(position - 1);
                }
            } else {
                //点击图片预览
                previewImage(position);
            }
        });
        
        // Rebuilds mAllImages from the tapped folder, adding the camera placeholder first so the
        // position shift used by the grid click still holds.
        lv_folder_list.setOnItemClickListener((parent, view, position, id) -> {
            ll_folder_panel.setVisibility(View.GONE);

            mAllImages.clear();
            //这里需要重新在初始化相册的时候，添加一个camera.
            if (needCamera) {
                mAllImages.add(new HuImage(true, R.mipmap.camera));
            }

            HuPhotoDirectory photoFolder = mAllPhotoFolderList.get(position); //点击的目录
            if (photoFolder.getPhotoList() != null) {
                mAllImages.addAll(photoFolder.getPhotoList());
            }

            albumAdapter.notifyDataSetChanged();
            if (position == 0) {
                mPhotoTargetFolder = null;
            } else {
                HuImage coverPhoto = photoFolder.getCoverPhoto();
                if (coverPhoto != null
                        && StringUtils.isNotEmpty(coverPhoto.getUri())) {
                    // For a cover at "/sdcard/DCIM/Camera/a.jpg" this gives "/sdcard/DCIM/Camera".
                    mPhotoTargetFolder = new File(coverPhoto.getUri()).getParent();
                } else {
                    mPhotoTargetFolder = null;
                }
            }
            id_choose_dir.setText(photoFolder.getFolderName());
            // The count includes the camera placeholder when needCamera is set, so it is zero only
            // when there is no camera cell and the folder is empty.
            id_total_count.setText(mAllImages.size() + "张");
            if (mAllImages.size() == 0) {
                tv_empty_view.setText(com.sylatia.haoxilib.R.string.no_photo);
            }
        });
        
        // Toggles the folder panel and swaps the arrow on the button. The animation is set before
        // showing and after hiding, so both transitions play.
        id_choose_dir.setOnClickListener(view -> {
            Drawable drawable = null;
            if (ll_folder_panel.getVisibility() == View.VISIBLE) {
                drawable = getResources().getDrawable(R.mipmap.top_arrow);
                ll_folder_panel.setVisibility(View.GONE);
                ll_folder_panel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.gf_flip_horizontal_out));
            } else {
                drawable = getResources().getDrawable(R.mipmap.bottom_arrow);
                ll_folder_panel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.gf_flip_horizontal_in));
                ll_folder_panel.setVisibility(View.VISIBLE);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so without this the arrow
            // would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            id_choose_dir.setCompoundDrawables(null, null, drawable, null);
        });
        
        mGirdView.setOnScrollListener(new UILPauseOnScrollListener(false, true));
    }

    /**
     * 拍照
     */
    private void doTakePicture() {
        // Each capture gets a new millisecond-named .png under the app root folder. The path is
        // static, kept in the saved state too, and is read back in onActivityResult for REQ_TAKE_CROP.
        TEMP_IMAGE_PATH = Config.getFileRootFolder() + "/" + System.currentTimeMillis() + ".png";
        tempFile.add(TEMP_IMAGE_PATH);
        newCameraOpen(TEMP_IMAGE_PATH);
    }
    private void newCameraOpen(String path) {
        File out = new File(path);
        Uri uri;
        Intent captureIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues contentValues = new ContentValues( 1 );
            contentValues.put(MediaStore.Images.Media.DATA, out.getAbsolutePath() );
            uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues );
        }else {
            captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            uri = Uri.fromFile(out);
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(captureIntent, REQ_TAKE_CROP);
    }

    /**
     * Does nothing when preview is off; in that mode a tap on the image selects it instead of
     * previewing. The pager gets the folder's images without the camera placeholder, so the index
     * passed in lines up with the list, together with the selected paths and the limit. Its answer
     * comes back under request code 1001.
     */
    private void previewImage(int position) {
        if (preview) {//通过点击预览图片迭代已选集合的数据
            ArrayList<HuImage> images = new ArrayList<>();
            // 需要判断是否开启了相机
            for (int i = needCamera ? 1 : 0; i < mAllImages.size(); i++) {
                images.add(mAllImages.get(i));
            }
            Intent intent = new Intent(this, ImagePagerActivity.class);
            // 这里传递的是整个文件夹的集合
            intent.putExtra("image_index", position);
            intent.putParcelableArrayListExtra("image_urls", images);

            //把选中的全部
            ArrayList<String> selectedIames = new ArrayList<>();
            for (HuImage image : mSelectedList) {
                selectedIames.add(image.getFilePath());
            }
            intent.putExtra("image_showcheck",true);
            intent.putStringArrayListExtra("image_selected", selectedIames);
            intent.putExtra("MAX_SIZE", maxSize);
            startActivityForResult(intent, 1001);
        }
    }

    private ArrayList<String> mSelectedUrl;
    private String selectedImagePath;

    @Override
    protected void initData() {
        mAllImages = new ArrayList<>();
        mAllPhotoFolderList = new ArrayList<>();
        directoryAdapter = new HuDirectoryAdapter(this, mAllPhotoFolderList);
        lv_folder_list.setAdapter(directoryAdapter);

        albumAdapter = new HuAlbumAdapter(this, mAllImages, maxSize, itemWidth);
        albumAdapter.setPreview(preview);
        mGirdView.setAdapter(albumAdapter);

        //迭代传递的已选择数据集合
        if (maxSize == 1) {
            if (selectedImagePath != null && StringUtils.isNotEmpty(selectedImagePath))
                albumAdapter.mSelectedImages.add(selectedImagePath);
        } else {
            if (mSelectedList != null && mSelectedList.size() > 0) { //已有选中的
                albumAdapter.mSelectedImages.addAll(mSelectedUrl);
            }
        }

        albumAdapter.setOnSelectedChangedListener(this);
        backgroundGetImages();
    }
    //扫描目录
    private void backgroundGetImages() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
        scannedThread = new HandlerThread("scanned");
        scannedThread.start();
        // Cleared here and refilled with the placeholder at once. The first folder's images are
        // appended after it when the scan returns.
        mAllImages.clear();
        //这里需要重新在初始化相册的时候，添加一个camera.
        if (needCamera) {
            mAllImages.add(new HuImage(true, R.mipmap.camera));
        }

        // The scan runs on the "scanned" HandlerThread. The lists backing the adapters are filled,
        // and the views updated, back through mHandler, which was created on the main thread.
        scannedHandler = new Handler(scannedThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //扫描相册
                List<HuPhotoDirectory> directories = PhotoTools.getAllPhotoFolder(HuAlbumActivity.this);
                // Dismiss the dialog, fill the folder list and first-folder images, and refresh
                // both adapters on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A screen left while the scan ran is destroyed; its dialog and views are gone.
                        if (isDestroyed()) {
                            return;
                        }
                        mProgressDialog.dismiss();
                        mAllPhotoFolderList.clear();
                        mAllPhotoFolderList.addAll(directories);//所有目录
                        //获取第一个目录下全部图片
                        if(directories.size() >0 && directories.get(0).getPhotoList() != null) {
                            mAllImages.addAll(directories.get(0).getPhotoList());
                        }
                        directoryAdapter.notifyDataSetChanged();
                        albumAdapter.notifyDataSetChanged();
                        id_total_count.setText(mAllImages.size() + "张");
                    }
                });

            }
        };
        // A single message starts a single scan. Its what-value matters only so that onPause can
        // remove it.
        scannedHandler.sendEmptyMessage(Config.MSG_SCANNED_IMAGE);
    }

    @Override
    public void onSelectedChanged(ArrayList<String> urls) {
        // The adapter passes its own path list, not a copy. mSelectedList is rebuilt from it so
        // that the OK button and callBackResult see the current selection.
        if (urls != null) {
            tv_selectedCount.setText("" + urls.size());//选中数量
            mSelectedList.clear();
            mSelectedList.addAll(new HuImage().getImagesList(urls));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static is gone when the process was killed while the camera ran.
        if (savedInstanceState != null) {
            TEMP_IMAGE_PATH = savedInstanceState.getString("TEMP_IMAGE_PATH");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so that the camera result can still find the file after the activity is recreated.
        outState.putString("TEMP_IMAGE_PATH", TEMP_IMAGE_PATH);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes only a scan that has not started yet. A scan already running still posts, and
        // the isDestroyed check covers that case.
        if (scannedHandler != null) {
            scannedHandler.removeMessages(Config.MSG_SCANNED_IMAGE);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scannedThread != null) {
            // Stops the scan thread's looper, so any unprocessed message is dropped.
            scannedThread.quit();
        }
        System.gc();
    }

    /**
     * Reports to the static callback when one is set: onSuccess with code 100 for a non-empty
     * list, otherwise onFail with the empty-list message. It then sets RESULT_OK with the images
     * under DATA_ARRAY and finishes through AppManager, so every call ends the screen.
     */
    protected void callBackResult(ArrayList<HuImage> images) {
        if (imageResultCallBack != null) {
            if (images != null && images.size() > 0) {
                imageResultCallBack.onSuccess(100, images);
            } else {
                imageResultCallBack.onFail(100, getString(com.sylatia.haoxilib.R.string.photo_list_empty));
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATA_ARRAY", images);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        AppManager.getInstance().finishActivity(this);
        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, preview or edit leaves the screen open and unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        ArrayList<HuImage> images = new ArrayList<>();
        switch (requestCode) {
            // The captured photo is returned alone, straight away, without being added to any
            // existing selection.
            case REQ_TAKE_CROP:

                HuImage image = new HuImage();
                image.setFilePath(TEMP_IMAGE_PATH);

                images.add(image);
                callBackResult(images);
                break;
            // The pager returns its selected paths. A non-empty selection finishes the screen with
            // it; an empty one clears the grid's selection marks to match and redraws.
            case 1001:
                if (data == null) {
                    return;
                }
                mSelectedUrl = data.getStringArrayListExtra("image_selected");
                if (mSelectedUrl == null) {
                    return;
                }
                mSelectedList.clear();
                mSelectedList.addAll(new HuImage().getImagesList(mSelectedUrl));//重新填充已选列表

                if (mSelectedList != null && mSelectedList.size() > 0) { //已有选中的
                    callBackResult(mSelectedList);
                } else {
                    albumAdapter.mSelectedImages.clear();
                    albumAdapter.mSelectedImages.addAll(mSelectedUrl);
                    albumAdapter.notifyDataSetChanged();
                }

                break;
            // A saved edit in single mode returns the edited path. With more than one allowed, the
            // screen finishes and passes back the intent it was started with; with a limit below
            // 1, only the grid is redrawn.
            case Config.REQ_PREVIEW_WITHEDIT:
                boolean isImageSaved = data.getBooleanExtra("IS_SAVED", false);
                String filePath = data.getStringExtra("SELECTED_IMAGE_PATH");
                if (isImageSaved) {
                    if (maxSize == 1) {
                        images.add(new HuImage(filePath));
                        callBackResult(images);
                    } else if (maxSize > 1) {
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        albumAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    protected void doCameraPermission() {
        super.doCameraPermission();
        doTakePicture();
    }
}
