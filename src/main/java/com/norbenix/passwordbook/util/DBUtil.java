/*
 * Stores and reads the app's accounts and categories in SQLite through DBHelper, and keeps user
 * settings in a private SharedPreferences file named "setting". Every public database method first
 * calls initDB to open a new helper and writable database into the shared static fields, then runs
 * its queries or updates, then calls releaseDB to close both. The private helpers
 * deleteTypeAccount, insertAccount(Account), updateTypeList and updateTypeCount use the db field
 * directly, so they only work between those two calls. Cursor rows become Account and Type objects
 * through getAccount and getType, and list queries sort by sequenceId ascending.
 */
package com.norbenix.passwordbook.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norbenix.passwordbook.R;
import com.norbenix.passwordbook.db.DBHelper;
import com.norbenix.passwordbook.entities.Account;
import com.norbenix.passwordbook.entities.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示数据库的帮助工具类
 */
public class DBUtil {
    private static final String TAG = "DBUtil";
    /**
     * Set by initDB and set back to null by releaseDB; every static method shares them, so only
     * one database operation can be open at a time, because a second initDB would replace the
     * handles the first one still needs to close.
     */
    private static DBHelper mDBHelper;
    private static SQLiteDatabase db;
    /**
     * ORDER BY clause for every list query on both tables; rows with equal sequenceId come back in
     * whatever order SQLite returns them.
     */
    private static String order = "sequenceId asc";
    private static String group = "classId";

    //键值：
    //使用数字密码锁时，键值的内容：4位数字密码
    public static final String NUMBER_PASSWORD = "numberPassword";
    //使用手势密码锁时，键值的内容：手势密码
    public static final String GESTURE_PASSWORD = "gesturePassword";

    //普通设置项

    //设置安全认证的方式
    public static final String SECURITY_TYPE="securityType";
    //设置安全认证时使用的答案
    public static final String SECURITY_ANSWER="securityAnswer";

    //显示密码
    public static final String SHOW_PASSWORD="showPassword";
    //数字锁设置
    public static final String NUMBER_LOCK_OPEN = "numberLockOpen";
    //指纹锁设置
    public static final String FINGERPRINT_LOCK_OPEN = "fingerLockOpen";
    //手势锁设置
    public static final String GESTURE_LOCK_OPEN = "gestureLockOpen";

    public static final String APP_THEME="theme";

    /**
     * Base address of the payment server ("http://host:port/"); unset, MarkerActivity keeps its own.
     */
    public static final String PAY_SERVER="payServer";

    //********************************************************方法区********************************************************************//
    /**
     * 根据类别以及搜索关键字查找账户
     *
     * @param context     上下文
     * @param queryString 搜索关键字
     * @param classType   类别
     * @return 账户列表
     */
    public static List<Account> queryTypeAccount(Context context, String queryString, int classType) {
        //初始化
        initDB(context);

        List<Account> accountList = new ArrayList<>();

        //按关键字查询该类别下的账户
        String selection = "(title like ? or accountCode like ?) and classId=?";
        // The same pattern is bound to both columns, so the keyword may appear anywhere in the
        // title or the account code, and an empty keyword becomes "%%", which matches every
        // account in the category. SQLite LIKE ignores case for ASCII letters by default.
        String[] selectionArgs = {"%" + queryString + "%", "%" + queryString + "%", String.valueOf(classType)};
        // Null columns selects every column, which getAccount needs because it reads all eight
        // fields by name.
        Cursor cursor = db.query("account", null, selection, selectionArgs, null, null, order);

        Account account;
        while (cursor.moveToNext()) {
            account = getAccount(cursor);
            accountList.add(account);
        }
        // The cursor is closed before releaseDB closes the database it reads from.
        if (!cursor.isClosed()) {
            cursor.close();
        }

        //释放数据库
        releaseDB();

        return accountList;
    }

