/*
 * The signed-in user, with company, role and login details. Role maps stored role codes to named
 * roles. isAdmin decides admin rights from the auth flag and the company's admin user id.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;

/**
 * 登录用户
 */
public class User extends BaseEntity {
    public static final int BANNED_STATUS = 2;
    public static final int CLEAN_DATA_ALL = 1;
    public static final int CLEAN_DATA_WITHOUT_CUSTOMER = 2;

    public enum Role {
        /**
         * Role codes step by ten after BOSS: 1, 11, 21, 31, 41.
         */
        BOSS(1),
        FINCIAL(11),
        MANAGER(21),
        EMPLOYEE(31),
        PURCHASING(41);

        private final int value;

        Role(int value) {
            this.value = value;
        }

        /**
         * Linear search, with an unknown code falling back to BOSS. Example: 21 gives MANAGER,
         * while 0 or 99 gives BOSS.
         */
        public static Role getRole(int value) {
            for (Role role : values()) {
                if (role.value == value) {
                    return role;
                }
            }
            return BOSS;
        }
    }

    private String userName;
    private String phone;
    private String password;
    private String email;
    private int companyId;
    private String companyName;
    private int adminUserId;
    /**
     * A plain int; pass it to Role.getRole to get a Role.
     */
    private int roleId;
    private String roleLocal;
    /**
     * Only the value 1 changes the outcome of isAdmin.
     */
    private int isAuth;
    private String myMode;
    private String loginWay;
    private String loginUserId;
    private String cashTime;

    public boolean isAdmin() {
        // True whenever isAuth is anything but 1. When it is 1, only the user whose id equals
        // adminUserId qualifies. Example: isAuth 1 and adminUserId 5 give true for id 5 and false
        // for id 7; isAuth 0 gives true for any id.
        return isAuth != 1 || adminUserId == getId();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleLocal() {
        return roleLocal;
    }

    public void setRoleLocal(String roleLocal) {
        this.roleLocal = roleLocal;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getMyMode() {
        return myMode;
    }

    public void setMyMode(String myMode) {
        this.myMode = myMode;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getCashTime() {
        return cashTime;
    }

    public void setCashTime(String cashTime) {
        this.cashTime = cashTime;
    }
}
