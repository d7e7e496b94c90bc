/*
 * Holds one locally stored user as a greenDAO entity, keyed by the phone number kept in id.
 * RegisterActivity builds one from its form and UserInfoActivity loads one by phone and changes
 * userName. Both save it with insertOrReplace, so saving again with the same id overwrites that
 * row instead of adding a second one.
 */
package com.ixvovex.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地用户（greenDAO实体），以手机号为主键
 */
@Entity
public class UserData {

    /** 手机号 */
    @Id
    private Long id;
    private String password;
    private String userName;
    private String portrait;
    /**
     * The two activities create users with sex 0 and an empty birthday, and neither changes these
     * fields afterwards.
     */
    private int sex;
    private String birthday;

    public UserData(Long id, String password, String userName, String portrait, int sex,
            String birthday) {
        this.id = id;
        this.password = password;
        this.userName = userName;
        this.portrait = portrait;
        this.sex = sex;
        this.birthday = birthday;
    }

    public UserData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
