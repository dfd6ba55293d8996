package com.sylatia.revenue.data.localfile;

import com.sylatia.HaoConnect.HaoUtility;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public class MyFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String imageUri) {

        // With no dot in the last path segment the suffix falls back to ".jpg"; otherwise
        // everything from the last dot onward becomes the suffix.
        int idx = imageUri.lastIndexOf(".") > imageUri.lastIndexOf("/") ? imageUri.lastIndexOf(".") : -1;
        String suffix = idx == -1 ? ".jpg" : imageUri.substring(idx);
        String ret;
        if (imageUri.startsWith("http")) {
            ret = HaoUtility.encodeMD5String(imageUri) + suffix;
        } else if (imageUri.startsWith("file://")) {
            String path = imageUri.substring("file://".length());
            File file = new File(path);
            if (file.exists()) {
                // A local file that exists is named by its content hash and byte length, so the
                // same bytes get the same cache name whatever their path.
                ret = HaoUtility.getFileMD5(file) + "_" + file.length() + suffix;
            } else {
                ret = HaoUtility.encodeMD5String(path) + suffix;
            }
        } else {
            File file = new File(imageUri);
            ret = HaoUtility.getFileMD5(file) + "_" + file.length() + suffix;
        }
        // The suffix can carry a query string: a hash plus ".png?v=2" ends up as the hash plus
        // ".png".
        if(ret.contains("?")){
            ret = ret.substring(0,ret.indexOf("?"));
        }
        return ret;
    }
}
