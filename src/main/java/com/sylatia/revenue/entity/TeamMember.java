/*
 * Models a team member built from server results, whose status also picks the tag that groups
 * members under headers in a pinyin-sorted list. parseJson reads fields under userIDLocal plus
 * lastModifyTime. parseJsonChecked reads the same fields from top-level keys and leaves the modify
 * time unset. The nested TeamRole enum gives each role a numeric code and can carry a list of
 * ModuleEntity items.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.ui.pinyinsort.suspension.ISuspensionInterface;
import com.sylatia.haoxilib.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamMember extends BaseEntity implements ISuspensionInterface,Serializable{
    private String phone;
    private String userName;
    /**
     * The last two characters of userName, set only by the three-argument constructor or
     * setShortName.
     */
    private String shortName;
    private int status;
    private int userRole;
    private String userRoleLocal;
    private String refusedDate;
    /**
     * Written only by setStatus and returned as the suspension header text.
     */
    private String tagName;

    public TeamMember(){

    }

    /**
     * Status goes through setStatus so that tagName is filled. A name of two or more characters
     * sets shortName to its last two, e.g. a three-character name gives its final two. Empty, null
     * or one-character names leave shortName null.
     */
    public TeamMember(String name, String phone, int status){
        this.userName = name;
        this.phone = phone;
        setStatus(status);

        if (StringUtils.isNotEmpty(userName) && userName.length() > 1)
            shortName = userName.substring(userName.length() - 2);
    }

    /**
     * The raw list is treated as HaoResult items without a check, so an element of another type
     * throws ClassCastException in the loop, and a null list throws NullPointerException.
     */
    public static List<TeamMember> parseJson(ArrayList datas) {
        List<TeamMember> teamMemberList = new ArrayList<>();

        ArrayList<HaoResult> members = datas;
        for (HaoResult checkUser : members) {

            TeamMember user = new TeamMember(checkUser.findAsString("userIDLocal>username"),
                    checkUser.findAsString("userIDLocal>telephone"),
                    checkUser.findAsInt("status"));

            // Role, id and modify time are set after construction because the constructor takes
            // only name, phone and status.
            user.setUserRole(checkUser.findAsInt("userIDLocal>userRole"));
            user.setUserRoleLocal(checkUser.findAsString("userIDLocal>userRoleLocal"));
            user.setId(checkUser.findAsInt("id"));
            user.setModifyTime(checkUser.findAsString("lastModifyTime"));
            teamMemberList.add(user);
        }

        return teamMemberList;
    }

    /**
     * Same mapping as parseJson but with top-level keys and no modify time, so modifyTime stays at
     * its default for these members.
     */
    public static List<TeamMember> parseJsonChecked(ArrayList datas){
        List<TeamMember> teamMemberList = new ArrayList<>();

        ArrayList<HaoResult> members = datas;
        for (HaoResult checkUser : members) {

            TeamMember user = new TeamMember(checkUser.findAsString("username"),
                    checkUser.findAsString("telephone"),
                    checkUser.findAsInt("status"));

            user.setUserRole(checkUser.findAsInt("userRole"));
            user.setUserRoleLocal(checkUser.findAsString("userRoleLocal"));
            user.setId(checkUser.findAsInt("id"));
            teamMemberList.add(user);
        }

        return teamMemberList;
    }

    @Override
    public String getSuspensionTag() {
        return tagName;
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

    public int getStatus() {
        return status;
    }


    /**
     * Maps 3 to pending approval, 1 to team member and 2 to refused. Any other value keeps the
     * previous tag, e.g. setStatus(5) on a new object leaves tagName null, while setStatus(1)
     * after setStatus(3) replaces the pending tag.
     */
    public void setStatus(int status) {
        this.status = status;

        if (status == 3) {
            tagName = "待审批";
        }else if (status == 1) {
            tagName = "团队人员";
        }else if (status == 2) {
            tagName = "已拒绝";
        }
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getUserRoleLocal() {
        return userRoleLocal;
    }

    public void setUserRoleLocal(String userRoleLocal) {
        this.userRoleLocal = userRoleLocal;
    }

    public String getRefusedDate() {
        return refusedDate;
    }

    public void setRefusedDate(String refusedDate) {
        this.refusedDate = refusedDate;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }


    /**
     * Role codes are 1, 11, 21, 31 and 41, and setValue or setName changes them for the whole
     * process.
     */
    public enum TeamRole{
        ROLE_BOSS("老板",1),
        ROLE_FINANCE("财务",11),
        ROLE_SALES_DIRECTOR("经理",21),
        ROLE_SALES("员工",31),
        ROLE_PURCHASING("采购",41);

        private String name;

        private int value;

        /**
         * No constructor sets this, so it is null until setItems. Being on an enum constant, it is
         * shared by everyone using that role.
         */
        private List<ModuleEntity> items;



        private TeamRole(String name, int val) {
            this.name = name;
            this.value = val;
        }

        /**
         * Returns a new list in the same order as values().
         */
        public static List<TeamRole> getRoles(){
            List<TeamRole> teamRoles = new ArrayList<>();
            teamRoles.add(TeamRole.ROLE_BOSS);
            teamRoles.add(TeamRole.ROLE_FINANCE);
            teamRoles.add(TeamRole.ROLE_SALES_DIRECTOR);
            teamRoles.add(TeamRole.ROLE_SALES);
            teamRoles.add(TeamRole.ROLE_PURCHASING);

            return teamRoles;
        }

        public String toString() {
            return value + "_" + name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public List<ModuleEntity> getItems() {
            return items;
        }

        public void setItems(List<ModuleEntity> items) {
            this.items = items;
        }
    }
}
