/*
 * Shrinks an image file in two passes and reports the resulting path asynchronously. A public
 * compressImageByPixel call stores the listener, checks the file, and decodes it downsampled so
 * the longer side ends near 1200 pixels. compressImageByQuality then re-encodes that bitmap as
 * JPEG on a worker thread, writes it to a temporary file in the app file directory and renames it.
 * Results travel through the Handler to the listener. compressedImages starts one instance per
 * source path and gathers their callbacks through two static counters shared by every batch.
 */
package com.sylatia.revenue.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.ImageUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.localfile.MyFileNameGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CompressImageUtil {
    private CompressListener listener;
    private String newImgPath;
    private static int count = 0;
    private static int failCount = 0;
    /**
     * 在主线程把压缩结果回传给监听器
     */
    Handler mhHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                String path = (String) msg.obj;
                listener.onCompressSuccessed(path);
            }else if(msg.what==0){
                String msg1 = (String) msg.obj;
                listener.onCompressFailed(msg1);
            }
        }
    };
    /**
     * onCompressFailed receives either an error text or the source path, depending on where the
     * failure happened.
     */
    public interface CompressListener{
        void onCompressSuccessed(String imgPath);
        void onCompressFailed(String imgPath);
    }
    /**
     * 通知主线程压缩结果
     * @param success 是否成功
     * @param msg 路径或错误信息
     */
    private void sendMsg(boolean success,String msg){
        Message message = new Message();
        message.obj = msg;
        message.what = success?1:0;
        mhHandler.sendMessage(message);
    }
    /**
     * newPath is the temporary output file, path is the source and is reported back when renaming
     * fails, and model is the final file name, or empty for a generated one.
     */
    private void compressImageByQuality(final Bitmap bitmap, final String newPath,final String path,final String model) {

        if (bitmap == null) {

            sendMsg(false, "像素压缩失败");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int options = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // Integer division lets 154,623 bytes pass (150 after dividing), while 154,624
                // bytes counts as 151 and triggers another pass.
                while (baos.toByteArray().length / 1024 > 150) {    //循环判断压缩后图片是否大于150kb,大于继续压缩
                    baos.reset();//重置baos即清空baos
                    options -= 10;//每次都减少10
                    if(options < 0){
                        options = 0;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                    // Quality falls 90, 80 and so on down to 0. After the quality-0 encode the
                    // loop stops even if the data is still above the limit.
                    if(options==0){
                        break;
                    }
                }


                try {
                    File file = new File(newPath);
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        fos.write(baos.toByteArray());
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    //重命名
                    newImgPath = newPath.substring(0,newPath.lastIndexOf(File.separator)+1)+ new MyFileNameGenerator().generate(newPath);
                    if (StringUtils.isNotEmpty(model)){
                        newImgPath = newPath.substring(0,newPath.lastIndexOf(File.separator)+1)+ model;
                    }

                    File newFile = new File(newImgPath);
                    // The data is written under the temporary name first. If the rename fails, the
                    // data stays under that name and the listener gets the source path as a
                    // failure.
                    boolean reNameSuccess = file.renameTo(newFile);
                    if(reNameSuccess){
                        sendMsg(true,newImgPath);
                    }else{
                        sendMsg(false, path);
                    }
                } catch (Exception e) {
                    sendMsg(false, "质量压缩失败");
                    e.printStackTrace();
                }

            }
        }).start();


    }
    /**
     * 按一定的比例压缩图片
     * @param path 图片路径
     * @param model 保存的文件名，为空时自动生成
     */
    private void compressImageByPixel(String path,String model){

        if (path==null){
            sendMsg(false, "要压缩的文件不存在");
            return;
        }

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//当设置成true则不会加载图片，只会获取图片宽高等参数
            // With inJustDecodeBounds set, the call returns no bitmap but fills outWidth and
            // outHeight. For an undecodable file the sample size stays 1, the second decode
            // returns null, and the quality step reports failure.
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;//恢复设置


            //较长边超过1200时按比例缩小
            float hh = 1200;
            float ww = 1200;
            int beSampleSize = 1;
            // Example: 4000x3000 gives 4000/1200 = 3.33, so 3 + 1 = 4, about 1000x750. A square
            // image is handled by the width branch. The decoder may
            // round the value down to a power of two.
            if (options.outWidth >= options.outHeight && options.outWidth > ww) {
                beSampleSize = (int) (options.outWidth / ww) + 1;
            } else if (options.outWidth < options.outHeight && options.outHeight > hh) {
                beSampleSize = (int) (options.outHeight / hh) + 1;
            }
            options.inSampleSize = beSampleSize;//设置比例
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap newBit = BitmapFactory.decodeFile(path,options);

            String cacheDir = AppContext.getInstance().getFilePath();
            // Builds a temporary name in the app file directory that keeps the source's extension
            // from its last "." character. A path with no "." makes substring throw, which the
            // catch below handles.
            newImgPath = cacheDir + File.separator+ ImageUtils.getTempFileName()+path.substring(path.lastIndexOf("."));
            //质量压缩，并异步线程通信，更新UI显示  将耗时操作移到子线程
            compressImageByQuality(newBit, newImgPath,path,model);

        } catch (Exception e) {
            e.printStackTrace();
            // This failure goes straight to the listener on the calling thread instead of through
            // the Handler.
            listener.onCompressFailed(path);
        }

    }
    public void compressImageByPixel(String imgPath, CompressListener listener){
        // The listener is stored before the check, so a sendMsg from either branch finds it.
        this.listener = listener;
        File resultFile =new File(imgPath);
        if(resultFile.exists() && resultFile.isFile()) {
            compressImageByPixel(imgPath,"");
        }else {
            sendMsg(false, "要压缩的文件不存在");
        }
    }

    public void compressImageByPixel(String imgPath,String  model, CompressListener listener){
        this.listener = listener;
        File resultFile =new File(imgPath);
        if(resultFile.exists() && resultFile.isFile()) {
            compressImageByPixel(imgPath,model);
        }else {
            sendMsg(false, "要压缩的文件不存在");
        }
    }

    /**
     * 批量压缩图片
     * @param photoList 原图路径
     */
    public static void compressedImages(final ArrayList<String>  photoList, final OnCompressedCallBack onCompressedCallBack){
        final ArrayList<String> compressedList =  new ArrayList<>();
        for (int f=0;f<photoList.size();f++) {
            String source = photoList.get(f);
            Logger.d("源文件："+source+" 文件大小："+FileUtils.getFileSizeKb(source));

            new CompressImageUtil().compressImageByPixel(photoList.get(f), new CompressListener() {
                @Override
                public void onCompressSuccessed(String imgPath) {
                    Logger.d("压缩后文件："+imgPath+" 文件大小："+FileUtils.getFileSizeKb(imgPath));
                    // A path already in the list is neither added nor counted again.
                    if (!compressedList.contains(imgPath)) {
                        compressedList.add(imgPath);
                        count++;
                    }
                    if (count==photoList.size()){
                        if (onCompressedCallBack!=null){
                            count=0;
                            onCompressedCallBack.onCompressedSuccess(compressedList);
                        }
                    } else if (failCount+count==photoList.size()){
                        if (onCompressedCallBack!=null){
                            count=0;
                            failCount=0;
                            onCompressedCallBack.onCompressedFail(photoList);
                        }
                    }

                }
                @Override
                public void onCompressFailed(String imgPath) {
                    //压缩失败时放入空串占位
                    compressedList.add("");
                    // The batch ends on whichever callback brings failCount plus count to the list
                    // size. Both counters are static, so any other batch running at the same time
                    // shares them.
                    failCount ++;
                    if ( failCount+count==photoList.size()){
                        if (onCompressedCallBack!=null){
                            count=0;
                            failCount=0;
                            onCompressedCallBack.onCompressedFail(photoList);
                        }
                    }
                }
            });
        }
    }
    public interface OnCompressedCallBack{
        void onCompressedSuccess(ArrayList<String> compressedList);
        void onCompressedFail(ArrayList<String> photoList);

    }
}
