/*
 * Opens the SQLite file myPassWord.db at schema version 1, which holds two tables. classification
 * holds categories, and account holds entries with name, code, password, contact and remark, each
 * linked to a category through the shared classId column. onCreate builds the category table
 * before the account table, because the account table's foreign key names it. It then seeds eight
 * categories through insertType.
 */
package com.norbenix.passwordbook.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norbenix.passwordbook.R;

public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG = "DBHelper";
    //表名 classification
    public static final String TABLE_TYPE = "classification";
    //字段
    public static final String TYPE_ID_COLUMN = "classId";//分类id
    public static final String TYPE_NAME_COLUMN = "className";//分类名字
    public static final String TYPE_ICON_COLUMN = "imageName";//分类图标
    public static final String ACCOUNT_SEQUENCE_COLUMN = "sequenceId";//显示顺序
    /**
     * insertType never sets classNumber, so the seeded rows hold null in it.
     */
    public static final String TYPE_CHILD_COUNT_COLUMN = "classNumber";//子类个数
    //创建分类表的语句
    public final static String CREATE_TYPE = "create table " + TABLE_TYPE
            + " (" + TYPE_ID_COLUMN + " integer primary key, " + TYPE_NAME_COLUMN + " text not null, "
            + TYPE_ICON_COLUMN + " integer, " + ACCOUNT_SEQUENCE_COLUMN + " integer default 1000, " + TYPE_CHILD_COUNT_COLUMN + " integer)";

    //表名 账户信息表
    public static final String TABLE_ACCOUNT = "account";
    //字段
    public final static String ACCOUNT_ID_COLUMN = "accountId";//账户id
    public final static String ACCOUNT_NAME_COLUMN = "title";//账户名称
    public final static String ACCOUNT_CODE_COLUMN = "accountCode";//账户号码
    public final static String PASSWORD_COLUMN = "passWord";//账户密码
    public final static String CONNECTION_COLUMN = "connection";//其他联系方式
    public final static String REMARK_COLUMN = "remark";//备注

    //创建账户信息表的语句
    private final static String CREATE_ACCOUNT = "create table " + TABLE_ACCOUNT
            + " (" + ACCOUNT_ID_COLUMN + " integer primary key, "
            + ACCOUNT_NAME_COLUMN + " text not null, "
            + ACCOUNT_CODE_COLUMN + " text not null,"
            + PASSWORD_COLUMN + " text not null, "
            + ACCOUNT_SEQUENCE_COLUMN + " integer default 1000,"
            + CONNECTION_COLUMN + " text, "
            + REMARK_COLUMN + " text, "
            + TYPE_ID_COLUMN + " integer, "
            + "foreign key(" + TYPE_ID_COLUMN + ") references " + TABLE_TYPE + "(" + TYPE_ID_COLUMN + "))";

    public DBHelper(Context context) {
        // Fixed file name and version 1. SQLiteOpenHelper calls onCreate only when the file has no
        // schema yet, and calls onUpgrade when the version passed here is raised.
        super(context, "myPassWord.db", null, 1);
    }

    /**
     * The eight seeds below leave classId out, so SQLite assigns it, and in a fresh table they get
     * ids 1 to 8 in call order.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {//onCreate是创建不是更新的
        //创建数表分类表
        db.execSQL(CREATE_TYPE);
        //创建账户信息表
        db.execSQL(CREATE_ACCOUNT);
        //往分类项中添加数据
        insertType(db, "银行账户", R.mipmap.img_bank); //数据库初始化
        insertType(db, "网站论坛", R.mipmap.img_luntan);
        insertType(db, "电子邮箱", R.mipmap.img_email);
        insertType(db, "聊天账户", R.mipmap.img_chat);
        insertType(db, "游戏账户", R.mipmap.img_game);
        insertType(db, "QQ账户", R.mipmap.img_qq);
        insertType(db, "微信账户", R.mipmap.img_wechat);
        insertType(db, "其它账户", R.mipmap.img_other);
    }

    /**
     * 当升级数据库的时候调用，所以升级数据库时候，最好版本号比原先高，那样新的数据跟着加进去
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Static, so the count lasts for the process rather than for one helper. A first onCreate
     * gives the seeds sequenceId 0 to 7, and a later onCreate in the same process would continue
     * from 8.
     */
    public static int sequence=0;
    /**
     * 数据库中插入数据
     *
     * @param db
     * @param type
     * @param icon
     */
    private void insertType(SQLiteDatabase db, String type, int icon) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(TYPE_NAME_COLUMN, type);
        contentValues.put(TYPE_ICON_COLUMN, icon);
        // Replaces the column default of 1000 with the running counter.
        contentValues.put(ACCOUNT_SEQUENCE_COLUMN, sequence);
        // insert returns the new rowid, or -1 if the row was rejected. The value is only logged,
        // so a failed seed does not stop onCreate.
        long row = db.insert(TABLE_TYPE, null, contentValues);
        Log.d(TAG, "insertType: row:"+row);
        sequence++;
    }
}
