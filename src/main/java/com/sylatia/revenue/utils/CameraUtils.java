/*
 * Writes byte arrays to files and toggles a camera's torch. Both getFile variants create missing
 * directories, write the whole array through a buffered stream, and return the File, or null when
 * opening, writing or closing the buffered stream throws. They differ only in taking a directory
 * plus a name or a full path. flashControl flips the flash mode between off and torch and returns
 * true only when it has just switched the torch on.
 */
package com.sylatia.revenue.utils;

import android.hardware.Camera;

import com.flurgle.camerakit.CameraView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraUtils {
    private static Camera m_Camera = null;
    /**
     * 保存字节数据到文件目录
     * @param data 要写入的数据
     * @param path 目录
     * @param fileName 文件名
     * @return 写入的文件，出错时可能为null
     */

    public static File getFile(byte[] data, String path, String fileName){
        // Every exception is caught and printed, and the result is then null.
        BufferedOutputStream bos = null;
        FileOutputStream  fous = null;
        File file = null;
        try {
            File filePath = new File(path);
            // mkdirs runs when the path is missing or is already a directory, where it simply
            // returns false. If the path is an existing regular file, nothing is created, opening
            // the file below throws, and null is returned.
            if(!filePath.exists() || filePath.isDirectory()){
                filePath.mkdirs();
            }
            file = new File(path + "/" + fileName);
            fous = new FileOutputStream(file);
            bos = new BufferedOutputStream(fous);
            //图片的数据，为字节流byte[]
            bos.write(data);
        } catch(Exception  err){
            err.printStackTrace();
            file = null;
        }finally{
            if(bos !=null){
                try {
                    // Closing the buffered stream flushes its pending bytes, so a failure here
                    // means the file may be incomplete, and the result is dropped.
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
            }
            if(fous != null){
                try {
                    // Closing the inner stream covers the case where the buffered wrapper was
                    // never created; a failure here is only printed and the File is still
                    // returned.
                    fous.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
    public static File getFile(byte[] data, String path){
        BufferedOutputStream bos = null;
        FileOutputStream fous = null;
        File file = null;
        try {
            // A bare file name has no parent, so no directory is created and the name resolves
            // against the process working directory.
            File filePath = new File(path).getParentFile();
            if(filePath != null && (!filePath.exists() || filePath.isDirectory())){
                filePath.mkdirs();
            }
            file = new File(path);
            fous = new FileOutputStream(file);
            bos = new BufferedOutputStream(fous);
            //图片的数据，为字节流byte[]
            bos.write(data);

        } catch(Exception  err){
            err.printStackTrace();
            file = null;
        }finally{
            if(bos !=null){
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
            }
            if(fous != null){
                try {
                    fous.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 切换闪光灯常亮/关闭，返回是否已打开
     */

    public static boolean flashControl(CameraView cameraView){
        // getParameters returns a copy, so each change only takes effect through the setParameters
        // call that follows it.
        Camera.Parameters parameters =cameraView.getCamera().getParameters();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            cameraView.getCamera().setParameters(parameters);
            return true;
        } else if(Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())){
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            cameraView.getCamera().setParameters(parameters);
            return false;
        }
        // Any other mode, such as auto, on, or null when the camera reports no flash mode, is left
        // unchanged.
        return false;
    }
}
