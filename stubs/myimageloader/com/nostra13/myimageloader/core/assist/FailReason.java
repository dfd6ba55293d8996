// Stand-in for myimageloader's FailReason: universal-image-loader's reason, under this package's name.
package com.nostra13.myimageloader.core.assist;

public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {
    public FailReason(com.nostra13.universalimageloader.core.assist.FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
