package com.garrilin.streannott.storage.user.localDataSource;

import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserSegmentParams;
import com.garrilin.streannott.storage.user.dao.UserDao;
import com.garrilin.streannott.storage.user.dataSource.UserDataSource;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Room-backed signed-in user. Forwards to the DAO; no scheduler is set, so callers choose the
 * thread.
 */
public class LocalUserDataSource implements UserDataSource {

    private final UserDao mUserDao;

    public LocalUserDataSource(UserDao userDao) {
        this.mUserDao = userDao;
    }

    @Override
    public UserDTO getUser() {
        return mUserDao.getUser();
    }

    @Override
    public Flowable<UserDTO> getUserAsync() {
        return mUserDao.getUserAsync();
    }

    @Override
    public String getUserId() {
        return mUserDao.getUserId();
    }

    @Override
    public long getUserBirthDate() {
        return mUserDao.getUserBirthDate();
    }

    @Override
    public String getUserGenderAsLetter() {
        return mUserDao.getUserGenderAsLetter();
    }

    @Override
    public UserSegmentParams getUserSegmentParams() {
        return mUserDao.getUserSegmentParams();
    }

    @Override
    public Completable insertUser(UserDTO user) {
        // One user is signed in at a time, so the stored one is replaced rather than joined.
        return mUserDao.deleteUser().andThen(mUserDao.insertUser(user));
    }

    @Override
    public Completable deleteUser() {
        return mUserDao.deleteUser();
    }
}
