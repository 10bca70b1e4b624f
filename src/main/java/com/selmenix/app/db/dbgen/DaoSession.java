/*
 * Holds one greenDAO session over a database and creates a DAO for each of the four entity tables.
 * Each DAO is registered so the session's generic entity operations can find it. Each DAO gets its
 * own copy of a shared config, carrying an identity scope of the requested type that caches loaded
 * entities for this session only. clear empties those caches.
 */
package com.selmenix.app.db.dbgen;

import com.selmenix.app.db.entity.MemosEntity;
import com.selmenix.app.db.entity.MsgEntity;
import com.selmenix.app.db.entity.NoteBookFileEntity;
import com.selmenix.app.db.entity.NoteBookItemEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig nbFileDaoConfig;
    private final DaoConfig nbItemDaoConfig;
    private final DaoConfig msgDaoConfig;
    private final DaoConfig momsConfig;

    private final NoteBookFileDao nbFileDao;
    private final NoteBookItemDao nbItemDao;
    private final MsgDao msgDao;
    private final NoteBookMemosDao memosDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. If the map has no entry for this DAO, get returns null and the clone call
        // throws. The scope must be set before the DAO is built, because the DAO takes its scope
        // from the config.
        nbFileDaoConfig = daoConfigMap.get(NoteBookFileDao.class).clone();
        nbFileDaoConfig.initIdentityScope(type);

        nbFileDao = new NoteBookFileDao(nbFileDaoConfig, this);

        // Registration maps the entity class to its DAO, so the session's generic calls that take
        // an entity resolve to this DAO.
        registerDao(NoteBookFileEntity.class, nbFileDao);

        nbItemDaoConfig = daoConfigMap.get(NoteBookItemDao.class).clone();
        nbItemDaoConfig.initIdentityScope(type);

        nbItemDao = new NoteBookItemDao(nbItemDaoConfig, this);

        registerDao(NoteBookItemEntity.class, nbItemDao);

        msgDaoConfig = daoConfigMap.get(MsgDao.class).clone();
        msgDaoConfig.initIdentityScope(type);

        msgDao = new MsgDao(msgDaoConfig, this);

        registerDao(MsgEntity.class, msgDao);

        momsConfig = daoConfigMap.get(NoteBookMemosDao.class).clone();
        momsConfig.initIdentityScope(type);

        memosDao = new NoteBookMemosDao(momsConfig, this);

        registerDao(MemosEntity.class, memosDao);
    }

    /**
     * Drops the cached entities of all four tables. After this, queries build new objects from the
     * database instead of returning cached ones.
     */
    public void clear() {
        nbFileDaoConfig.getIdentityScope().clear();
        nbItemDaoConfig.getIdentityScope().clear();
        msgDaoConfig.getIdentityScope().clear();
        momsConfig.getIdentityScope().clear();
    }

    public NoteBookFileDao getNbFileDao() {
        return nbFileDao;
    }

    public NoteBookItemDao getNbItemDao() {
        return nbItemDao;
    }

    public MsgDao getMsgDao() {
        return msgDao;
    }

    public NoteBookMemosDao getMemosDao() {
        return memosDao;
    }
}
