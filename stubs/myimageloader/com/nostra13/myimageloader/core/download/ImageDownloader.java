// Stand-in for myimageloader's ImageDownloader: its URI schemes, handed on to universal-image-loader's.
package com.nostra13.myimageloader.core.download;

public interface ImageDownloader {
    enum Scheme {
        FILE;

        public String wrap(String path) {
            return com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.valueOf(name()).wrap(path);
        }
    }
}
