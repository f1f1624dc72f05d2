/*
 * Builds a greenDAO session with one DAO, for MemberInfo. The constructor copies the shared
 * config, sets the requested identity-scope type on it, and creates and registers the DAO. clear()
 * empties only that identity scope.
 */
package com.zr.noodle.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig memberInfoDaoConfig;


    private final MemberInfoDao memberInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below private to this session rather than shared
        // through the map.
        memberInfoDaoConfig = daoConfigMap.get(MemberInfoDao.class).clone();
        memberInfoDaoConfig.initIdentityScope(type);


        memberInfoDao = new MemberInfoDao(memberInfoDaoConfig, this);


        registerDao(MemberInfo.class, memberInfoDao);
    }

    public void clear() {
        memberInfoDaoConfig.clearIdentityScope();


    }

    public MemberInfoDao getMemberInfoDao() {
        return memberInfoDao;
    }

}
