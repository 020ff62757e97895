/*
 * Runs one data operation, chosen by mode, against the DAO held in target, using argument as
 * input. call() handles mode 0 itself by fetching a bidding token from a Map, and mode 8 by
 * reading search-history rows into HistoryItem objects. Every other mode goes to runWrite, which
 * switches on the same mode to delete, insert or upsert inside a database transaction. finalize
 * releases the RoomSQLiteQuery that a mode-8 task holds. Each branch casts target and argument
 * without checking, so the caller must pair each mode with matching types or a ClassCastException
 * is thrown.
 */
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

public final class RoomDbTask implements Callable {

    // Selects which database operation this task performs
    public final int mode;

    /**
     * The DAO the operation acts on. Its declared type depends on mode and is recovered by casting
     * in each branch.
     */
    public final Object target;

    /**
     * The operation's input, which depends on mode: an int[] of ids, an entity, a List, a String
     * key, a Map for the bidding token or a prepared RoomSQLiteQuery.
     */
    public final Object argument;

    public RoomDbTask(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Performs the write operations for modes 1 to 7, 9 and above, each inside a database
     * transaction, and returns Unit. call() handles modes 0 and 8 itself and never passes them
     * here; if called with them, this method falls to the default branch.
     */
    public final Unit runWrite() {
        Unit kotlinUnit = Unit.INSTANCE;
        int index = 0;
        switch (mode) {
            // Builds one placeholder per id so that any number of ids goes into a single
            // statement. For ids {4, 7, 9} the SQL is "delete from browse_history where id in
            // (?,?,?)", and the loop binds 4, 7 and 9 to indexes 1, 2 and 3.
            case 1:
                StringBuilder historySql = StringUtil.newStringBuilder();
                historySql.append("delete from browse_history where id in (");
                int[] ids = (int[]) argument;
                StringUtil.appendPlaceholders(historySql, ids.length);
                historySql.append(")");
                BrowseHistoryDao historyDao = (BrowseHistoryDao) target;
                SupportSQLiteStatement deleteStatement = historyDao.db.compileStatement(historySql.toString());
                int idCount = ids.length;
                // SQLite bind indexes start at 1, so bindIndex runs one ahead of the array index.
                int bindIndex = 1;
                while (index < idCount) {
                    deleteStatement.bindLong(bindIndex, ids[index]);
                    bindIndex++;
                    index++;
                }
                RoomDatabase historyDatabase = historyDao.db;
                // The statement is compiled and bound before the transaction begins; only its
                // execution runs inside the transaction.
                historyDatabase.beginTransaction();
                try {
                    // If execution throws, setTransactionSuccessful is skipped and endTransaction
                    // in finally rolls the delete back.
                    deleteStatement.executeUpdateDelete();
                    ((BrowseHistoryDao) target).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    historyDatabase.endTransaction();
                }
            // Inserts one BrowseHistoryEntity through the DAO's insert adapter within a
            // transaction.
            case 2:
                BrowseHistoryDao browseHistoryDao = (BrowseHistoryDao) target;
                RoomDatabase roomDatabase = browseHistoryDao.db;
                RoomDatabase roomDatabase2 = browseHistoryDao.db;
                roomDatabase.beginTransaction();
                try {
                    ((BrowseHistoryDao) target).insertAdapter.insert((BrowseHistoryEntity) argument);
                    ((BrowseHistoryDao) target).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase2.endTransaction();
                }
            // Follows the same pattern as mode 1, deleting rows from favorite by the given ids.
            case 3:
                StringBuilder favoriteSql = StringUtil.newStringBuilder();
                favoriteSql.append("delete from favorite where id in (");
                int[] favoriteIds = (int[]) argument;
                StringUtil.appendPlaceholders(favoriteSql, favoriteIds.length);
                favoriteSql.append(")");
                SupportSQLiteStatement favoriteDeleteStatement = ((FavoriteDao) target).db.compileStatement(favoriteSql.toString());
                int favoriteIdCount = favoriteIds.length;
                int favoriteBindIndex = 1;
                while (index < favoriteIdCount) {
                    favoriteDeleteStatement.bindLong(favoriteBindIndex, favoriteIds[index]);
                    favoriteBindIndex++;
                    index++;
                }
                FavoriteDao favoriteDao = (FavoriteDao) target;
                favoriteDao.db.beginTransaction();
                try {
                    favoriteDeleteStatement.executeUpdateDelete();
                    ((FavoriteDao) target).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    favoriteDao.db.endTransaction();
                }
            // Inserts one FavoriteEntity.
            case 4:
                FavoriteDao favoriteDao2 = (FavoriteDao) target;
                RoomDatabase roomDatabase3 = favoriteDao2.db;
                RoomDatabase roomDatabase4 = favoriteDao2.db;
                roomDatabase3.beginTransaction();
                try {
                    ((FavoriteDao) target).insertAdapter.insert((FavoriteEntity) argument);
                    ((FavoriteDao) target).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase4.endTransaction();
                }
            // Deletes favorites matching a String key, using the DAO's shared prepared statement
            // rather than compiling a new one.
            case 5:
                FavoriteDao favoriteDao3 = (FavoriteDao) target;
                SharedSQLiteStatement sharedSQLiteStatement = favoriteDao3.deleteStatement;
                SharedSQLiteStatement sharedSQLiteStatement2 = favoriteDao3.deleteStatement;
                // acquire hands out the shared statement, so the outer finally releases it even
                // when the transaction fails. This returns the statement for reuse by later
                // acquire calls.
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                statement.bindString(1, (String) argument);
                try {
                    ((FavoriteDao) target).db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((FavoriteDao) target).db.setTransactionSuccessful();
                        return kotlinUnit;
                    } finally {
                        ((FavoriteDao) target).db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(statement);
                }
            // Inserts a List of hot-search rows in one transaction, so either all of them are
            // stored or none is.
            case 6:
                HotSearchDao hotSearchDao = (HotSearchDao) target;
                RoomDatabase roomDatabase5 = hotSearchDao.db;
                RoomDatabase roomDatabase6 = hotSearchDao.db;
                roomDatabase5.beginTransaction();
                try {
                    ((HotSearchDao) target).insertAdapter.insert((List) argument);
                    ((HotSearchDao) target).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase6.endTransaction();
                }
            // Upserts a List of search engines: rows whose primary key already exists are updated,
            // and the others are inserted.
            case 7:
                SearchEngineDao searchEngineDao = (SearchEngineDao) target;
                RoomDatabase roomDatabase7 = searchEngineDao.db;
                RoomDatabase roomDatabase8 = searchEngineDao.db;
                roomDatabase7.beginTransaction();
                try {
                    ((SearchEngineDao) target).upsertAdapter.upsert((List) argument);
                    ((SearchEngineDao) target).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase8.endTransaction();
                }
            // Upserts a single SettingEntity through the shortcut DAO.
            case 9:
                ShortCutEntryDao shortCutEntryDao = (ShortCutEntryDao) target;
                RoomDatabase roomDatabase9 = shortCutEntryDao.db;
                RoomDatabase roomDatabase10 = shortCutEntryDao.db;
                roomDatabase9.beginTransaction();
                try {
                    ((ShortCutEntryDao) target).upsertAdapter.upsert((SettingEntity) argument);
                    ((ShortCutEntryDao) target).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase10.endTransaction();
                }
            // The remaining modes treat target as a UserAgentDao and upsert a List.
            default:
                UserAgentDao userAgentDao = (UserAgentDao) target;
                RoomDatabase roomDatabase11 = userAgentDao.db;
                RoomDatabase roomDatabase12 = userAgentDao.db;
                roomDatabase11.beginTransaction();
                try {
                    ((UserAgentDao) target).upsertAdapter.upsert((List) argument);
                    ((UserAgentDao) target).db.setTransactionSuccessful();
                    return kotlinUnit;
                } finally {
                    roomDatabase12.endTransaction();
                }
        }
    }

    /**
     * Modes 0 and 8 return data, and all other modes run runWrite and return Unit.
     */
    @Override
    public final Object call() {
        Unit kotlinUnit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // Mode 0 touches no database; target is unused and argument must be a Map.
                return GdtInitializer.getBiddingToken((Map) argument);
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
                // Mode 8 runs the prepared search-history query with no cancellation signal and
                // without copying the cursor into memory.
                Cursor query = DBUtil.query(((SearchHistoryDao) target).db, (RoomSQLiteQuery) argument, false, null);
                try {
                    // Column indexes are looked up once by name. A missing column throws
                    // IllegalArgumentException before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
                    // The list is presized to the row count, so it does not grow while rows are
                    // added.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String key = query.getString(columnIndexOrThrow);
                        // A SQL NULL is passed on as a null Long rather than read as 0 by getLong.
                        Long updateTime = query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2));
                        ((SearchHistoryDao) target).converters.getClass();
                        Date date = DateConverter.toDate(updateTime);
                        // HistoryItem needs a non-null date, so a row whose timestamp converts to
                        // null aborts the whole read. The cursor is still closed in finally.
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.".toString());
                        }
                        arrayList.add(new HistoryItem(key, date));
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
     * The mode-8 query object is released only here, when the task is garbage-collected, because
     * call() reads from it but does not release it. Other modes defer to Object's finalize.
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
