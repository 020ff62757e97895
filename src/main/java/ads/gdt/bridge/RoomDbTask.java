package ads.gdt.bridge;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dao.ShortCutEntryDao;
import dao.BrowseHistoryDao;
import dao.SearchEngineDao;
import dao.FavoriteDao;
import dao.SearchHistoryDao;
import dao.HotSearchDao;
import dao.UserAgentDao;
import entity.BrowseHistoryEntity;
import entity.FavoriteEntity;
import entity.HistoryItem;
import entity.SettingEntity;
import util.DateConverter;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs one Room operation chosen by mode. Target is the DAO or repository and argument is its
 * input: an id array, an entity, a list, a key or a query. Mode 0 fetches a bidding token, mode 8
 * reads history rows, and the other modes write.
 */
public final class RoomDbTask implements Callable {

    // Selects which database operation this task performs
    public final int mode;

    public final Object target;

    public final Object argument;

    public RoomDbTask(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Each branch wraps its write in a transaction on the target's database. If the write throws,
     * setTransactionSuccessful is skipped, so endTransaction in finally rolls the change back.
     */
    public final Unit runWrite() {
        Unit kotlinUnit = Unit.INSTANCE;
        int i = this.mode;
        Object obj = this.argument;
        Object obj2 = this.target;
        int i2 = 0;
        switch (i) {
            case 1:
                // The IN list gets one placeholder per id, so three ids give "in (?,?,?)". The
                // statement is compiled anew for every call because its text depends on the array
                // length.
                StringBuilder sb2 = StringUtil.newStringBuilder();
                sb2.append("delete from browse_history where id in (");
                int[] ids = (int[]) obj;
                StringUtil.appendPlaceholders(sb2, ids.length);
                sb2.append(")");
                BrowseHistoryDao historyDao = (BrowseHistoryDao) obj2;
                SupportSQLiteStatement deleteStatement = historyDao.db.compileStatement(sb2.toString());
                int idCount = ids.length;
                // SQLite bind indexes start at 1, so bindIndex stays one ahead of the array index.
                int bindIndex = 1;
                while (i2 < idCount) {
                    deleteStatement.bindLong(bindIndex, ids[i2]);
                    bindIndex++;
                    i2++;
                }
                RoomDatabase historyDatabase = historyDao.db;
                // Binding happens before the transaction opens; only the delete itself runs inside
                // it.
                historyDatabase.beginTransaction();
                try {
                    deleteStatement.executeUpdateDelete();
                    ((BrowseHistoryDao) obj2).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    historyDatabase.endTransaction();
                }
            case 2:
                BrowseHistoryDao browseHistoryDao = (BrowseHistoryDao) obj2;
                RoomDatabase roomDatabase = browseHistoryDao.db;
                RoomDatabase roomDatabase2 = browseHistoryDao.db;
                roomDatabase.beginTransaction();
                try {
                    ((BrowseHistoryDao) obj2).insertAdapter.insert((BrowseHistoryEntity) obj);
                    ((BrowseHistoryDao) obj2).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase2.endTransaction();
                }
            case 3:
                // Same pattern as the browse_history delete, against the favorite table.
                StringBuilder sb3 = StringUtil.newStringBuilder();
                sb3.append("delete from favorite where id in (");
                int[] iArr = (int[]) obj;
                StringUtil.appendPlaceholders(sb3, iArr.length);
                sb3.append(")");
                SupportSQLiteStatement compileStatement = ((FavoriteDao) obj2).db.compileStatement(sb3.toString());
                int length = iArr.length;
                int i4 = 1;
                while (i2 < length) {
                    compileStatement.bindLong(i4, iArr[i2]);
                    i4++;
                    i2++;
                }
                FavoriteDao favoriteDao = (FavoriteDao) obj2;
                favoriteDao.db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    ((FavoriteDao) obj2).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    favoriteDao.db.endTransaction();
                }
            case 4:
                FavoriteDao favoriteDao2 = (FavoriteDao) obj2;
                RoomDatabase roomDatabase3 = favoriteDao2.db;
                RoomDatabase roomDatabase4 = favoriteDao2.db;
                roomDatabase3.beginTransaction();
                try {
                    ((FavoriteDao) obj2).insertAdapter.insert((FavoriteEntity) obj);
                    ((FavoriteDao) obj2).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase4.endTransaction();
                }
            case 5:
                FavoriteDao favoriteDao3 = (FavoriteDao) obj2;
                SharedSQLiteStatement sharedSQLiteStatement = favoriteDao3.deleteStatement;
                SharedSQLiteStatement sharedSQLiteStatement2 = favoriteDao3.deleteStatement;
                // The shared statement is acquired before the transaction and released in the
                // outer finally. The release runs even when the delete or the commit throws, so
                // later calls can acquire it again.
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement.acquire();
                // The String argument is the single parameter of the DAO's delete statement.
                acquire2.bindString(1, (String) obj);
                try {
                    ((FavoriteDao) obj2).db.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        ((FavoriteDao) obj2).db.setTransactionSuccessful();
                        return kotlinUnit;
                    } finally {
                        ((FavoriteDao) obj2).db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire2);
                }
            case 6:
                HotSearchDao listInsertDao = (HotSearchDao) obj2;
                RoomDatabase roomDatabase5 = listInsertDao.db;
                RoomDatabase roomDatabase6 = listInsertDao.db;
                roomDatabase5.beginTransaction();
                try {
                    ((HotSearchDao) obj2).insertAdapter.insert((List) obj);
                    ((HotSearchDao) obj2).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase6.endTransaction();
                }
            case 7:
                SearchEngineDao cacheRepository = (SearchEngineDao) obj2;
                RoomDatabase roomDatabase7 = cacheRepository.db;
                RoomDatabase roomDatabase8 = cacheRepository.db;
                roomDatabase7.beginTransaction();
                try {
                    ((SearchEngineDao) obj2).upsertAdapter.upsert((List) obj);
                    ((SearchEngineDao) obj2).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase8.endTransaction();
                }
            case 9:
                ShortCutEntryDao activityRepository = (ShortCutEntryDao) obj2;
                RoomDatabase roomDatabase9 = activityRepository.db;
                RoomDatabase roomDatabase10 = activityRepository.db;
                roomDatabase9.beginTransaction();
                try {
                    ((ShortCutEntryDao) obj2).upsertAdapter.upsert((SettingEntity) obj);
                    ((ShortCutEntryDao) obj2).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase10.endTransaction();
                }
            // The remaining modes treat target as a UserAgentDao and upsert a List.
            default:
                UserAgentDao listUpsertDao = (UserAgentDao) obj2;
                RoomDatabase roomDatabase11 = listUpsertDao.db;
                RoomDatabase roomDatabase12 = listUpsertDao.db;
                roomDatabase11.beginTransaction();
                try {
                    ((UserAgentDao) obj2).upsertAdapter.upsert((List) obj);
                    ((UserAgentDao) obj2).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase12.endTransaction();
                }
        }
    }

    /**
     * Mode 0 returns the bidding token built from a Map argument and mode 8 returns a list of
     * HistoryItem. Every other mode runs runWrite and returns Unit.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        Unit kotlinUnit = Unit.INSTANCE;
        int i = this.mode;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return GdtInitializer.getBiddingToken((Map) obj);
            case 1:
                runWrite();
                return kotlinUnit;
            case 2:
                runWrite();
                return kotlinUnit;
            case 3:
                runWrite();
                return kotlinUnit;
            case 4:
                runWrite();
                return kotlinUnit;
            case 5:
                runWrite();
                return kotlinUnit;
            case 6:
                runWrite();
                return kotlinUnit;
            case 7:
                runWrite();
                return kotlinUnit;
            case 8:
                // The cursor is closed in finally, even when a row fails conversion partway
                // through.
                Cursor query = DBUtil.query(((SearchHistoryDao) obj2).db, (RoomSQLiteQuery) obj, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
                    // The list is sized to the row count so it does not grow while it fills.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndexOrThrow);
                        // A NULL updateTime reaches the converter as null rather than being read
                        // as 0.
                        Long valueOf = query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2));
                        ((SearchHistoryDao) obj2).converters.getClass();
                        Date x10 = DateConverter.toDate(valueOf);
                        // HistoryItem needs a non-null date, so one row whose updateTime converts
                        // to null aborts the whole read.
                        if (x10 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.".toString());
                        }
                        arrayList.add(new HistoryItem(string, x10));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            case 9:
                runWrite();
                return kotlinUnit;
            default:
                runWrite();
                return kotlinUnit;
        }
    }

    /**
     * In mode 8 this task holds the RoomSQLiteQuery passed as argument and returns it to Room's
     * pool when the task is collected. Other modes have nothing to release.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.mode) {
            case 8:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
