package com.sylatia.revenue;

import android.app.Application;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoOkHttpHelper;
import com.sylatia.haoxilib.utils.MethodsCompat;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.User;

import java.io.File;

/**
 * Application base of AppContext: login state as the library reads it, the HTTP helper and the
 * app's cache folder.
 */
public abstract class LibraryApplication extends Application {

    public abstract boolean isAlreadyLogin();

    public abstract User getLoginUser();

    public abstract void saveLoginUser(User user);

    /**
     * Signed in to a server account.
     */
    public boolean isUserLogin() {
        return isAlreadyLogin();
    }

    /**
     * Signed in, or at least a company name has been entered for local use.
     */
    public boolean isLogined() {
        return isUserLogin() || StringUtils.isNotEmpty(getLoginUser().getCompanyName());
    }

    /**
     * Drops the server session and the account id, keeping the local data and company, so that
     * another account can sign in.
     */
    public void changeAccount() {
        HaoConnect.setCurrentUserInfo("", "", "");
        User user = getLoginUser();
        user.setId(0);
        saveLoginUser(user);
    }

    public String getFilePath() {
        File dir = MethodsCompat.getExternalCacheDir(this);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Binds the HTTP helper to the application context before any screen sends a request.
     */
    protected void initOkhttp() {
        HaoOkHttpHelper.getInstance(this);
    }
}
