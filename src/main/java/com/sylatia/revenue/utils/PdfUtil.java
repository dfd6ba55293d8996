/*
 * Static helpers for PDF files on local storage: they open a file in an external viewer through a
 * FileProvider content URI, render pages with Android's PdfRenderer into bitmaps, count pages,
 * check the extension, and convert between file bytes and Base64 text. Each rendering method opens
 * its own read-only file descriptor, builds a PdfRenderer on it and closes both before returning,
 * so no renderer outlives a call and the methods share no state. Most failures are reported by a
 * toast, a placeholder image, or a null or -1 return with a log line rather than by a thrown
 * exception. pdfToBase64 and base64ToPdf both use Base64.DEFAULT, so text produced by one decodes
 * in the other.
 */
package com.sylatia.revenue.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * PDF 文件处理工具类
 * 提供 PDF 查看、预览、格式转换等功能
 */
public class PdfUtil {

    /**
     * 使用系统 PDF 阅读器打开 PDF 文件
     * @param context 上下文
     * @param filePath PDF 文件路径
     */
    public static void openPdfFile(Context context, String filePath) {
        // A null or empty path is rejected before any File is built; only a toast is shown and
        // nothing is launched.
        if (StringUtils.isEmpty(filePath)) {
            ToastUtils.toast("PDF 文件不存在");
            return;
        }

        File pdfFile = new File(filePath);
        if (!pdfFile.exists()) {
            ToastUtils.toast("PDF 文件不存在：" + filePath);
            return;
        }

        try {
            // The authority is the package name plus ".provider" and must match a declared
            // FileProvider whose paths include this file; otherwise getUriForFile throws
            // IllegalArgumentException and control lands in the catch below.
            Uri pdfUri = FileProvider.getUriForFile(
                    context,
                    AppContext.getPkgName() + ".provider",
                    pdfFile
            );

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            // The read grant lets whichever viewer is picked open the content URI, which it could
            // not read otherwise.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(Intent.createChooser(intent, "选择 PDF 阅读器"));

        } catch (Exception e) {
            e.printStackTrace();
            // Every exception in the try ends here with the same toast, including a provider path
            // mismatch, not only a missing viewer.
            ToastUtils.toast("未安装 PDF 阅读器，请安装后重试");
        }
    }

