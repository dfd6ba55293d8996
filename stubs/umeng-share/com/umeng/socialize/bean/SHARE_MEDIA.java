// Stand-in for Umeng's SHARE_MEDIA: the platforms the app names for share and social login.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    GENERIC, WEIXIN, WEIXIN_CIRCLE, QQ, SINA, DINGTALK, LINKEDIN, MORE
}
