/*
 * Helps activities pick, capture, crop, preview, display and encode images through static helpers
 * that keep no state of their own. openAlbumSingle and openCamera start activities for a result.
 * The caller's onActivityResult hands the returned Intent to handleAlbumResult or
 * handleCameraResult. Each of those creates an empty target file, launches UCrop on the chosen
 * image and returns that file, which holds the cropped image only after the crop result arrives.
 * showPicture resolves a file name to a local URI, or downloads it from Qiniu, then loads it with
 * Universal Image Loader and falls back to Glide. ImageToBase64 downsamples and recompresses a
 * local image into a JPEG data URI.
 */
package com.sylatia.revenue.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.sylatia.haoxilib.R;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.data.remote.FileDataSource;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.ui.album.HuAlbumActivity;
import com.sylatia.revenue.ui.album.HuImage;
import com.sylatia.revenue.ui.album.ImagePagerActivity;
import com.sylatia.revenue.widget.ActionSheetDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageUtil {

    /*
     * 流程
     * 1 按钮事件判断权限
     * 2 唤起相机/相册
     * 3 生成剪裁原文件
     * 4 ucrop 剪裁
     */

    public static final int REQUEST_CODE_ALBUM = 100;
    public static final int REQUEST_CODE_PDF = 101;
    /**
     * Passed to startActivityForResult by openCamera, so callers match camera results in
     * onActivityResult against 200.
     */
    public static final int REQUEST_CODE_CAMERA = 200;
    /**
     * 69 equals UCrop.REQUEST_CROP, the request code UCrop.start(activity) uses, so crop results
     * can be matched with this constant.
     */
    public static final int REQUEST_CODE_CROP = 69;
    /**
     * Target edge length in pixels for downsampling in ImageToBase64; it is a lower bound for the
     * power-of-two sample size, not a hard cap.
     */
    private static final int MAX_DIMENSION = 1024;
    /**
     * Byte limit for the JPEG before Base64 encoding; ImageToBase64 lowers quality until the
     * output fits or quality reaches 10.
     */
    private static final int MAX_IMAGE_SIZE = 1024 * 1024; // 1MB


    /**
     * 相册调用
     */
    public static void openAlbumSingle(Activity activity) {
        // When permission is missing, this only asks for it and returns, so the user has to
        // trigger the album again after granting.
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtil.requestStoragePermission(activity);
            return;
        }
        if (!UIHelper.existSDCard()) {
            Toast.makeText(activity, R.string.empty_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        // HuAlbumActivity reads these extras: single-choose action, at most one image, preview on,
        // no compression and no camera entry. Its result returns under REQUEST_CODE_ALBUM, where
        // handleAlbumResult can parse it.
        Intent intent = new Intent(activity, HuAlbumActivity.class);
        intent.setAction(Config.ACTION_TYPE_SINGLE_CHOOSE);
        intent.putExtra("MAX_SIZE", 1);
        intent.putExtra("CANPREVIEW", true);
        intent.putExtra("NEEDCOMPRESS", false);
        intent.putExtra("NEEDEDCAMERA", false);
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 相册返回处理 生成原文件，并保存剪裁
     */
    public static File handleAlbumResult(Activity activity, Intent data) {
        // A null Intent is treated the same as an empty selection: toast and null.
        if (data == null) {
            ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.NONE_PICTURE_SELECTED));
            return null;
        }
        Bundle b = data.getExtras();
        // The album returns its picks under "DATA_ARRAY"; only the first element is used below.
        final ArrayList<HuImage> dataArray = b.getParcelableArrayList("DATA_ARRAY");
        if (dataArray == null || dataArray.isEmpty()) {
            ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.NONE_PICTURE_SELECTED));
            return null;
        }
        HuImage image = dataArray.get(0);
        if (image == null || StringUtils.isEmpty(image.getUri())) {
            ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.NONE_PICTURE_SELECTED));
            return null;
        }
        try {
            // The crop target must exist before openCrop, because getUriFromFile returns null for
            // a missing file and the crop would then be refused.
            File cropFile = generateNewPictureFile();
            String imageStr = image.getUri();
            if (StringUtils.isNotEmpty(imageStr)) {
                Uri imageSourceUri = Uri.parse(imageStr);
                openCrop(activity, imageSourceUri, cropFile);
                // The returned file is still empty here; the caller must keep it until the UCrop
                // result arrives to read the cropped image.
                return cropFile;
            } else {
                ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.NONE_PICTURE_SELECTED));
                return null;
            }
        } catch (IOException e) {
            ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.FAIL_EDIT_PICTURE));
            return null;
        }
    }

    /**
     * 大图浏览
     * 扫描数据库查找有无本地文件，有本地文件，使用本地文件
     * 没本地文件，使用网络文件流
     */
    public static void previewLargeImage(Context context, FileRelationships file) {
        String path = "";
        // Uses the entity's stored path when there is one. Otherwise it looks the path up by file
        // name in FileDataSource. A null file leaves path empty, so the overload shows the
        // data_exception toast.
        if (file != null && (file.getFileEntity() == null || StringUtils.isEmpty(file.getFileEntity().getFilePath()))) {
            FileDataSource dataSource = FileDataSource.getInstance();
            String fileName = file.getFileName();
            path = dataSource.getFilePathByFileName(fileName);
        } else if (file != null) {
            path = file.getFileEntity().getFilePath();
        }
        previewLargeImage(context, path);
    }

    /**
     * 加载大图
     */
    public static void previewLargeImage(Context context, String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.toast(context.getString(com.sylatia.revenue.R.string.data_exception));
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        openImagePagerActivity(context, paths, 0);
    }

    /**
     * 跳转至图片浏览界面
     *
     * @param context
     * @param imagePaths 图片
     * @param selectPosition     显示的item
     */
    public static void openImagePagerActivity(Context context,
                                              ArrayList<String> imagePaths, int selectPosition) {
        // Silently does nothing for a null context or an empty list; a null list would throw on
        // size().
        if (context == null) {
            return;
        }
        if (imagePaths.size() == 0) {
            return;
        }
        // Clamps only from above; for example, 3 paths with selectPosition 5 give 2.
        selectPosition = Math.min(imagePaths.size() - 1, selectPosition);
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.setAction("indicator");
        ArrayList<HuImage> images = new ArrayList<>();
        int pathIndex = -1;
        int selectIndex = 0;
        // Keeps paths that are existing files or URLs and drops the rest, so indices in images can
        // differ from indices in imagePaths.
        for (String path : imagePaths) {
            // Incremented before the empty check so pathIndex stays aligned with the original list
            // even for skipped entries.
            pathIndex++;
            if (StringUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            HuImage huImage = new HuImage();
            if (file.exists()) {
                huImage.setFilePath(path);
                images.add(huImage);
            } else if (StringUtils.isUrl(path)) {
                huImage.setUri(path);
                images.add(huImage);
            }
            // selectIndex becomes the filtered index of the last kept image at or before
            // selectPosition. For [missing, fileB, urlC] with selectPosition 2, images is [B, C]
            // and selectIndex is 1. With selectPosition 0 it stays 0 and B is shown.
            if (pathIndex <= selectPosition && !images.isEmpty()) {
                selectIndex = images.size() - 1;
            }
        }
        if (images.size() == 0) {
            ToastUtils.toast("图片异常，请重试");
            return;
        }
        // ImagePagerActivity reads "image_index" and "image_urls".
        intent.putExtra("image_index",
                selectIndex);
        intent.putParcelableArrayListExtra(
                "image_urls",
                images);
        context.startActivity(intent);
    }

    public static Uri getUriFromFile(Context context, File imageFile) {
        if (imageFile != null && imageFile.exists()) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(context, AppContext.getPkgName() + ".provider", imageFile)
                    : Uri.fromFile(imageFile);
        }
        // Null for a null or missing file; callers treat null as failure.
        return null;
    }

    public static Uri getUriFromFilePath(Context context, String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return getUriFromFile(context, file);
        }
        return null;
    }

    /**
     * First treats the name as a direct path, then falls back to the FileDataSource lookup. This
     * lets the download callback pass a full path through the same method.
     */
    private static Uri getUriFromFileName(Context context, String fileName) {
        Uri imageUri = getUriFromFilePath(context, fileName);
        if (imageUri != null) {
            return imageUri;
        }
        File filePath = getFileFromFileName(context, fileName);
        if (filePath != null) {
            return getUriFromFile(context, filePath);
        }
        return null;
    }

    /**
     * Null when the database has no path for the name or the stored path no longer exists on disk.
     */
    private static File getFileFromFileName(Context context, String fileName) {
        FileDataSource dataSource = FileDataSource.getInstance();
        String filePath = dataSource.getFilePathByFileName(fileName);
        if (StringUtils.isNotEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * 启动相机
     */
    public static void openCamera(Activity activity) {
        // The camera flow checks write storage and camera permissions, unlike the album flow,
        // which checks read and write.
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            PermissionUtil.requestCameraPermission(activity);
            return;
        }
        if (!UIHelper.existSDCard()) {
            ToastUtils.toast("sd卡不可用，请检查设备");
            return;
        }
        // No EXTRA_OUTPUT is set, so the camera app returns only a small thumbnail Bitmap in the
        // "data" extra, which handleCameraResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 生成一个新的图片文件
     */
    private static File generateNewPictureFile() throws IOException {
        // The name comes from the current millisecond with a .png extension. If that path already
        // exists, the existing file is returned as is. The root folder must already exist or
        // createNewFile throws IOException.
        String path = Config.getFileRootFolder() + "/" + System.currentTimeMillis() + ".png";
        File file = new File(path);
        if (!file.exists()) {
            boolean newFile = file.createNewFile();
            if (!newFile) {
                throw new IOException("Unable to create file: " + path);
            }
        }
        return file;
    }

    /**
     * 保存bitmap到文件
     */
    private static File saveBitmapToFile(Bitmap bitmap) {
        // Writes the bitmap as JPEG at quality 100 into a new picture file. Returns null if file
        // creation or writing throws.
        FileOutputStream fos = null;
        try {
            File file = generateNewPictureFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The return value is fixed here, but the finally block still flushes and closes the
            // stream before control leaves.
            return file;
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Saves the camera thumbnail, creates a second empty file as the crop target, starts UCrop and
     * returns that target, mirroring handleAlbumResult.
     */
    public static File handleCameraResult(Activity activity, Intent data) {
        if (data == null) {
            ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.CAMERA_ERROR));
            return null;
        }
        Bundle extras = data.getExtras();
        // Thumbnail bitmap from the camera; a null bitmap makes saveBitmapToFile fail, and the
        // null check below then shows CAMERA_ERROR.
        Bitmap bitmap = (Bitmap) extras.get("data");
        //此处相机使用bitmap获取，所以需要先写入本地，在进行剪切
        File file = saveBitmapToFile(bitmap);
        // A null file from a failed save yields a null URI, which is handled by the check below.
        Uri imageUri = getUriFromFile(activity, file);
        if (imageUri == null) {
            ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.CAMERA_ERROR));
            return null;
        }
        File cropFile = null;
        try {
            cropFile = generateNewPictureFile();
        } catch (IOException e) {
            ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.CAMERA_ERROR));
            return null;
        }
        openCrop(activity, imageUri, cropFile);
        return cropFile;
    }

    /**
     * 打开剪切界面
     *
     * @param imageUri 原图
     * @param cropFile 目标文件
     */
    public static void openCrop(Activity activity, Uri imageUri, File cropFile) {
        if (imageUri == null) {
            ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.CROP_FAILED));
            return;
        }
        // cropFile must already exist, since getUriFromFile returns null for a missing file.
        Uri outPutUri = getUriFromFile(activity, cropFile);
        if (outPutUri == null) {
            ToastUtils.toast(activity.getString(com.sylatia.revenue.R.string.CROP_FAILED));
            return;
        }
        // Grants write access on the content URI to the app's own package so the in-app UCrop
        // screen can write the FileProvider output.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加输出权限
            activity.grantUriPermission(activity.getPackageName(), outPutUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        UCrop.Options options = new UCrop.Options();
        // Free-style crop lets the user resize the crop frame to any aspect ratio.
        options.setFreeStyleCropEnabled(true);
        // UCrop.start launches the crop activity for a result with REQUEST_CROP (69) on the given
        // activity.
        UCrop.of(imageUri, outPutUri)
                .withOptions(options)
                .start(activity);
    }

    /**
     * Records the file-name-to-path mapping in FileDataSource off the main thread, so later
     * lookups by name find the local copy. Success and failure are ignored.
     */
    public static void updateFilesDb(String filePath) {
        // The key is the name taken from the path, the same kind of name getFilePathByFileName is
        // later queried with.
        final String fileName = StringUtils.getFileNameFromFilePath(filePath);
        RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                FileDataSource.getInstance().updateFilePath(fileName, filePath);
                return null;
            }

            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    ////////////////////////////////////////////////////////加载图片/////////////////////////////////////////////////////////

    /**
     * 显示图片
     */
    public static void showPicture(Uri uri, ImageView ivImage) {
        // Same as the three-argument overload with no progress view to hide.
        showPicture(uri, ivImage, null);
    }

    public static void showPicture(final Context context, final String fileName, final ImageView ivImage) {
        // Delegates with no progress view; a null ImageView makes the call a no-op.
        showPicture(context, fileName, ivImage, null);
    }

    /**
     * Shows a local copy when one resolves. Otherwise it downloads from Qiniu and shows the
     * downloaded file's path returned on success.
     */
    public static void showPicture(final Context context, final String fileName, final ImageView ivImage, View progressBar) {
        if (ivImage == null) {
            return;
        }
        // The view is made visible before any check, so even an empty fileName leaves it visible
        // with its previous content.
        ivImage.setVisibility(View.VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(fileName)) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            return;
        }
        // Resolves locally first: as a direct path, then through the database. Only when both fail
        // is a download started.
        Uri uri = getUriFromFileName(context, fileName);
        if (uri != null) {
            showPicture(uri, ivImage, progressBar);
        } else {
            FileDataSource dataSource = FileDataSource.getInstance();
            // The callback may run after the view has left the screen; it only touches ivImage and
            // progressBar through the listener.
            dataSource.downloadFromQiniu(fileName, new FileDataSource.OnDownloadListener() {
                @Override
                public void onSuccess(String message, String filePath) {
                    // An empty message on success hides the spinner and shows nothing new, so the
                    // view keeps whatever it displayed before.
                    if (StringUtils.isEmpty(message)) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // filePath goes through getUriFromFileName, which tries it as a direct path
                    // before the database lookup.
                    Uri uri = getUriFromFileName(context, filePath);
                    if (uri == null) {
                        ImageUtil.showFailPicture(ivImage, progressBar);
                        return;
                    }
                    ImageUtil.showPicture(uri, ivImage, progressBar);
                }

                @Override
                public void onFail(String message) {
                    ImageUtil.showFailPicture(ivImage, progressBar);
                }
            });
        }
    }
    /**
     * 加载缩略图
     */
    public static void showPicture(Uri uri, ImageView ivImage, View progressBar) {
        // Returns before hiding progressBar, so a null URI or null view leaves the spinner in its
        // current state.
        if (uri == null) {
            return;
        }
        if (ivImage == null) {
            return;
        }
        try {
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. EXACTLY_STRETCHED scales
            // the decoded image to the view's size. Caching in memory and on disk lets repeated
            // loads of the same URI skip decoding.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(com.sylatia.revenue.R.mipmap.loading)// 设置图片下载期间显示的图片
                    .showImageForEmptyUri(com.sylatia.revenue.R.mipmap.fail_img)// 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(com.sylatia.revenue.R.mipmap.fail_img)// 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 设置图片以如何的编码方式显示
                    .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                    .resetViewBeforeLoading(true)// 设置图片在加载前是否重置、复位
                    .build();
            // displayImage loads asynchronously, so the catch below only sees synchronous
            // failures, such as an ImageLoader that was never initialised. Asynchronous load
            // errors show fail_img through the options.
            ImageLoader.getInstance().displayImage(uri.toString(), ivImage, options);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Universal Image Loader 加载失败，尝试使用 Glide: " + e.getMessage());
            // 回退到Glide
            try {
                // The fallback shows the loading placeholder while Glide fetches, and fail_img if
                // that load fails.
                Glide.with(ivImage.getContext())
                        .load(uri)
                        .placeholder(com.sylatia.revenue.R.mipmap.loading)
                        .error(com.sylatia.revenue.R.mipmap.fail_img)
                        .into(ivImage);
            } catch (Exception glideException) {
                glideException.printStackTrace();
                ivImage.setImageResource(com.sylatia.revenue.R.mipmap.fail_img);
            }
        }
        // Hidden right after the load is started, not when it completes, because both loaders work
        // asynchronously.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the spinner even when ivImage is null, then shows the fail placeholder.
     */
    public static void showFailPicture(ImageView ivImage, View progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (ivImage == null) {
            return;
        }
        ivImage.setImageResource(com.sylatia.revenue.R.mipmap.fail_img);
    }

    //////////////////////////////////////////////////// 相册相机工具类弹框 //////////////////////////////////////////////////////////

    /**
     * 生成ActionSheetDialog
     */
    public static void generatePictureActionSheetDialog(final Activity activity){

        // An empty title with no PDF entry.
        generatePictureActionSheetDialog(activity,"",false);
    }

    public static void generatePictureActionSheetDialog(final Activity activity, boolean showPdf){

        generatePictureActionSheetDialog(activity,"",showPdf);
    }

    private static void generatePictureActionSheetDialog(final Activity activity, String title, boolean showPdf){
        // Dispatches by the clicked view's id. The PDF entry only acts when showPdf is true, even
        // if layout_pdf is clicked.
        ActionSheetDialog.create(activity, title, v -> {
            if (v.getId() == com.sylatia.revenue.R.id.layout_camera) {
                ImageUtil.openCamera(activity);
            }else if (v.getId() == com.sylatia.revenue.R.id.layout_lib){
                ImageUtil.openAlbumSingle(activity);
            }else if (v.getId() == com.sylatia.revenue.R.id.layout_pdf && showPdf){
                InvoiceEditHelper.selectPdfFile(activity);
            }
        }, null, showPdf).show();
    }
    
    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * size. For a 4000x3000 image and 1024x1024, the halves are 2000x1500. At 1 both fit, so the
     * size becomes 2. At 2, 1000 is below 1024, so it stops, and decoding gives about 2000x1500.
     * The result can therefore stay larger than the request.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片高宽
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 如果原始尺寸大于目标尺寸，则计算缩放比例
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 计算最大的inSampleSize，它是2的幂
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns a JPEG data URI, or an empty string for an empty path, an unreadable file, a decode
     * failure or an IOException.
     */
    public static String ImageToBase64(String imgPath) {
        // 检查输入参数
        if (imgPath == null || imgPath.isEmpty()) {
            Logger.log("图片地址为空");
            return "";
        }
        
        File imageFile = new File(imgPath);
        if (!imageFile.exists() || !imageFile.canRead()) {
            Logger.log("图片文件不存在或无法读取: " + imgPath);
            return "";
        }

        InputStream inputStream = null;
        try {
            // 首先读取图片尺寸信息
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels, which
            // calculateInSampleSize needs.
            options.inJustDecodeBounds = true;
            inputStream = new FileInputStream(imageFile);
            BitmapFactory.decodeStream(inputStream, null, options);
            // The first pass has consumed the stream, so a fresh stream is opened for the real
            // decode.
            inputStream.close();
            
            // 重新打开输入流
            inputStream = new FileInputStream(imageFile);
            
            // 设置Bitmap的压缩参数
            options.inSampleSize = calculateInSampleSize(options, MAX_DIMENSION, MAX_DIMENSION);
            options.inJustDecodeBounds = false;
            
            // 解码图片
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // decodeStream returns null for data it cannot decode as an image.
            if (bitmap == null) {
                Logger.log("图片解码失败");
                return "";
            }
            
            // 创建ByteArrayOutputStream来存储压缩后的图片数据
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            
            // 压缩图片到指定质量
            int quality = 80; // 初始压缩质量
            // Starts at quality 80. The loop steps down by 10 to 10 at lowest, so at most 7 more
            // encodes. Output can still exceed MAX_IMAGE_SIZE at quality 10.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            
            // 如果压缩后的图片仍然过大，继续降低质量
            while (baos.toByteArray().length > MAX_IMAGE_SIZE && quality > 10) {
                baos.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            
            // 将压缩后的图片转换为Base64
            byte[] imageBytes = baos.toByteArray();
            // NO_WRAP omits line breaks so the string can be embedded in one data URI.
            String base64String = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            
            // 释放资源
            baos.close();
            // The bitmap is no longer needed once its bytes are encoded; recycling frees its pixel
            // memory right away.
            bitmap.recycle();
            
            return "data:image/jpeg;base64," + base64String;
        } catch (IOException e) {
            Logger.log("图片转Base64失败");
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    // Closes the second stream on every path, including the early return after a
                    // failed decode.
                    inputStream.close();
                } catch (IOException e) {
                    Logger.e("关闭输入流失败");
                }
            }
        }
    }

    /**
     * Callback carrying a result code with either the chosen HuImage list or a failure message.
     */
    public interface ImageResultCallBack {
        void onFail(int code, String message);

        void onSuccess(int code, ArrayList<HuImage> images);
    }

}