    /**
     * 在 ImageView 中显示 PDF 预览截图
     * @param imageView 目标 ImageView
     * @param pdfPath PDF 文件路径
     */
    public static void displayPdfPreview(ImageView imageView, String pdfPath) {
        try {
            File pdfFile = new File(pdfPath);
            // The placeholder look, a system icon on light grey 0xFFE8E8E8, is the same one used
            // for a zero-page document and for any exception.
            if (!pdfFile.exists()) {
                imageView.setImageResource(android.R.drawable.ic_input_get);
                imageView.setBackgroundColor(0xFFE8E8E8);
                return;
            }

            // The descriptor is opened before the inner try so the finally can close it; if
            // opening fails, the outer catch runs with nothing to close.
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(
                    pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer pdfRenderer = null;
            PdfRenderer.Page page = null;
            try {
                pdfRenderer = new PdfRenderer(fileDescriptor);

                // Only the first page is previewed; a document reporting zero pages falls through
                // to the placeholder.
                if (pdfRenderer.getPageCount() > 0) {
                    page = pdfRenderer.openPage(0);
                    // Page width and height are in PDF points, so an A4 page of 595 by 842 points
                    // gives a 500,990-pixel bitmap of about 2.0 MB at 4 bytes per ARGB_8888 pixel.
                    Bitmap bitmap = Bitmap.createBitmap(
                            page.getWidth(),
                            page.getHeight(),
                            Bitmap.Config.ARGB_8888
                    );
                    // Null clip and null transform render the whole page scaled to fill the
                    // bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    imageView.setImageBitmap(bitmap);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setBackgroundColor(0xFFFFFFFF);
                } else {
                    imageView.setImageResource(android.R.drawable.ic_input_get);
                    imageView.setBackgroundColor(0xFFE8E8E8);
                }
            } finally {
                // Close order matters: PdfRenderer allows one open page at a time and its close
                // throws IllegalStateException while a page is still open, so the page goes first,
                // then the renderer, then the descriptor.
                if (page != null) {
                    page.close();
                }
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                }
                fileDescriptor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            imageView.setImageResource(android.R.drawable.ic_input_get);
            imageView.setBackgroundColor(0xFFE8E8E8);
        }
    }

    /**
     * 将 PDF 文件转换为 Base64 字符串
     * @param pdfPath PDF 文件路径
     * @return Base64 字符串，失败返回 null
     */
    public static String pdfToBase64(String pdfPath) {
        // pdfPath must be non-null; the File constructor throws NullPointerException for null, and
        // this happens before the try.
        File pdfFile = new File(pdfPath);
        if (!pdfFile.exists()) {
            Logger.e("PDF 文件不存在：" + pdfPath);
            return null;
        }

        long fileSize = pdfFile.length();
        // The cap is 10,485,760 bytes; it bounds memory and keeps the int cast below in range. A
        // file at the cap yields roughly 14 million Base64 characters, since output grows by about
        // 4/3.
        if (fileSize > 10 * 1024 * 1024) {
            Logger.e("PDF 文件过大：" + fileSize + " bytes");
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pdfFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            byte[] bytes = new byte[(int) fileSize];

            int totalRead = 0;
            int read;
            // A single read may return fewer bytes than asked, so the loop keeps filling from the
            // current offset until the buffer is full or end of stream is reached.
            while (totalRead < bytes.length && (read = bis.read(bytes, totalRead, bytes.length - totalRead)) != -1) {
                totalRead += read;
            }

            // Closing the buffered wrapper closes fis as well; the later close in finally then
            // acts on an already closed stream.
            bis.close();

            Logger.d("PDF 文件读取成功，大小: " + totalRead + " bytes");

            // If the file shrank after its length was taken, the buffer is short and null is
            // returned; if it grew, only the first fileSize bytes are read and this check still
            // passes.
            if (totalRead != bytes.length) {
                Logger.e("PDF 文件读取不完整：期望 " + bytes.length + " bytes，实际 " + totalRead + " bytes");
                return null;
            }

            // DEFAULT pads the output and inserts a newline after every 76 output characters.
            String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            Logger.d("PDF 转 Base64 成功，长度: " + base64.length());
            return base64;

        } catch (OutOfMemoryError e) {
            Logger.e("PDF 文件转 Base64 失败：内存不足 - " + e.getMessage());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("PDF 文件转 Base64 失败：" + e.getMessage());
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Base64 字符串转 PDF 文件
     * @param base64 Base64 字符串
     * @param savePath 保存路径
     * @return 保存的 PDF 文件，失败返回 null
     */
    public static File base64ToPdf(String base64, String savePath) {
        if (StringUtils.isEmpty(base64) || StringUtils.isEmpty(savePath)) {
            Logger.e("Base64 或保存路径为空");
            return null;
        }

        try {
            // Malformed input makes decode throw IllegalArgumentException, which reaches the catch
            // and returns null; the line breaks DEFAULT encoding adds are accepted.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            File pdfFile = new File(savePath);

            // A bare file name has no parent, so nothing is created; if mkdirs fails, the
            // FileOutputStream constructor throws and null is returned.
            File parentDir = pdfFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            // An existing file at savePath is truncated and overwritten; the decoded bytes are
            // written as they are, with no check that they form a PDF.
            FileOutputStream fos = new FileOutputStream(pdfFile);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }

            Logger.v("Base64 转 PDF 成功：" + savePath);
            return pdfFile;

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Base64 转 PDF 失败：" + e.getMessage());
            return null;
        }
    }

    /**
     * 检查文件是否为 PDF 格式
     * @param filePath 文件路径
     * @return true 表示是 PDF 文件
     */
    public static boolean isPdfFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }
        // Only the extension is checked, ignoring case: "docs/REPORT.PDF" gives true,
        // "report.pdf.txt" gives false, and the file is never opened or required to exist.
        String lowerPath = filePath.toLowerCase();
        return lowerPath.endsWith(".pdf");
    }

    /**
     * 获取 PDF 文件的页数
     * @param pdfPath PDF 文件路径
     * @return 页数，失败返回 -1
     */
    public static int getPdfPageCount(String pdfPath) {
        File pdfFile = new File(pdfPath);
        if (!pdfFile.exists()) {
            Logger.e("PDF 文件不存在：" + pdfPath);
            return -1;
        }

        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer pdfRenderer = null;

        // The return value is computed before the finally closes anything, so a genuine count of 0
        // stays distinct from the -1 failure value.
        try {
            fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            return pdfRenderer.getPageCount();

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("获取 PDF 页数失败：" + e.getMessage());
            return -1;
        } finally {
            // Each close has its own try so a failure closing the renderer still lets the
            // descriptor be closed.
            if (pdfRenderer != null) {
                try {
                    pdfRenderer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 渲染 PDF 指定页面为 Bitmap
     * @param pdfPath PDF 文件路径
     * @param pageIndex 页码（从 0 开始）
     * @return Bitmap，失败返回 null
     */
    public static Bitmap renderPdfPageToBitmap(String pdfPath, int pageIndex) {
        File pdfFile = new File(pdfPath);
        if (!pdfFile.exists()) {
            Logger.e("PDF 文件不存在：" + pdfPath);
            return null;
        }

        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer pdfRenderer = null;

        try {
            fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);

            // Valid indexes run from 0 to count minus 1; for a 3-page document 0, 1 and 2 render
            // and 3 returns null.
            if (pageIndex < 0 || pageIndex >= pdfRenderer.getPageCount()) {
                Logger.e("页码超出范围：" + pageIndex);
                return null;
            }

            PdfRenderer.Page page = pdfRenderer.openPage(pageIndex);
            Bitmap bitmap = Bitmap.createBitmap(
                    page.getWidth(),
                    page.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // The page is closed here, before the finally closes the renderer, which refuses to
            // close while a page is open.
            page.close();

            // The bitmap stays usable after the renderer and descriptor are closed; the caller
            // owns it.
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("渲染 PDF 页面失败：" + e.getMessage());
            return null;
        } finally {
            if (pdfRenderer != null) {
                try {
                    pdfRenderer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
