/*
 * Gives each session its own UserDataDao over the shared database, built from the master's config
 * with the identity scope type the caller chose.
 */
package com.crush.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixvovex.model.data.UserData;

/**
 * The session that hands out the DAOs of the schema.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDataDaoConfig;

    private final UserDataDao userDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session and not to the
        // master's shared map entry.
        userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        userDataDao = new UserDataDao(userDataDaoConfig, this);

        registerDao(UserData.class, userDataDao);
    }

    public void clear() {
        // Drops the entities cached in this session's identity scope; rows in the database are
        // left alone.
        userDataDaoConfig.clearIdentityScope();
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }

}