    /**
     * 根据搜索关键字查找所有账户
     *
     * @param context     上下文
     * @param queryString 搜索关键字
     * @return 账户列表
     */
    public static List<Account> querySearch(Context context, String queryString) {
        //初始化
        initDB(context);

        List<Account> accountList = new ArrayList<>();

        //按关键字查询账号表
        String selection = "title like ? or accountCode like ? ";
        // There is no classId condition, so this searches all categories, and an empty keyword
        // returns the same rows as requestAccount(Context).
        String[] selectionArgs = {"%" + queryString + "%", "%" + queryString + "%"};
        Cursor cursor = db.query("account", null, selection, selectionArgs, null, null, order);

        Account account;
        while (cursor.moveToNext()) {
            account = getAccount(cursor);
            accountList.add(account);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        //释放数据库
        releaseDB();

        return accountList;
    }

    /**
     * 根据关键字查找类别
     *
     * @param context      上下文
     * @param queryContent 关键字
     * @return 类别列表
     */
    public static List<Type> queryType(Context context, String queryContent) {
        //初始化
        initDB(context);

        List<Type> typeList = new ArrayList<>();
        // Matches the keyword anywhere in className; categories are ordered by their own
        // sequenceId column.
        String selection = "className like ? ";
        String[] selectionArgs = {"%" + queryContent + "%"};

        Cursor cursor = db.query("classification", null, selection, selectionArgs, null, null, order);

        while (cursor.moveToNext()) {
            typeList.add(getType(cursor));
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        //释放数据库
        releaseDB();

        return typeList;
    }

    /**
     * 删除分类账户
     *
     * @param context   上下文
     * @param classType 分类ID
     * @return 结果
     */
    public static boolean deleteType(Context context, int classType) {
        boolean result = false;
        //初始化数据库
        initDB(context);

        //准备删除类别下的账户
        deleteTypeAccount(classType);

        //准备删除分类
        int rows=db.delete("classification", "classId=?", new String[]{String.valueOf(classType)});
        // deleteTypeAccount has already removed the category's accounts on the same open database.
        // The result only reflects the category delete, so when no category row matches, the
        // method returns false even if accounts were deleted.
        if (rows > 0) {
            result=true;
            Log.d(TAG, "deleteType: rows:" + rows);
        }

        //释放数据库
        releaseDB();

        return result;
    }


    /**
     * 转移分类
     *
     * @param context    上下文
     * @param oldClassId 旧分类id
     * @param newClassId 新分类id
     * @return 结果
     */
    public static boolean translateType(Context context, int oldClassId, int newClassId) {
        //初始化数据库
        initDB(context);

        // Moves every account of the old category to the new one before the old category row is
        // deleted, so no account keeps a classId that points at a removed category. newClassId is
        // not checked against the classification table.
        ContentValues values=new ContentValues();
        values.put("classId",newClassId);
        String where="classId=?";
        // The number of moved accounts is only logged; it does not affect the result.
        int i =db.update("account",values,where,new String[]{String.valueOf(oldClassId)});
        Log.d(TAG, "translateType: 修改账户数:"+i);

        //准备删除分类
        int deleteRow=db.delete("classification", where, new String[]{String.valueOf(oldClassId)});
        Log.d(TAG, "translateType: 删除分类："+deleteRow);

        boolean isSuccess=false;
        if (deleteRow>-1){
            isSuccess=true;
        }

        //释放数据库
        releaseDB();

        return isSuccess;
    }


    /**
     * 删除账户
     *
     * @param context 上下文
     * @param id      id
     * @return 结果
     */
    public static boolean deleteAccount(Context context, int id) {
        boolean result = false;
        //初始化数据库
        initDB(context);

        // Deletes by accountId, so the result is true only when a row with that id existed. The
        // category's stored classNumber is not changed here; requestType recomputes it.
        int rows=db.delete("account", "accountId=?", new String[]{String.valueOf(id)});
        if (rows > 0) {
            Log.d(TAG, "deleteAccount: rows:" + rows);
            result = true;
        }
        //释放数据库
        releaseDB();

        return result;
    }


    /**
     * 删除类别下的所有账户
     *
     * @param classType 类别
     */
    private static void deleteTypeAccount(int classType) {
        //删除类别下的所有账户
        int rows = db.delete("account", "classId=?", new String[]{String.valueOf(classType)});
        // Runs on the db opened by its caller, deleteType, and leaves closing to that caller's
        // releaseDB.
        Log.d(TAG, "deleteTypeAccount: 删除数量：" + rows);
    }

    /**
     * 更改分类并保存到数据库
     *
     * @param context 上下文
     * @param type    分类类
     * @return 结果
     */
    public static boolean updateType(Context context, Type type) {
        boolean result = false;

        //初始化数据库
        initDB(context);

        int id = type.getClassId();
        String whereArgs = "classId=?";

        ContentValues values = new ContentValues();
        // Name and icon are always overwritten, so the caller's Type must carry both, not only the
        // changed field.
        values.put("className", type.getClassName());
        values.put("imageName", type.getImageName());
        int sequenceId=type.getSequenceId();
        // -1 means keep the stored order. The column is then left out of the update, so a Type
        // with sequenceId 3 writes 3, while -1 leaves the old value.
        if (sequenceId!=-1){
            values.put("sequenceId",sequenceId);
        }

        int rows = db.update("classification", values, whereArgs, new String[]{String.valueOf(id)});
        if (rows > 0) {
            result = true;
            Log.d(TAG, "updateType: rows:" + rows);
        }

        //释放数据库
        releaseDB();

        return result;
    }


    /**
     * 更新账户信息entity
     *
     * @param context 上下文
     * @param account 当前页面的账户信息entity
     * @return 结果
     */
    public static boolean updateAccount(Context context, Account account) {
        boolean result = false;
        //初始化数据库
        initDB(context);

        int id = account.getAccountId();
        String whereArgs = "accountId = ?";

        ContentValues contentValues = new ContentValues();
        // Name, code, password and category are always written. connection is not part of this
        // update, so its stored value stays.
        contentValues.put("title", account.getAccountName());
        contentValues.put("accountCode", account.getAccountCode());
        contentValues.put("passWord", account.getPassWord());
        contentValues.put("classId", account.getTypeId());

        String remark = account.getRemark();
        int sequenceId=account.getSequenceId();
        // Same rule as updateType: -1 keeps the stored sequenceId.
        if (sequenceId!=-1){
            contentValues.put("sequenceId", sequenceId);
        }
        // Remark is written even when null, which sets the column to NULL and clears an existing
        // remark.
        contentValues.put("remark", remark);

        //更新数据库并返回受影响行数
        int i = db.update("account", contentValues, whereArgs, new String[]{String.valueOf(id)});
        if (i > 0) {
            result = true;
            Log.d(TAG, "updateAccount: 修改行数：" + i);
        }

        //释放数据库
        releaseDB();
        return result;
    }

    /**
     * 插入数据
     * @param account 账户实体对象
     * @return 新插入行的id，失败时为-1
     */
    private static long insertAccount(Account account) {

        ContentValues contentValues = new ContentValues();
        //插入账户名
        contentValues.put("title", account.getAccountName());
        //插入账户
        contentValues.put("accountCode", account.getAccountCode());
        //插入密码
        contentValues.put("passWord", account.getPassWord());
        //插入分类
        contentValues.put("classId", account.getTypeId());
        //插入关联的网址
        String connection = account.getConnection();
        // connection and remark are left out when null, so the insert does not name those columns;
        // sequenceId is never set here.
        if (connection != null) {
            contentValues.put("connection", connection);
        }
        //插入备注
        String remark = account.getRemark();
        if (remark != null) {
            contentValues.put("remark", remark);
        }
        //插入数据库
        long row = db.insert("account", null, contentValues);

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return row;
    }


    /**
     * 插入账户到数据库
     * @param context 上下文
     * @param account 账户实体对象
     * @return 是否插入成功
     */
    public static boolean insertAccount(Context context, Account account) {
        //初始化数据库
        initDB(context);
        // Delegates to the private overload while the database is open, then closes it; success
        // means the returned row id is not -1.
        long row = insertAccount(account);
        releaseDB();

        return row > -1;
    }

    /**
     * 插入分类到数据库
     * @param context 上下文
     * @param type    分类实体对象
     * @return 是否插入成功
     */
    public static boolean insertType(Context context, Type type) {

        //初始化数据库
        initDB(context);

        // Only name and icon are inserted; classId, classNumber and sequenceId are left to the
        // table definition.
        ContentValues contentValues = new ContentValues();
        contentValues.put("className", type.getClassName());
        contentValues.put("imageName", type.getImageName());
        long row = db.insert("classification", null, contentValues);

        //释放数据库
        releaseDB();
        return row > -1;
    }

    /**
     * 获取类别id
     *
     * @param context   上下文
     * @param iconImage 类别icon图片id
     * @return 类别id，如果未找到类别，则返回0
     */
    public static int getTypeId(Context context, int iconImage) {
        // Returned unchanged when no category uses this icon.
        int id = 0;
        initDB(context);
        String selection = "imageName=?";
        // imageName holds an int resource id, compared here through its string form.
        String[] checkName = {String.valueOf(iconImage)};
        Cursor cursor = db.query("classification", new String[]{"classId"}, selection, checkName, null, null, null);
        // If several categories share the icon, each row overwrites id, so the last row's classId
        // is returned.
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("classId"));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        releaseDB();
        return id;
    }


    /**
     * Loads one category by classId. When no row matches, it returns the Type made by the default
     * constructor instead of null; with several matches, the last row wins.
     */
    public static Type getTypeEntity(Context context, int id) {
        initDB(context);
        String selection = "classId =?";
        Type type = new Type();
        Cursor cursor = db.query("classification", null, selection, new String[]{String.valueOf(id)}, null, null, null);
        while (cursor.moveToNext()) {
            type = getType(cursor);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        releaseDB();
        return type;
    }


    /**
     * 根据类别id获取资源文件图片的id
     *
     * @param context 上下文
     * @param typeId  类别id
     * @return 资源文件id
     */
    public static int getTypeIcon(Context context, int typeId) {

        initDB(context);

        // Fallback icon returned when no category has this classId.
        int id = R.mipmap.img_other;

        String selection = "classId = ?";
        String[] selectionArgs = {String.valueOf(typeId)};

        Cursor cursor = db.query("classification", new String[]{"imageName"}, selection, selectionArgs, null, null, null);

        while (cursor.moveToNext()) {
            // imageName stores the drawable resource id itself, so the int can be used directly as
            // an R.mipmap id.
            id = cursor.getInt(cursor.getColumnIndex("imageName"));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        releaseDB();

        return id;
    }

    /**
     * 请求全部账户
     *
     * @return 账户列表
     */
    public static List<Account> requestAccount(Context context) {
        //初始化数据库
        initDB(context);

        List<Account> list = new ArrayList<>();
        // All accounts with every column, in sequenceId order.
        Cursor cursor = db.query("account", null, null, null, null, null, order);

        Account account;
        while (cursor.moveToNext()) {
            account = getAccount(cursor);
            list.add(account);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        //释放数据库
        releaseDB();

        return list;
    }

    /**
     * Maps the current cursor row without moving the cursor. Columns are looked up by name, so the
     * query must include all eight. A NULL text column becomes null; a NULL sequenceId or classId
     * is read as 0.
     */
    private static Account getAccount(Cursor cursor) {
        Account account = new Account();
        account.setAccountId(cursor.getInt(cursor.getColumnIndex("accountId")));
        account.setAccountName(cursor.getString(cursor.getColumnIndex("title")));
        account.setAccountCode(cursor.getString(cursor.getColumnIndex("accountCode")));
        account.setPassWord(cursor.getString(cursor.getColumnIndex("passWord")));
        account.setConnection(cursor.getString(cursor.getColumnIndex("connection")));
        account.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
        account.setSequenceId(cursor.getInt(cursor.getColumnIndex("sequenceId")));
        account.setTypeId(cursor.getInt(cursor.getColumnIndex("classId")));
        return account;
    }


    /**
     * 根据分类获取该分类下的所有账户信息
     *
     * @param classType 分类Id
     * @return 账户信息列表
     */
    public static List<Account> requestAccount(Context context, int classType) {

        //初始化数据库
        initDB(context);

        List<Account> list = new ArrayList<>();

        String selection = "classId=?";
        String[] selectionArgs = {String.valueOf(classType)};
        // Accounts of one category, in sequenceId order.
        Cursor cursor = db.query("account", null, selection, selectionArgs, null, null, order);

        while (cursor.moveToNext()) {
            // Same column mapping as getAccount, written out inline.
            Account account = new Account();
            account.setAccountId(cursor.getInt(cursor.getColumnIndex("accountId")));
            account.setAccountName(cursor.getString(cursor.getColumnIndex("title")));
            account.setAccountCode(cursor.getString(cursor.getColumnIndex("accountCode")));
            account.setPassWord(cursor.getString(cursor.getColumnIndex("passWord")));
            account.setConnection(cursor.getString(cursor.getColumnIndex("connection")));
            account.setRemark(cursor.getString(cursor.getColumnIndex("remark")));

            account.setSequenceId(cursor.getInt(cursor.getColumnIndex("sequenceId")));

            account.setTypeId(cursor.getInt(cursor.getColumnIndex("classId")));

            list.add(account);
        }
        //关闭游标
        if (!cursor.isClosed()) {
            cursor.close();
        }
        //释放数据库
        releaseDB();

        return list;
    }


    /**
     * 从数据库读取分类
     *
     * @return 分类列表
     */
    public static List<Type> requestType(Context context) {
        //初始化数据库
        initDB(context);
        // Recomputes classNumber for every category before the query below, so getType copies
        // current account counts into each Type.
        updateTypeList();

        List<Type> list = new ArrayList<>();

        Cursor cursor = db.query("classification", null, null, null, null, null, order);

        Type type;
        int typeId;
        while (cursor.moveToNext()) {
            type = getType(cursor);
            typeId = type.getClassId();
            // Runs after getType has already copied classNumber, so the returned Type carries the
            // count stored by updateTypeList, and this call only rewrites the table column.
            updateTypeCount(typeId);
            list.add(type);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        //释放数据库
        releaseDB();

        return list;
    }


    /**
     * 更新所有分类的账户数量
     */
    private static void updateTypeList() {
        Type type;

        // All categories, unordered, since only their ids are needed.
        Cursor cursor = db.query("classification", null, null, null, null, null, null);

        int typeId;
        while (cursor.moveToNext()) {
            type = getType(cursor);
            typeId = type.getClassId();
            updateTypeCount(typeId);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 初始化分类类的号码数
     *
     * @param typeId 账号类别id
     */
    private static void updateTypeCount(int typeId) {
        // count(*) always yields exactly one row, so the loop body runs once; for example, 3
        // accounts with classId 2 store classNumber 3 on category 2, and a category with no
        // accounts gets 0.
        String sql = "select count(*) from account where classId=?";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(typeId)});
        while (c.moveToNext()) {
            int count = c.getInt(0);

            ContentValues contentValues = new ContentValues();
            contentValues.put("classNumber", count);
            String whereArgs = "classId=?";
            // Writes the count into the category row on the caller's open db; the cursor is still
            // open while this update runs.
            db.update("classification", contentValues, whereArgs, new String[]{String.valueOf(typeId)});
        }
        if (!c.isClosed()) {
            c.close();
        }
    }

    /**
     * 获取Type的类
     *
     * @param cursor 游标
     * @return 分类类
     */
    private static Type getType(Cursor cursor) {
        Type type = new Type();
        type.setClassId(cursor.getInt(cursor.getColumnIndex("classId")));
        type.setClassName(cursor.getString(cursor.getColumnIndex("className")));
        // imageName is read as an int because it holds a resource id, matching how getTypeIcon
        // uses it.
        type.setImageName(cursor.getInt(cursor.getColumnIndex("imageName")));
        type.setClassNumber(cursor.getInt(cursor.getColumnIndex("classNumber")));
        return type;
    }

    /**
     * 初始化数据库
     */
    private static void initDB(Context context) {
        //初始化
        mDBHelper = new DBHelper(context);
        // Each call builds a new helper and writable database and overwrites both fields, so every
        // initDB must be followed by releaseDB before the next one, or the earlier handles are
        // never closed.
        db = mDBHelper.getWritableDatabase();
    }


    /**
     * 释放数据库
     */
    private static void releaseDB() {
        //释放数据库
        if (db != null) {
            // The database is closed before its helper. Both fields are nulled, so a repeated
            // releaseDB does nothing.
            db.close();
            db = null;
        }
        if (mDBHelper != null) {
            mDBHelper.close();
            mDBHelper = null;
        }
    }

    //**********************************************************通用型方法：*****************************************************//

    /**
     * <p>保存键值对到SharePreferences</p>
     * @param context 上下文
     * @param key     键
     * @param value   值
     */
    public static boolean saveSetting(Context context, String key,String value){
        // Every settings method uses the same private "setting" file, so keys written here are
        // read back by getSetting.
        SharedPreferences sp=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(key,value);
        // commit writes synchronously and returns whether the write reached storage.
        return editor.commit();
    }

    /**
     * <p>保存键值对到SharePreferences</p>
     * @param context 上下文
     * @param key     键
     * @param b       值
     */
    public static boolean saveSetting(Context context, String key,boolean b){
        SharedPreferences sp=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean(key,b);
        // Same file and synchronous commit as the String overload, storing a boolean under the
        // key.
        return editor.commit();
    }

    /**
     * <p>从SharePreferences读取键值对</p>
     * @param context 上下文
     * @param key     键
     */
    public static String getSetting(Context context,String key){
        SharedPreferences sp=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        // A missing key returns the empty string, not null, so callers test for "" to see whether
        // the setting is unset.
        return sp.getString(key,"");
    }

    /**
     * <p>从SharePreferences读取锁的开关状态，数字锁默认开启</p>
     * @param context 上下文
     * @param key     键
     */
    public static boolean getIsLock(Context context,String key){
        SharedPreferences sp=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        // The default is true only for NUMBER_LOCK_OPEN. On a fresh install the number lock reads
        // as on, while the fingerprint and gesture locks read as off until they are saved.
        return sp.getBoolean(key,key.equals(NUMBER_LOCK_OPEN));
    }

    //加密
    private static String encrypt(String s){
        return null;
    }

    //解密
    private static String decrypt(String s){
        return null;
    }

    //********************************************************其他********************************************************
    //将手势数组转换为字符串，跳过-1
    public static  String getGesture(int[] mInts){
        // -1 marks an unused slot and is skipped, so {0, 4, -1, 8} gives "048".
        StringBuilder builder = new StringBuilder();
        for (int value:mInts){
            if (value!=-1){
                builder.append(value);
            }
        }
        return builder.toString();
    }
    //解析数字密码为一串Int数
    public static  int[] getArray(String s){
        // One int per character: "1234" gives {1, 2, 3, 4}, and an empty string gives an empty
        // array. Any non-digit character makes Integer.parseInt throw NumberFormatException.
        int length = s.length();
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = Integer.parseInt(s.substring(i,i+1));
        }
        return array;
    }


}
