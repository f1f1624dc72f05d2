/*
 * Stores member records in a local greenDAO database. A lazily created single instance opens the
 * database once and shares one session with every method. add2Member looks up a member by user id
 * and either inserts the record or refreshes the first match, so repeated logins for the same user
 * update one row. findAll returns members with the most recent login first.
 */
package com.zr.noodle.db;

import com.agility.utils.Utils;
import com.zr.noodle.bean.DaoMaster;
import com.zr.noodle.bean.DaoSession;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.bean.MemberInfoDao;

import java.util.List;

/**
 * 会员数据库.
 */
public class MemberDbManager {
    private static MemberDbManager instance;
    private DaoSession daoSession;

    private MemberDbManager(){
        // Opens the file m.db for writing once; the session built from it serves every query
        // below.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Utils.getContext(), "m.db", null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static MemberDbManager getInstance(){
        // The instance is created on the first call, and later calls reuse the same session.
        if (instance == null){
            instance = new MemberDbManager();
        }
        return instance;
    }
    /**
     * 修改
     * @param info
     */
    public void update(MemberInfo info){
        daoSession.update(info);
    }

    /**
     * 删除
     * @param info
     */
    public void delete(MemberInfo info){
        daoSession.delete(info);
    }

    /**
     * 删除指定用户
     * @param entity
     */
    public void deleteByUserId(String entity){
        List<MemberInfo> findData = daoSession.queryBuilder(MemberInfo.class)
                .where(MemberInfoDao.Properties.UserId.eq(entity)).build().list();
        // Only the first match is deleted; an empty result does nothing.
        if(findData.size() > 0){
            daoSession.delete(findData.get(0));
        }
    }

    /**
     * 删除所有
     */
    public void deleteAll(){
        daoSession.deleteAll(MemberInfo.class);
    }

    /**
     * 查询所有
     * @return
     */
    public List<MemberInfo> findAll(){
        return daoSession.queryBuilder(MemberInfo.class).orderDesc(MemberInfoDao.Properties.LoginTime).build().list();
    }

    /**
     * 添加会员
     * @param info
     */
    public void add2Member(MemberInfo info){
        List<MemberInfo> findData = daoSession.queryBuilder(MemberInfo.class)
                .where(MemberInfoDao.Properties.UserId.eq(info.getUserId())).build().list();
        // The timestamp is set on the incoming object before the branch, so an inserted record
        // carries the current login time.
        info.setLoginTime(System.currentTimeMillis());
        if(findData.size() == 0){
            daoSession.insert(info);
        } else {
            // The stored record keeps its own id; only phone, password, token, header and login
            // time are copied from the argument.
            findData.get(0).setPhone(info.getPhone());
            findData.get(0).setPwd(info.getPwd());
            findData.get(0).setAccessToken(info.getAccessToken());
            findData.get(0).setHeader(info.getHeader());
            findData.get(0).setLoginTime(System.currentTimeMillis());
            daoSession.update(findData.get(0));
        }
    }
}
